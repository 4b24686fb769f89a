/*
 * Shows which pitch positions a player plays by revealing markers in an inflated court layout. The
 * constructor chain inflates the layout and caches its row container. updateData first hides every
 * marker in every row, then config reveals one marker per Position in the list. Because each call
 * resets all markers first, repeated calls replace the previous selection rather than adding to
 * it.
 */
package com.bravalin.insaitjoy.modules.datainfo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insait.model.user.Position;
import com.bravalin.insaitjoyteam.R;

import java.util.List;

/**
 *
 *  球场场上位置查看
 */
public class CourtPositionView extends ConstraintLayout {

    /**
     * Container of the court rows; every direct child is cast to LinearLayout in updateData, so
     * the layout must hold only LinearLayout rows here.
     */
    private LinearLayout mLayout;

    public CourtPositionView(Context context) {
        this(context,null);
    }

    public CourtPositionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CourtPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs){
        // Attaching to this view makes findViewById on this view find the position markers in
        // config.
        LayoutInflater.from(getContext()).inflate(R.layout.view_court_position,this,true);

        mLayout = findViewById(R.id.linear_court);
    }

    /**
     * 更新数据，
     * @param positions
     */
    public void updateData(List<Position> positions){
        int childCount = mLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            LinearLayout item = (LinearLayout) mLayout.getChildAt(i);
            for (int j = 0; j < item.getChildCount(); j++) {
                // INVISIBLE rather than GONE keeps each marker's space, so the visible markers
                // stay at their spots on the court.
                item.getChildAt(j).setVisibility(INVISIBLE);
            }
        }
        // A null list leaves every marker hidden.
        if (positions == null) {
            return;
        }
        // Duplicate positions set the same marker visible twice, with no further effect.
        for (Position position : positions) {
            config(position);
        }
    }

    private void config(Position position){
       // Each case reveals the marker with the matching id; a Position without a case here leaves
       // no marker visible.
       switch (position){
           case RW:findViewById(R.id.position_rw).setVisibility(VISIBLE);                                      break;
           case SS:findViewById(R.id.position_ss).setVisibility(VISIBLE);                                      break;
           case LW:findViewById(R.id.position_lw).setVisibility(VISIBLE);                                      break;
           case CF:findViewById(R.id.position_cf).setVisibility(VISIBLE);                                      break;

           case RMF:findViewById(R.id.position_rmf).setVisibility(VISIBLE);                                      break;
           case LMF:findViewById(R.id.position_lmf).setVisibility(VISIBLE);                                      break;
           case AMF:findViewById(R.id.position_amf).setVisibility(VISIBLE);                                      break;
           case CMF:findViewById(R.id.position_cmf).setVisibility(VISIBLE);                                      break;
           case DMF:findViewById(R.id.position_dmf).setVisibility(VISIBLE);                                      break;

           case RB:findViewById(R.id.position_rb).setVisibility(VISIBLE);                                      break;
           case CB:findViewById(R.id.position_cb).setVisibility(VISIBLE);                                      break;
           case LB:findViewById(R.id.position_lb).setVisibility(VISIBLE);                                      break;
           case GK:findViewById(R.id.position_gk).setVisibility(VISIBLE);                                      break;
       }
    }
}
