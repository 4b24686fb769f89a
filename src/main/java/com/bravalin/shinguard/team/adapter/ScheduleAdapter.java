/*
 * Shows a list of ScheduleModel entries in a RecyclerView, inflating the TeamScheduleHolder layout
 * for each row and filling it through TeamScheduleHolder.setData with the flag false. The list is
 * swapped in by notifyDataSetChanged(List) or emptied by clear(); both redraw every row, and a
 * null list counts as zero rows.
 */
package com.bravalin.shinguard.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.shinguard.model.ScheduleModel;
import com.bravalin.shinguard.viewholder.TeamScheduleHolder;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ScheduleModel> mDataList;

    private final Context mContext;
    private final LayoutInflater mInflater;

    public ScheduleAdapter(@NonNull Context context) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }


    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Keeps the caller's list by reference without copying it, so any later change the caller
     * makes to that list shows up on the next redraw.
     */
    public void notifyDataSetChanged(List<ScheduleModel> dataList) {
        mDataList = dataList;
        super.notifyDataSetChanged();
    }

    public void clear() {
        if (mDataList != null) {
            // Empties the list object itself, so this also empties the list the caller handed in.
            mDataList.clear();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getInflater().inflate(TeamScheduleHolder.getResource(), parent, false);
        return new TeamScheduleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps whatever it showed last.
        ScheduleModel info = mDataList.get(position);
        if (null != info) {
            ((TeamScheduleHolder)holder).setData(mContext, info, false);
        }
    }
}
