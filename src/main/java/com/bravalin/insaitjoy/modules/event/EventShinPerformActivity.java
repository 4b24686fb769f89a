/*
 * Shows the performance breakdown of one shin-guard training record and submits that record to a
 * schedule or activity. redirectSchedule puts the record and schedule into the intent. onCreate
 * injects views, then initData turns the record into a list: the record itself followed by its
 * stamina, speed, explosiveness, balance and strength parts. onRecyclerCreate feeds that list to a
 * ShinShareAdapter with a definition footer. The campaign button runs syncEventData, which hands
 * the record to EventShinSyncHelper and, on success, opens the schedule detail page and closes a
 * second later.
 */
package com.bravalin.insaitjoy.modules.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.DetailWebActivity;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoy.modules.train.adapter.ShinShareAdapter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.Performance;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.shinguard.model.ScheduleModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EventShinPerformActivity extends BaseActivity implements View.OnClickListener {

    /**
     * recycler view
     */
    protected SwipeRecyclerView mRecyclerView;

    private static final String EXTRA_EVENT_SCHEDULE = "EXTRA_EVENT_SCHEDULE";

    /**
     * performance data
     */
    private final List<Parcelable> mDataList = new ArrayList<>();

    public static final String EXTRA_TRAIN_DATA = "train_data";

    @ViewInject(R.id.tv_title)
    protected TextView mTitleTv;
    protected ShinTrainModel mTrainModel;
    /**
     * True while a submission is in flight or after it succeeded. It blocks repeat taps and is
     * cleared only on failure, so the user can retry.
     */
    private boolean mSyncing;

    public static void redirectSchedule(Context context, ScheduleModel event, ShinTrainModel train) {
        Intent intent = new Intent(context, EventShinPerformActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, train);
        intent.putExtra(EXTRA_EVENT_SCHEDULE, event);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_shin_performance);
        // Must run before mTitleTv is used, because that field is filled by the xUtils view
        // injection.
        x.view().inject(this);
        mTitleTv.setText("预览");
        initData();
        onRecyclerCreate();
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.button_campaign).setOnClickListener(this);
    }

    private void initData() {
        // With no train extra the list stays empty. With one, getPerformance and its stamina must
        // be non-null.
        mTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
        if (mTrainModel != null) {
            Performance performance = mTrainModel.getPerformance();
            StaminaModel staminaModel = performance.getStamina();
            // running distance per minute of training
            int speedPerM = mTrainModel.getDuration() != 0 ? (int) ((staminaModel.getRunningDistance()) / (mTrainModel.getDuration() / 60.0d)) : 0;
            staminaModel.setSpeedInMPer(speedPerM);
            // The order here is the row order the adapter receives: the record itself, then the
            // five performance sections.
            mDataList.add(mTrainModel);
            mDataList.add(staminaModel);
            mDataList.add(performance.getSpeed());
            mDataList.add(performance.getExplosiveness());
            mDataList.add(performance.getBalance());
            mDataList.add(performance.getStrength());
        }
    }

    private void onRecyclerCreate() {
        mRecyclerView = findViewById(R.id.recycler_performance_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createItemDecoration());
        // Item clicks and swiping are switched off, so the rows are display only.
        mRecyclerView.setOnItemClickListener(null);
        mRecyclerView.setItemViewSwipeEnabled(false);
        final ShinShareAdapter adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);

        // initData must have filled the list before this runs, because the adapter is handed the
        // list only here.
        adapter.notifyDataSetChanged(mDataList);
        View footView = getLayoutInflater().inflate(R.layout.view_definition, null);
        // The footer is as wide as the screen minus 32 dp and 46 dp tall. Tapping it opens the
        // shin-guard definition page.
        int minWidth = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) - DeviceUtil.dp2pxInt(32.0F);
        footView.setLayoutParams(new LinearLayout.LayoutParams(minWidth, DeviceUtil.dp2pxInt(46.0F)));
        footView.setOnClickListener(view -> DefinitionActivity.redirectTo(EventShinPerformActivity.this, EDeviceType.SHINGUARD));
        mRecyclerView.addFooterView(footView);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // These offsets are raw pixels, not converted from dp, and apply to all four sides
                // of every item.
                final int horizontalInPx = 24;
                final int verticalInPx = 20;
                outRect.set(horizontalInPx, verticalInPx, horizontalInPx, verticalInPx);
            }
        };
    }

    private ShinShareAdapter createAdapter() {
        return new ShinShareAdapter(this, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_campaign) {
            syncEventData();
        } else if (id == R.id.img_back) {
            finish();
        }
    }

    private void syncEventData() {
        if (mSyncing) {
            return;
        }
        mSyncing = true;
        // A missing schedule sends id 0 and selects the activity endpoint instead of the schedule
        // one.
        ScheduleModel schedule = getIntent().getParcelableExtra(EXTRA_EVENT_SCHEDULE);
        int eventId = schedule != null ? schedule.getScheduleId() : 0;

        EventShinSyncHelper sh = new EventShinSyncHelper();
        sh.pushEventDataSync(eventId, mTrainModel, schedule != null);
        // The callback is set after the push call and still takes effect. The helper posts the
        // request to the main looper and reads the field only when the response arrives.
        sh.setEventShinSyncHelperCallback(success -> {
            mHandler.post(() -> {
                if (success) {
                    // The success tip shows at once. A second later the schedule detail page opens
                    // (only when there is a schedule) and this screen finishes. mSyncing stays
                    // true, so no second submit can start during that delay.
                    mHandler.postDelayed(() -> {
                        if (schedule != null) {
                            DetailWebActivity.redirectScheduleTo(EventShinPerformActivity.this, schedule, mTrainModel, false);
                        }
                        finish();
                    }, 1000);
                    TipHelper.showTip(this, "日程提交成功");
                } else {
                    mSyncing = false;
                    TipHelper.showWarnTip(this, "日程提交失败");
                }
            });
        });
    }
}
