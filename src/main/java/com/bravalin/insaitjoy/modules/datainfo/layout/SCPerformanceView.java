/*
 * Fills a fixed list of performance rows from either a personal UserStats or a team-player
 * SGTeamPlayerStats. Each updateData builds ten PerformanceItemEntity objects in the same ItemType
 * order through a getPerformances overload. It then hands item i to the i-th child of the
 * container, and that child must be an SCPerformanceItemView. For UserStats the averages are
 * computed here as totals divided by session count; for SGTeamPlayerStats the averages arrive
 * precomputed and the maximums serve as best values.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insaitjoy.modules.datainfo.entity.PerformanceItemEntity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.SGTeamPlayerStats;

import java.util.ArrayList;
import java.util.List;

public class SCPerformanceView extends ConstraintLayout {


    /**
     * Rows inside the inflated layout; their order must match the order of the lists built by
     * getPerformances, since row i receives item i.
     */
    private LinearLayout mContainerLayout;

    public SCPerformanceView(Context context) {
        this(context,null);
    }

    public SCPerformanceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SCPerformanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_user_performance, this, true);
        findView();
    }


    private void findView() {
        mContainerLayout = findViewById(R.id.linear_performance);
    }



    public void updateData(UserStats userStats){
        if (userStats == null) {
            return;
        }
        List<PerformanceItemEntity> data = getPerformances(userStats);
        // The loop follows the child count, so the container may hold at most ten rows, or
        // data.get(i) throws IndexOutOfBoundsException. With fewer rows, the trailing items are
        // simply not shown.
        int count= mContainerLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast throws ClassCastException if the container holds any child that is not an
            // SCPerformanceItemView.
            SCPerformanceItemView itemView = (SCPerformanceItemView) mContainerLayout.getChildAt(i);
            PerformanceItemEntity item = data.get(i);
            if (item != null) {
                itemView.setupData(item);
            }
        }
    }


    public void updateData(SGTeamPlayerStats playerStats){
        if (playerStats == null) {
            return;
        }
        // Same row-by-index mapping as the UserStats overload, with the same rule of at most ten
        // rows.
        List<PerformanceItemEntity> data = getPerformances(playerStats);
        int count= mContainerLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            SCPerformanceItemView itemView = (SCPerformanceItemView) mContainerLayout.getChildAt(i);
            PerformanceItemEntity item = data.get(i);
            if (item != null) {
                itemView.setupData(item);
            }
        }
    }

    /**
     * updateData has already rejected null, so the null return here is not reached from it.
     */
    private List<PerformanceItemEntity> getPerformances(UserStats userStats){
        if(userStats == null){
            return null;
        }
        List<PerformanceItemEntity> itemEntityList = new ArrayList<>();
        // Each average is a total divided by the session count, e.g. 24000 m over 4 sessions gives
        // 6000. The best value comes straight from the matching best getter.
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.DISTANCE,getAvg(userStats.getTotalRunningDistance(),userStats.getTrainTime()),userStats.getBestRunningDistance()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.HIGH_SPEED_DIS,getAvg(userStats.getTotalHighSpeedRunningDistance(),userStats.getTrainTime()),userStats.getBestHighSpeedRunningDistance()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SPRINT_SPEED_DIS,getAvg(userStats.getTotalSprintDistance(),userStats.getTrainTime()),userStats.getBestSprintDistance()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SPEED,getAvg(userStats.getTotalMaxSpeed(),userStats.getTrainTime()),userStats.getBestMaxSpeed()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.ACCELERATION,getAvg(userStats.getTotalMaxAcceleration(),userStats.getTrainTime()),userStats.getBestMaxAcceleration()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SHARP,getAvg(userStats.getTotalSharpCount(),userStats.getTrainTime()),userStats.getBestSharpCount()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.JUMP_HEIGHT,getAvg(userStats.getTotalMaxJumpHeight(),userStats.getTrainTime()),userStats.getBestMaxJumpHeight()));

        // Foot ratios are averaged the same way as the other metrics, and their bars are then
        // scaled out of 100 by SCPerformanceItemView.
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.FOOT_LEFT,getAvg(userStats.getTotalLeftFootRatio(),userStats.getTrainTime()),userStats.getBestLeftFootRatio()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.FOOT_RIGHT,getAvg(userStats.getTotalRightFootRatio(),userStats.getTrainTime()),userStats.getBestRightFootRatio()));

        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.POWER_KICK,getAvg(userStats.getTotalMaxKickPower(),userStats.getTrainTime()),userStats.getBestMaxKickPower()));
        return itemEntityList;
    }


    private List<PerformanceItemEntity> getPerformances(SGTeamPlayerStats playerStats){
        if(playerStats == null){
            return null;
        }
        List<PerformanceItemEntity> itemEntityList = new ArrayList<>();
        // No division is done here: the stats object supplies the averages, and its maximums fill
        // the best field shown on the left.
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.DISTANCE,playerStats.getAvgRunningDistance(),playerStats.getMaxRunningDistance()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.HIGH_SPEED_DIS,playerStats.getAvgHighSpeedRunningDistance(),playerStats.getMaxHighSpeedRunningDistance()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SPRINT_SPEED_DIS,playerStats.getAvgSprintDistance(),playerStats.getMaxSprintDistance()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SPEED,playerStats.getAvgSpeed(),playerStats.getMaxSpeed()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.ACCELERATION,playerStats.getAvgAcceleration(),playerStats.getMaxAcceleration()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.SHARP,playerStats.getAvgSharpCount(),playerStats.getMaxSharpCount()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.JUMP_HEIGHT,playerStats.getAvgJumpHeight(),playerStats.getMaxJumpHeight()));

        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.FOOT_LEFT,playerStats.getAvgLeftFootRatio(),playerStats.getMaxLeftFootRatio()));
        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.FOOT_RIGHT,playerStats.getAvgRightFootRatio(),playerStats.getMaxRightFootRatio()));

        itemEntityList.add(new PerformanceItemEntity(PerformanceItemEntity.ItemType.POWER_KICK,playerStats.getAvgKickPower(),playerStats.getMaxKickPower()));
        return itemEntityList;
    }

    /**
     * Returning 0.0 when count is 0 avoids the Infinity or NaN that floating-point division by
     * zero would give, so a player with no sessions shows 0.
     */
    private double getAvg(double total, int count){
        if(count == 0){
            return 0.0;
        }
        return total/count;
    }


}
