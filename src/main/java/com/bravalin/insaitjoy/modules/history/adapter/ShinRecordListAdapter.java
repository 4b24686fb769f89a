/*
 * Binds each training record to an inflated row in a list-style adapter: start time formatted with
 * the pattern given at construction, duration, score icon and score text. The base class calls
 * getConvertView for a new row and convert to fill it, and convert hands off to displayItem.
 */
package com.bravalin.insaitjoy.modules.history.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoy.common.ShinConstant;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;

import java.util.List;

public class ShinRecordListAdapter extends AbsBaseAdapter<ShinTrainModel, AbsBaseAdapter.ViewHolder> {

    /**
     * Time pattern passed to TimeUtil.formatByType; stored as given, with no default when null or
     * empty.
     */
    private String mFormatType;

    public ShinRecordListAdapter(Context context, List<ShinTrainModel> dataList, String format) {
        super(context, dataList);
        this.mFormatType = format;
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.shin_item_trian_record_list, null);
    }

    @Override
    protected void convert(AbsBaseAdapter.ViewHolder holder, ShinTrainModel item, int position) {
        super.convert(holder, item, position);
        displayItem(holder, item);
    }


    public void displayItem(AbsBaseAdapter.ViewHolder holder, ShinTrainModel item) {
        TextView startTimeTv = (TextView) holder.getView(R.id.tv_train_record_time);
        TextView durationTv = (TextView) holder.getView(R.id.tv_train_record_duration);
        TextView trainValueTv = (TextView) holder.getView(R.id.tv_train_record_value);
        ImageView scoreImgV = (ImageView) holder.getView(R.id.img_train_record_score);

        startTimeTv.setText(TimeUtil.formatByType(item.getStartTime(), mFormatType));

        durationTv.setText(TimeUtil.stringToDuration(item.getUseTime()));

        int score = item.getScore();
        scoreImgV.setImageResource(ShinConstant.getScoreLevel(score));

        // Score is shown after a slash, e.g. 85 becomes "/85", next to the level icon from
        // ShinConstant.getScoreLevel.
        trainValueTv.setText(String.format("/%d", score));
    }


}
