/*
 * Adapts a mixed list of training models into a RecyclerView for a share screen, choosing one card
 * per item by the model's runtime class. A caller hands in the list through notifyDataSetChanged.
 * getItemViewType maps each item's class to a view-type code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the same item back to its model type and
 * feeds it to that holder. The attribute type fixed at construction decides which card a
 * ShinTrainModel gets, and it is also passed on to every attribute holder.
 */
package com.bravalin.insaitjoy.modules.train.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.RecyclerBaseAdapter;
import com.bravalin.insaitjoy.modules.train.ui.BalanceView;
import com.bravalin.insaitjoy.modules.train.ui.CompositeView;
import com.bravalin.insaitjoy.modules.train.ui.ComprehensiveScoreView;
import com.bravalin.insaitjoy.modules.train.ui.ExplosivenessView;
import com.bravalin.insaitjoy.modules.train.ui.SpeedView;
import com.bravalin.insaitjoy.modules.train.ui.StaminaView;
import com.bravalin.insaitjoy.modules.train.ui.StrengthView;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.BalanceModel;
import com.bravalin.insaitjoyteam.models.datamodel.ExplosivenessModel;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.models.datamodel.SpeedModel;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.models.datamodel.StrengthModel;

import java.util.List;

public class ShinShareAdapter extends RecyclerBaseAdapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; each
     * model class maps to exactly one code.
     */
    private final int EMPTY_VIEW = 1;
    private final int COMPOSITE_VIEW = 2;
    private final int STAMINA_VIEW = 3;
    private final int SPEED_VIEW = 4;
    private final int STRENGTH_VIEW = 5;
    private final int EXPLOSIVENESS_VIEW = 6;
    private final int BALANCE_VIEW = 7;
    private Context mContext;

    private List<Parcelable> mDataList;
    /**
     * Set once in the constructor: 0 gives a ShinTrainModel the titled composite card and 1 gives
     * it the comprehensive score card, and the value is also handed to the stamina, speed,
     * strength, explosiveness and balance holders.
     */
    private int mAttributeType;

    public ShinShareAdapter(Context context, int attribute_type) {
        super(context);
        this.mContext = context;
        this.mAttributeType = attribute_type;
    }

    @Override
    public void notifyDataSetChanged(List<Parcelable> dataList) {
        // The list is stored before the base no-argument notify so that the counts and bindings it
        // triggers already read the new list; until this is first called the list is null and
        // getItemCount reports 0.
        mDataList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list returns before any get call; otherwise the first instanceof match wins,
        // and a class matching none of the six models falls back to the base adapter's type.
        if (mDataList.size() == 0) {
            return EMPTY_VIEW;
        } else if (mDataList.get(position) instanceof ShinTrainModel) {
            return COMPOSITE_VIEW;
        } else if (mDataList.get(position) instanceof StaminaModel) {
            return STAMINA_VIEW;
        } else if (mDataList.get(position) instanceof SpeedModel) {
            return SPEED_VIEW;
        } else if (mDataList.get(position) instanceof StrengthModel) {
            return STRENGTH_VIEW;
        } else if (mDataList.get(position) instanceof ExplosivenessModel) {
            return EXPLOSIVENESS_VIEW;
        } else if (mDataList.get(position) instanceof BalanceModel) {
            return BALANCE_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case COMPOSITE_VIEW:
                // The composite and comprehensive score cards both render a ShinTrainModel, and
                // which one is built depends only on the attribute type, e.g. type 1 inflates
                // shin_view_comprehensive_score.
                if (mAttributeType == 0) {
                    // attachToRoot is false because RecyclerView adds the holder's view to the
                    // parent itself.
                    View composite_view = getInflater().inflate(R.layout.shin_view_attribute_composite, parent, false);
                    CompositeView compositeView = new CompositeView(mContext, composite_view);
                    compositeView.setTitle(mContext.getString(R.string.performance_comprehensive_score), false);
                    return compositeView;
                } else if (mAttributeType == 1) {
                    View comprehensive_score_view = getInflater().inflate(R.layout.shin_view_comprehensive_score, parent, false);
                    return new ComprehensiveScoreView(mContext, comprehensive_score_view);
                }
                // other attribute types fall through to the stamina view
            case STAMINA_VIEW:
                View stamina_view = getInflater().inflate(R.layout.shin_view_attribute_stamina, parent, false);
                return new StaminaView(mContext, stamina_view, mAttributeType);
            case SPEED_VIEW:
                View speed_view = getInflater().inflate(R.layout.shin_view_attribute_speed, parent, false);
                return new SpeedView(mContext, speed_view, mAttributeType);
            case STRENGTH_VIEW:
                View strength_view = getInflater().inflate(R.layout.shin_view_attribute_strength, parent, false);
                return new StrengthView(mContext, strength_view, mAttributeType);
            case EXPLOSIVENESS_VIEW:
                View explosiveness_view = getInflater().inflate(R.layout.shin_view_attribute_explosiveness, parent, false);
                return new ExplosivenessView(mContext, explosiveness_view, mAttributeType);
            case BALANCE_VIEW:
                View balance_view = getInflater().inflate(R.layout.shin_view_attribute_balance, parent, false);
                return new BalanceView(mContext, balance_view, mAttributeType);
        }
        // Reached for any code without a case, EMPTY_VIEW included.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class, not the view type, so each cast holds only
        // because getItemViewType and onCreateViewHolder pair each model class with its holder
        // class; CompositeView and ComprehensiveScoreView both receive the ShinTrainModel, while
        // StaminaView uses setInitData rather than initData.
        Parcelable parcelable = mDataList.get(position);
        if (holder instanceof CompositeView) {
            ((CompositeView) holder).initData((ShinTrainModel) parcelable);
        } else if (holder instanceof ComprehensiveScoreView) {
            ((ComprehensiveScoreView) holder).initData((ShinTrainModel) parcelable);
        } else if (holder instanceof StaminaView) {
            ((StaminaView) holder).setInitData((StaminaModel) parcelable);
        } else if (holder instanceof SpeedView) {
            ((SpeedView) holder).initData((SpeedModel) parcelable);
        } else if (holder instanceof StrengthView) {
            ((StrengthView) holder).initData((StrengthModel) parcelable);
        } else if (holder instanceof ExplosivenessView) {
            ((ExplosivenessView) holder).initData((ExplosivenessModel) parcelable);
        } else if (holder instanceof BalanceView) {
            ((BalanceView) holder).initData((BalanceModel) parcelable);
        }
    }
}
