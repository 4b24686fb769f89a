/*
 * Shows a list of shin guard items as rows, each with its device number and a bind button, and
 * passes the tapped item to a listener. The adapter keeps the caller's list by reference, so
 * sorting or changing it here changes the caller's list too. A click on a row's button reports
 * that row's item to whichever listener is set at the moment of the click.
 */
package com.bravalin.insaitjoyteam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.ShinItemModel;

import java.util.Collections;
import java.util.List;

public class SGMBindItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stored by reference, not copied; may be null, in which case the list shows no rows.
     */
    private final List<ShinItemModel> mDataList;
    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    private SGMBindItemAdapterListener mBindItemListener;

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public SGMBindItemAdapter(Context context, List<ShinItemModel> dataList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created or bound for it.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_member_bind, parent, false);
        return new ShinBindItemView(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each row takes the item at its position in the shared list; a null element leaves that
        // row unbound.
        ShinItemModel item = mDataList.get(position);
        if (item != null) {
            displayItem((ShinBindItemView) viewHolder, item);
        }
    }

    public void displayItem(ShinBindItemView shinView, ShinItemModel item) {
        shinView.mNameTv.setText(item.getDeviceNo());
        // The lambda captures this row's item, so the click reports the item that was bound and
        // not the row's position.
        shinView.mBindButton.setOnClickListener(itemView -> {
            if (mBindItemListener != null) {
                mBindItemListener.onClickListItem(item);
            }
        });
    }

    public void sort() {
        // Sorts in place in descending string order, so "B10" comes before "A20" and "9" before
        // "10". Each device number must be non-null, since compareTo is called on it. The adapter
        // is not notified here, so the caller must refresh the list after sorting.
        Collections.sort(mDataList, (o1, o2) -> o2.getDeviceNo().compareTo(o1.getDeviceNo()));
    }

    public static class ShinBindItemView extends RecyclerView.ViewHolder {
        public TextView mNameTv;
        public Button mBindButton;
        protected Context mContext;

        public ShinBindItemView(Context context, View view) {
            super(view);
            this.mContext = context;
            mNameTv = view.findViewById(R.id.tv_item_name);
            mBindButton = view.findViewById(R.id.btn_connect_device);
        }
    }

    public void setBindItemAdapterListener(SGMBindItemAdapterListener listener) {
        this.mBindItemListener = listener;
    }

    public interface  SGMBindItemAdapterListener{
        void onClickListItem(ShinItemModel item);
    }
}
