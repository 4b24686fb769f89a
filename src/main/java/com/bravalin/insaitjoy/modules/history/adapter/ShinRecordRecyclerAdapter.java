/*
 * RecyclerView adapter for training records: onCreateViewHolder inflates the same row layout as
 * the list adapter into a RecordView, and onBindViewHolder passes the record and format to
 * RecordView.initData. The list is supplied only through notifyDataSetChanged(List), which
 * replaces the reference and refreshes every row.
 */
package com.bravalin.insaitjoy.modules.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;

import java.util.List;

public class ShinRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Null until the first notifyDataSetChanged(List); getItemCount reports 0 meanwhile, so no
     * bind runs.
     */
    private List<ShinTrainModel> mDataList;
    private final Context mContext;
    private final String mFormatType;


    public ShinRecordRecyclerAdapter(Context context, String format) {
        this.mContext = context;
        this.mFormatType = format;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }


    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show on
     * the next refresh.
     */
    public void notifyDataSetChanged(List<ShinTrainModel> dataList) {
        this.mDataList = dataList;
        super.notifyDataSetChanged();
    }

    /**
     * Returns null when no list is set or position is at or past the end, e.g. position 3 of a
     * 3-item list; a negative position reaches List.get.
     */
    public ShinTrainModel getItem(int position) {
        if (mDataList != null && mDataList.size() > position) {
            return mDataList.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View roomView = getInflater().inflate(R.layout.shin_item_trian_record_list, parent, false);
        return new RecordView(mContext, roomView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder target, int position) {
        // Null entries are skipped, leaving the recycled row with whatever it showed before.
        ShinTrainModel trainModel = mDataList.get(position);
        if (trainModel != null) {
            RecordView roomView = (RecordView) target;
            roomView.initData(trainModel, mFormatType);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    public static class RecordView extends RecyclerView.ViewHolder {
        protected Context mContext;
        TextView startTimeTv;
        TextView durationTv;
        TextView trainValueTv;
        ImageView scoreImgV;

        public void initData(ShinTrainModel item, String mFormatType) {

            // An empty or null format falls back to "HH:mm", the same pattern the calendar screen
            // passes.
            if (TextUtils.isEmpty(mFormatType)) mFormatType = "HH:mm";
            startTimeTv.setText(TimeUtil.formatByType(item.getStartTime(), mFormatType));

            durationTv.setText(TimeUtil.stringToDuration(item.getUseTime()));

            int score = item.getScore();
            scoreImgV.setImageResource(ShinConstant.getScoreLevel(score));
            // e.g. score 85 shows "/85".
            trainValueTv.setText(String.format("/%d", score));

        }


        /**
         * Looks up the four row views once so every later bind reuses them.
         */
        public RecordView(Context context, View root) {
            super(root);
            mContext = context;
            startTimeTv = root.findViewById(R.id.tv_train_record_time);
            durationTv = root.findViewById(R.id.tv_train_record_duration);
            trainValueTv = root.findViewById(R.id.tv_train_record_value);
            scoreImgV = root.findViewById(R.id.img_train_record_score);
        }


    }


}
