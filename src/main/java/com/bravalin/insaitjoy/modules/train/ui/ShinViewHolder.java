package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder base that keeps the given context and a main-looper Handler, so subclasses
 * can post UI updates.
 */
public class ShinViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public ShinViewHolder(Context context, @NonNull View view) {
        super(view);
        mContext = context;
    }
}
