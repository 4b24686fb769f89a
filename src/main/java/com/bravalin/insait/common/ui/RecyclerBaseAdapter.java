/*
 * Base RecyclerView adapter that creates a LayoutInflater once from the given context, so
 * subclasses can reuse it when creating view holders. Subclasses must also supply a
 * notifyDataSetChanged overload that receives the new list of Parcelable items.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	private LayoutInflater mInflater;

	public RecyclerBaseAdapter(Context ctx) {
		
		mInflater = LayoutInflater.from(ctx);
	}
	
	public LayoutInflater getInflater() {
		return mInflater;
	}

	public abstract void notifyDataSetChanged(List<Parcelable> items);
}
