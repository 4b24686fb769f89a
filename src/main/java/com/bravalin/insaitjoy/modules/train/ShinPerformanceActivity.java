/*
 * Shows one training record as a vertical list of performance sections, followed by a footer that
 * opens the shin guard definitions screen. onCreate first reads the share flag to show or hide the
 * share button. It then calls initData, which fills mDataList from the ShinTrainModel extra, and
 * onRecyclerCreate, which hands that list to a ShinShareAdapter. initData must run first because
 * the list is passed to the adapter only once. The three launchers differ only in the extras they
 * add.
 */
package com.bravalin.insaitjoy.modules.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinPerformanceActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_TRAIN_DATA = "train_data";
    public static final String EXTRA_TRAIN_OPEN_TYPE = "open_type";
    public static final String EXTRA_SHARE = "EXTRA_SHARE";

    @ViewInject(R.id.tv_title)
    protected TextView mTitleTv;

    @ViewInject(R.id.img_right)
    protected ImageButton mRightImgBtn;

    protected ShinTrainModel mTrainModel;
    protected SwipeRecyclerView mRecyclerView;

    /**
     * Rows in display order: the model itself, then stamina, speed, explosiveness, balance and
     * strength; the list stays empty when no model was passed.
     */
    private final List<Parcelable> mDataList = new ArrayList<>();

    public static void redirectTo(Context context, ShinTrainModel model) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, model);
        context.startActivity(intent);
    }

    /**
     * Passing false for isShare hides the share button; the other launchers omit the extra, which
     * onCreate reads as true.
     */
    public static void redirectTo(Context context, ShinTrainModel model, boolean isShare) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, model);
        intent.putExtra(EXTRA_SHARE, isShare);
        context.startActivity(intent);
    }

    public static void redirectToHistory(Context context, ShinTrainModel data) {
        Intent intent = new Intent(context, ShinPerformanceActivity.class);
        intent.putExtra(EXTRA_TRAIN_DATA, data);
        intent.putExtra(EXTRA_TRAIN_OPEN_TYPE, 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shin_activity_performance2);
        x.view().inject(this);

        mTitleTv.setText(R.string.title_actual_record);
        mRightImgBtn.setImageResource(R.drawable.ic_share);
        mRightImgBtn.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the button's space, so the title bar layout does not
        // shift.
        boolean isShare = getIntent().getBooleanExtra(EXTRA_SHARE, true);
        if (!isShare) {
            mRightImgBtn.setVisibility(View.INVISIBLE);
        } else {
            mRightImgBtn.setVisibility(View.VISIBLE);
        }

        initData();
        onRecyclerCreate();

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_right).setOnClickListener(this);
    }

    private void initData() {
        mTrainModel = getIntent().getParcelableExtra(EXTRA_TRAIN_DATA);
        if (mTrainModel != null) {
            Performance performance = mTrainModel.getPerformance();
            StaminaModel stamina = performance.getStamina();
            // Distance per minute of duration: the duration is divided by 60 and the quotient is
            // truncated to an int. For example, a distance of 1500 over a duration of 600 gives
            // 1500 / 10 = 150. A zero duration yields 0 instead of dividing by zero.
            int speedInMPer = mTrainModel.getDuration() != 0 ? (int) (stamina.getRunningDistance() / (mTrainModel.getDuration() / 60d)) : 0;
            // The speed is stored on the stamina object itself, so the stamina row handed to the
            // adapter carries it.
            stamina.setSpeedInMPer(speedInMPer);

            mDataList.add(mTrainModel);
            mDataList.add(stamina);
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
        mRecyclerView.setOnItemClickListener(null);

        ShinShareAdapter adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged(mDataList);

        View footer = getLayoutInflater().inflate(R.layout.view_definition, null);
        // The footer is sized explicitly: the current screen width less 32dp, and 46dp tall.
        int px = ScreenUtil.getCurrentScreenWidth(BaseApp.getInstance()) - DeviceUtil.dp2pxInt(32);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, DeviceUtil.dp2pxInt(46));
        footer.setLayoutParams(params);
        footer.setOnClickListener(v
                -> DefinitionActivity.redirectTo(ShinPerformanceActivity.this, EDeviceType.SHINGUARD));

        mRecyclerView.addFooterView(footer);
    }

    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 20px above and 20px below, so adjacent rows end up 40px apart.
                outRect.set(0, 20, 0, 20);
            }
        };
    }

    private ShinShareAdapter createAdapter() {
        return new ShinShareAdapter(this, 0);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen without setting any result.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
