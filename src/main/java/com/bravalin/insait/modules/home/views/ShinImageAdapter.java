/*
 * Binds a list of image path strings to item_image rows, loading each one into the row's ImageView
 * with Glide. It also makes every whole row clickable as an item click. The base adapter inflates
 * the rows and calls convert for each item.
 */
package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravalin.insaitjoyteam.R;

public class ShinImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected Context mContext;

    public ShinImageAdapter(Context context) {
        super(R.layout.item_image);
        mContext = context;
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is captured when the row is bound, and each rebind replaces the listener
        // with one that holds the new position.
        holder.itemView.setOnClickListener(v -> {
            setOnItemClick(holder.itemView, position);
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        // Glide.with(mContext) ties the request to the context that was passed to the constructor.
        Glide.with(mContext)
                .load(path)
                .into((ImageView) holder.getView(R.id.img));
    }
}
