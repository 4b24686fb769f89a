/*
 * Keeps both an index and an item for each column: setSelectedItem fixes the indices before the
 * view exists, makeCenterView derives the items from those indices and fills the wheels, and wheel
 * listeners then update index and item together and refill the later columns. Every list is
 * fetched from the provider by index on each use, so the provider must return the same lists for
 * the same indices.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bravalin.wheelpicker.entity.LinkageFirst;
import com.bravalin.wheelpicker.entity.LinkageItem;
import com.bravalin.wheelpicker.entity.LinkageSecond;
import com.bravalin.wheelpicker.widget.WheelView;

import java.util.List;

/**
 * Two or three linked wheels: the provider gives the second column for the first item chosen and
 * the third for the first and second. Turning a wheel resets the columns after it to their first
 * item. Submit hands the three chosen items (the third null when the provider has only two) to the
 * OnLinkageListener.
 */
public class LinkagePicker<Fst extends LinkageFirst<Snd>, Snd extends LinkageSecond<Trd>, Trd> extends WheelPicker {

    protected Provider<Fst, Snd, Trd> provider;
    protected Fst selectedFirstItem;
    protected Snd selectedSecondItem;
    protected Trd selectedThirdItem;
    /**
     * Indices drive everything; items are recomputed from them whenever a column is filled.
     */
    protected int selectedFirstIndex = 0, selectedSecondIndex = 0, selectedThirdIndex = 0;
    /**
     * Layout weights for the three columns, read when the view is built; subclasses can change
     * them first.
     */
    protected float firstColumnWeight = 1, secondColumnWeight = 1, thirdColumnWeight = 1;
    private OnLinkageListener<Fst, Snd, Trd> onLinkageListener;

    public LinkagePicker(Activity activity, Provider<Fst, Snd, Trd> provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedItem(Fst first, Snd second) {
        setSelectedItem(first, second, null);
    }

    /**
     * Selects the items equal to (or with the same id as) the given ones; one not found leaves its
     * column on the first item.
     */
    public void setSelectedItem(Fst first, Snd second, Trd third) {
        selectedFirstIndex = indexOf(provider.initFirstData(), first);
        selectedSecondIndex = indexOf(provider.linkageSecondData(selectedFirstIndex), second);
        // Each lookup uses the index found just before, so the second item is searched under the
        // chosen first; a two-column provider fixes the third index at 0.
        selectedThirdIndex = provider.isOnlyTwo() ? 0
                : indexOf(provider.linkageThirdData(selectedFirstIndex, selectedSecondIndex), third);
    }

    /**
     * Matches by equals or by equal non-null ids, so a new object standing for the same item is
     * still found; a null item or no match gives index 0.
     */
    private static int indexOf(List<?> list, Object item) {
        if (item == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            Object o = list.get(i);
            if (item.equals(o) || (o instanceof LinkageItem && item instanceof LinkageItem
                    && ((LinkageItem) o).getId() != null && ((LinkageItem) o).getId().equals(((LinkageItem) item).getId()))) {
                return i;
            }
        }
        return 0;
    }

    private static <E> E itemAt(List<E> list, int index) {
        // Returns null instead of throwing past the end, so an empty column yields a null item.
        return index < list.size() ? list.get(index) : null;
    }

    public void setOnLinkageListener(OnLinkageListener<Fst, Snd, Trd> listener) {
        this.onLinkageListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView firstView = createWheelView();
        layout.addView(firstView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, firstColumnWeight));
        final WheelView secondView = createWheelView();
        layout.addView(secondView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, secondColumnWeight));
        // The third wheel is always added and only hidden, so the first wheel stays child 0 and
        // the layout keeps three children.
        final WheelView thirdView = createWheelView();
        layout.addView(thirdView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, thirdColumnWeight));
        if (provider.isOnlyTwo()) {
            thirdView.setVisibility(View.GONE);
        }

        List<Fst> firsts = provider.initFirstData();
        selectedFirstItem = itemAt(firsts, selectedFirstIndex);
        // The second and third columns are filled after the first so they read the first index
        // already set.
        firstView.setItems(firsts, selectedFirstIndex);
        fillSecond(secondView);
        fillThird(thirdView);

        firstView.setOnItemSelectListener(index -> {
            selectedFirstIndex = index;
            selectedFirstItem = itemAt(provider.initFirstData(), index);
            // A new first item resets the later columns to their first entries before refilling
            // them.
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            fillSecond(secondView);
            fillThird(thirdView);
        });
        secondView.setOnItemSelectListener(index -> {
            selectedSecondIndex = index;
            selectedSecondItem = itemAt(provider.linkageSecondData(selectedFirstIndex), index);
            // Only the third column depends on the second, so only it is refilled.
            selectedThirdIndex = 0;
            fillThird(thirdView);
        });
        thirdView.setOnItemSelectListener(index -> {
            selectedThirdIndex = index;
            // Looks the item up afresh from the provider by both earlier indices.
            selectedThirdItem = itemAt(provider.linkageThirdData(selectedFirstIndex, selectedSecondIndex), index);
        });
        return layout;
    }

    private void fillSecond(WheelView secondView) {
        List<Snd> seconds = provider.linkageSecondData(selectedFirstIndex);
        // Uses the stored second index, which is 0 after a first-wheel change or the preset index
        // on the first build.
        selectedSecondItem = itemAt(seconds, selectedSecondIndex);
        secondView.setItems(seconds, selectedSecondIndex);
    }

    private void fillThird(WheelView thirdView) {
        if (provider.isOnlyTwo()) {
            // With two columns the third item stays null, which is what onSubmit then reports.
            selectedThirdItem = null;
            return;
        }
        List<Trd> thirds = provider.linkageThirdData(selectedFirstIndex, selectedSecondIndex);
        selectedThirdItem = itemAt(thirds, selectedThirdIndex);
        thirdView.setItems(thirds, selectedThirdIndex);
    }

    @Override
    public void onSubmit() {
        if (onLinkageListener != null) {
            // Reports the cached items, not the indices; a column whose list was empty reports
            // null.
            onLinkageListener.onLinkagePicked(selectedFirstItem, selectedSecondItem, selectedThirdItem);
        }
    }

    /**
     * The data behind the columns.
     */
    public interface Provider<Fst, Snd, Trd> {
        boolean isOnlyTwo();

        List<Fst> initFirstData();

        List<Snd> linkageSecondData(int firstIndex);

        List<Trd> linkageThirdData(int firstIndex, int secondIndex);
    }

    public interface OnLinkageListener<Fst, Snd, Trd> {
        void onLinkagePicked(Fst first, Snd second, Trd third);
    }
}
