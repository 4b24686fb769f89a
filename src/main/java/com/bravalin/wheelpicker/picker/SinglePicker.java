package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.view.View;

import com.bravalin.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One wheel over a list of items. Submit hands the item in the middle of the wheel and its index
 * to the OnItemPickListener; cancel calls its onCancel.
 */
public class SinglePicker<T> extends WheelPicker {

    private List<T> items = new ArrayList<>();
    private int selectedItemIndex = 0;
    private OnItemPickListener<T> onItemPickListener;
    private OnWheelListener<T> onWheelListener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        setItems(items);
    }

    public void setItems(T[] items) {
        setItems(Arrays.asList(items));
    }

    /**
     * Replaces the items; the first one becomes selected.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        selectedItemIndex = 0;
    }

    public void addItem(T item) {
        items.add(item);
    }

    /**
     * Selects the first item equal to the given one; an item not in the list changes nothing.
     */
    public void setSelectedItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            selectedItemIndex = index;
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener<T> listener) {
        this.onWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        WheelView wheelView = createWheelView();
        wheelView.setItems(items, selectedItemIndex);
        wheelView.setOnItemSelectListener(index -> {
            selectedItemIndex = index;
            if (onWheelListener != null) {
                onWheelListener.onWheeled(index, items.get(index));
            }
        });
        return wheelView;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && selectedItemIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedItemIndex, items.get(selectedItemIndex));
        }
    }

    @Override
    protected void onCancel() {
        if (onItemPickListener != null) {
            onItemPickListener.onCancel();
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);

        void onCancel();
    }

    public interface OnWheelListener<T> {
        void onWheeled(int index, T item);
    }
}
