/*
 * Shows shin guard items as single-line rows that display each device number. The adapter keeps
 * the caller's list by reference. notifyDataSetChanged(list) replaces that list and redraws, while
 * clear() empties the current list in place, which also affects the caller's copy, and then
 * redraws.
 */
package com.bravalin.insaitjoyteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.ShinItemModel;

import java.util.List;

public class ShinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    private final LayoutInflater mInflater;
    /**
     * May be null; a null list counts as zero rows.
     */
    private List<ShinItemModel> mDataList;

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public ShinListAdapter(Context context, List<ShinItemModel> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = list;
    }

    public void notifyDataSetChanged(List<ShinItemModel> list) {
        this.mDataList = list;
        super.notifyDataSetChanged();
    }

    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
        }
        // Redraws even when the list is null, so any rows still on screen are removed.
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_shin_list, parent, false);
        return new ShinItemView(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null element at a position is skipped, so its row keeps whatever it showed before.
        ShinItemModel item = mDataList.get(position);
        if (item != null) {
            ShinItemView dataView = (ShinItemView) viewHolder;
            dataView.initData(item);
        }
    }

    public static class ShinItemView extends RecyclerView.ViewHolder {
        protected Context mContext;
        private final TextView mNameTv;


        public void initData(ShinItemModel member) {
            // Only the device number is shown; the item's other fields are not used by this row.
            mNameTv.setText(member.getDeviceNo());
        }

        public ShinItemView(Context context, View view) {
            super(view);
            this.mContext = context;
            mNameTv = view.findViewById(R.id.tv_shin_name);
        }
    }
}
