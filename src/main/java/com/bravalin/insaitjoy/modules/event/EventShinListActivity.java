/*
 * Shows the shin-guard training records for an event period in a list, and opens the performance
 * screen for a tapped record. redirectToSchedule packs the schedule and start time into the
 * intent. onCreate reads them and asks RecordHelper for records. The query callback posts to
 * mHandler to swap the adapter data and to show a footer only when nothing came back. The header
 * picks its background from the schedule id, and the click listener maps list positions past that
 * header back to adapter rows.
 */
package com.bravalin.insaitjoy.modules.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalin.insaitjoy.modules.history.adapter.ShinRecordListAdapter;
import com.bravalin.insaitjoy.modules.history.helper.RecordHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.shinguard.model.ScheduleModel;

import java.util.List;

public class EventShinListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "EventShinListActivity";
    private ListView mListView;
    private static final String EXTRA_SCHEDULE_MODEL = "EXTRA_SCHEDULE_MODEL";
    private static final String EXTRA_EVENT_START = "EXTRA_EVENT_START";
    private static final String EXTRA_EVENT_END = "EXTRA_EVENT_END";
    private static final String EXTRA_SCHEDULE = "EXTRA_SCHEDULE";
    private ShinRecordListAdapter mAdapter;

    /**
     * Footer shown when the query result is empty. It is null whenever no footer is attached,
     * which is how the callback avoids adding a second one.
     */
    protected View mFootView;
    /**
     * Starts this screen for a schedule. No end-date extra is set here, so onCreate reads 0 for
     * the end of the query range.
     */
    public static void redirectToSchedule(Context context, ScheduleModel schedule, long eventStartDate) {
        Intent i = new Intent(context, EventShinListActivity.class);
        i.putExtra(EXTRA_SCHEDULE_MODEL, schedule);
        i.putExtra(EXTRA_EVENT_START, eventStartDate);
        i.putExtra(EXTRA_SCHEDULE, true);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_shinguard);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.title_event_shinguard);

        RecordHelper recordHelper = new RecordHelper();
        recordHelper.setRecordHelperCallback(new RecordHelper.RecordHelperCallback() {
            @Override
            public void onResponseFlags(List<Long> list) {

            }

            @Override
            public void onResponseBestTrain(ShinTrainModel shinTrainModel) {

            }

            @Override
            public void onResponseQueryResult(final List<ShinTrainModel> datas) {
                // A result that arrives after the screen has started finishing is dropped before
                // it touches the list.
                if (EventShinListActivity.this.isFinishing()) {
                    Logger.d(TAG, "onResponseQueryResult fail! ctx is null");
                    return;
                }

                mHandler.post(() -> {
                    // A non-empty result removes the footer if present. A null or empty one adds
                    // it only if none is attached, so repeated empty results never stack footers.
                    // replaceAll runs in both cases, null included.
                    if (datas != null && datas.size() > 0) {
                        if (mFootView != null) {
                            mListView.removeFooterView(mFootView);
                            mFootView = null;
                        }
                    } else if (mFootView == null) {
                        addFootView();
                    }
                    mAdapter.replaceAll(datas);
                });

            }
        });

        // Missing extras default to 0 for both dates and false for the flag.
        long eventStartDate = getIntent().getLongExtra(EXTRA_EVENT_START, 0);
        long eventEndDate = getIntent().getLongExtra(EXTRA_EVENT_END, 0);
        boolean isSchedule = getIntent().getBooleanExtra(EXTRA_SCHEDULE, false);

        recordHelper.getRecordList(eventStartDate, eventEndDate);

        mAdapter = new ShinRecordListAdapter(this, null, "MM/dd HH:mm");
        mListView = findViewById(R.id.list_event);
        // The header takes position 0, so the adapter row is position minus 1: tapping position 3
        // opens item 2. The max keeps a position of 0 from turning into index -1.
        mListView.setOnItemClickListener((adapterView, view, position, l) -> {
            // position includes the list header
            ShinTrainModel item = mAdapter.getItem(Math.max(position - 1, 0));
            // Without a schedule extra the tap does nothing.
            ScheduleModel schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
            if (schedule != null) {
                EventShinPerformActivity.redirectSchedule(this, schedule, item);
            }
        });

        mListView.setAdapter(mAdapter);
        addHeaderView();

        findViewById(R.id.img_back).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }

    protected void addHeaderView() {
        View headView = getListHeaderView();
        if (headView != null) {
            // Passing false makes the header unselectable, so it does not behave like a record
            // row.
            mListView.addHeaderView(headView, null, false);
            mListView.setHeaderDividersEnabled(false);
        }
    }

    /**
     * The caller must check that mFootView is null first. Each call inflates and adds another
     * footer and overwrites the reference.
     */
    protected void addFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_record_foot, null, false);
        mFootView = view;
        mListView.addFooterView(view, null, false);
        mListView.setFooterDividersEnabled(false);
    }

    protected View getListHeaderView() {
        View convertView = LayoutInflater.from(this).inflate(R.layout.view_record_header, null, false);
        ImageView mRecordHeaderBg = convertView.findViewById(R.id.record_header_bg);
        mRecordHeaderBg.setImageResource(R.drawable.bg_daily_record_shin);

        // The background is chosen by scheduleId modulo 3: id 7 gives 1 and bg_home_shin_data, and
        // a missing schedule gives 0 and bg_daily_records. A negative id yields a negative
        // remainder that matches no case, leaving the image set just above.
        ScheduleModel schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
        int scheduleId = schedule != null ? schedule.getScheduleId() : 0;
        final int i = scheduleId % 3;
        switch (i) {
            case 0:
                mRecordHeaderBg.setImageResource(R.drawable.bg_daily_records);
                break;
            case 1:
                mRecordHeaderBg.setImageResource(R.drawable.bg_home_shin_data);
                break;
            case 2:
                mRecordHeaderBg.setImageResource(R.drawable.bg_daily_record_shin);
                break;
        }

        TextView tvTitle = convertView.findViewById(R.id.record_header_title);
        tvTitle.setText(getString(R.string.title_actual_record));

        return convertView;
    }

}
