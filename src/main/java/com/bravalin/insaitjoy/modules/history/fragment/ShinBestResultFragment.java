/*
 * Shows the best value of each training metric. onActivityCreated builds a ShinResultDbHelper on
 * the application instance and calls updateData, which queries the database on a new thread and
 * posts back to mHandler, where setMaxValue writes the eight indexed maximums into the text views.
 */
package com.bravalin.insaitjoy.modules.history.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bravalin.insait.common.ui.BaseNewFragment;
import com.bravalin.insait.modules.home.views.TrendLineChartView;
import com.bravalin.insaitjoy.modules.train.helper.ShinResultDbHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.view.fonts.AlternateBoldTextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.shin_fragment_best)
public class ShinBestResultFragment extends BaseNewFragment {

    @ViewInject(R.id.tv_shin_best_score)
    protected AlternateBoldTextView tvShinBestScore;
    @ViewInject(R.id.tv_shin_best_duration)
    protected AlternateBoldTextView tvShinBestDuration;
    @ViewInject(R.id.tv_shin_best_distance)
    protected AlternateBoldTextView tvShinBestDistance;
    @ViewInject(R.id.tv_shin_best_run_speed)
    protected AlternateBoldTextView tvShinBestRunSpeed;
    @ViewInject(R.id.tv_shin_best_kick_power)
    protected AlternateBoldTextView tvShinBestKickPower;
    @ViewInject(R.id.tv_shin_best_acceleration)
    protected AlternateBoldTextView tvShinBestAcceleration;
    @ViewInject(R.id.tv_shin_best_turn)
    protected AlternateBoldTextView tvShinBestTurn;
    @ViewInject(R.id.tv_shin_best_balance)
    protected AlternateBoldTextView tvShinBestBalance;

    /**
     * Created in onActivityCreated, so updateData must not run before it.
     */
    protected ShinResultDbHelper mShinResultDbHelper;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mShinResultDbHelper = new ShinResultDbHelper(BaseApp.getInstance());

        updateData();
    }

    public void updateData() {

        // Database queries run off the main thread; view updates are posted back through mHandler.
        new Thread(() -> {
            List<ShinTrainModel> list = mShinResultDbHelper.queryListModelByCount(10);
            float[] max = mShinResultDbHelper.queryMaxValue();

            mHandler.post(() -> {
                List<TrendLineChartView.Data> dataList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ShinTrainModel trainModel = list.get(i);
                    int score = trainModel.getScore();
                    dataList.add(new TrendLineChartView.Data(score));
                }
                setMaxValue(max);

            });

        }).start();

    }

    /**
     * Reads indices 0 to 7 positionally, so the array from queryMaxValue needs at least eight
     * entries; each index maps to one text view in declaration order.
     */
    protected void setMaxValue(float[] maxValue) {
        tvShinBestScore.setText(String.valueOf((int) maxValue[0]));
        tvShinBestDuration.setText(TimeUtil.stringToDuration((long) maxValue[1]));
        tvShinBestDistance.setText(String.valueOf((int) maxValue[2]));
        // Scaled by 1000/3600 and shown with one decimal, e.g. 36 becomes "10.0".
        tvShinBestRunSpeed.setText(String.format("%.1f", maxValue[3] * 1000.f / 3600));
        // Divided by 10 and truncated, e.g. 257 becomes 25.
        tvShinBestKickPower.setText(String.valueOf((int) (maxValue[4] / 10.f)));
        tvShinBestAcceleration.setText(String.format("%.1f", maxValue[5]));
        tvShinBestTurn.setText(String.valueOf((int) (maxValue[6])));
        // Capped: anything above 2 shows 200, otherwise the value times 100 truncated, e.g. 1.5
        // shows 150 and 2.7 shows 200.
        tvShinBestBalance.setText(String.valueOf((int) (maxValue[7] > 2 ? 200 : maxValue[7] * 100)));
    }

}
