/*
 * Provides a generic ListView-style adapter that owns a private copy of its item list and a
 * separate selection list, and binds rows through a tag-stored ViewHolder that caches child views.
 * When a subclass also implements TypedPopulation, row creation, binding, view types and clicks
 * are delegated to the ItemPopulation chosen for each item. ItemPopulationRegistry assigns each
 * registered population a contiguous block of view type numbers and links ItemPopulationImpl
 * instances back to the adapter. Data mutators call notifyDataSetChanged, while single-item
 * selection changes do not.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AbsBaseAdapter<T, H extends AbsBaseAdapter.ViewHolder> extends BaseAdapter {

    /**
     * Not read anywhere in this class.
     */
    private static final String BUNDLE_KEY = "selections";
    /**
     * Final reference; contents are changed only through the mutator methods, which refresh the
     * list.
     */
    protected final List<T> mDataList;
    protected final int mLayoutResId;
    protected final Context mContext;
    /**
     * Holds selected items separately from the data, so removing or replacing data does not remove
     * those items from the selection.
     */
    protected List<T> mSelectedList;

    public AbsBaseAdapter(Context mContext, int mLayoutResId) {
        this(mContext, mLayoutResId, null);
    }

    public AbsBaseAdapter(Context mContext, List<T> mDataList) {
        this(mContext, -1, mDataList);
    }

    public AbsBaseAdapter(Context context,
                          int layoutResId,
                          List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter; a null list starts empty.
        mDataList = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        mSelectedList = new ArrayList<>();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null rather than throwing; negative positions still
        // throw from List.get.
        return position >= getDataList().size() ? null : getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row comes from getConvertView, which returns null when there is no typed
        // population; such subclasses must override it or ViewHolder.get fails on the null view.
        if (convertView == null) {
            convertView = getConvertView(position);
        }
        T item = getItem(position);
        // A recycled view reuses the ViewHolder stored in its tag. Only the bound object and
        // position are refreshed here.
        ViewHolder viewHolder = getViewHolder(position, convertView, parent, item);
        convert(viewHolder, item, position);
        return viewHolder.getConvertView();
    }

    /**
     * Passes the item so the holder records which object it is bound to, readable later via
     * getObj.
     */
    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent, Object item) {
        return ViewHolder.get(getContext(), convertView, parent, position, item);
    }

    @Override
    public int getViewTypeCount() {
        // With no typed population the BaseAdapter default of one view type applies.
        TypedPopulation<T> population = getTypedPopulation();
        if (population != null) {
            return population.getViewTypeCount();
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position), position);
    }

    /**
     * Items without a population all share view type 0.
     */
    protected int getItemViewType(T item, int position) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                return itemPopulation.getItemViewType(item);
            }
        }
        return 0;
    }

    protected View getConvertView(int position) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            T item = getItem(position);
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                return itemPopulation.getConvertView(getContext(), item, position);
            }
        }
        return null;
    }

    protected void convert(ViewHolder viewHolder, T item, int position) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                itemPopulation.convert(getContext(), viewHolder, item, position);
            }
        }
    }

    /**
     * The item's population gets the click first; only when it returns false does the adapter's
     * own onItemClick run.
     */
    public final boolean handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (processPopulationItemClick(parent, view, position, id)) {
            return true;
        }
        return onItemClick(parent, view, position, id);
    }

    protected boolean processPopulationItemClick(AdapterView<?> parent, View view, int position, long id) {
        TypedPopulation<T> typedPopulation = getTypedPopulation();
        if (typedPopulation != null) {
            // The item is read from the parent's adapter, so position is interpreted the way that
            // adapter indexes its rows.
            T item = (T) parent.getAdapter().getItem(position);
            ItemPopulation<T> itemPopulation = typedPopulation.getItemPopulation(item);
            if (itemPopulation != null) {
                return itemPopulation.onItemClick(getContext(), item);
            }
        }
        return false;
    }

    protected boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * Delegation is switched on by the adapter implementing TypedPopulation itself; there is no
     * separate setter.
     */
    protected TypedPopulation<T> getTypedPopulation() {
        if (this instanceof TypedPopulation) {
            return (TypedPopulation<T>) this;
        }
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    protected String getString(int strResoruce) {
        return getContext().getString(strResoruce);
    }

    protected int getColor(int colorResoruce) {
        return ContextCompat.getColor(getContext(), colorResoruce);
    }

    /**
     * Each data mutator refreshes the list right after changing it.
     */
    public void add(int position, T item) {
        getDataList().add(position, item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        getDataList().add(item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        getDataList().remove(item);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        getDataList().clear();
        getDataList().addAll(list);
        notifyDataSetChanged();
    }

    public boolean contains(T item) {
        return getDataList().contains(item);
    }

    public void clear() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    /**
     * Prevents duplicates. Like deselect and clearSeletion, it does not refresh the list, so
     * callers must call notifyDataSetChanged to redraw selection state.
     */
    public void select(T item) {
        if (!isSelected(item)) {
            getSelection().add(item);
        }
    }

    public void deselect(T item) {
        getSelection().remove(item);
    }

    public boolean isSelected(T item) {
        return getSelection().contains(item);
    }

    public List<T> getSelection() {
        return mSelectedList;
    }

    public void clearSeletion() {
        getSelection().clear();
    }

    /**
     * Replaces any earlier selection with every current data item, in data order.
     */
    public void selectAll() {
        getSelection().clear();
        for (T data : getDataList()) {
            getSelection().add(data);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        getSelection().clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty collection is ignored and triggers no refresh.
     */
    public void addAll(Collection<T> items) {
        if (items != null && !items.isEmpty()) {
            mDataList.addAll(items);
            notifyDataSetChanged();
        }
    }

    public interface TypedPopulation<T> {
        ItemPopulation<T> getItemPopulation(T item);

        int getViewTypeCount();

        void registerItemPopulation(ItemPopulation<T> itemPopulation);
    }

    public interface IItemPopulation<T> {
        View getConvertView(Context context, T item, int position);

        void convert(Context context, ViewHolder viewHolder, T item, int position);
    }

    public interface ItemPopulation<T> extends IItemPopulation<T> {
        int getViewTypeCount();

        int getItemViewType(T item);

        boolean onItemClick(Context context, T item);
    }

    /**
     * Lays the view types of all registered populations side by side so no two populations share a
     * type number, as getViewTypeCount requires.
     */
    public static class ItemPopulationRegistry<T extends Parcelable> {
        private List<ItemPopulation<T>> mItemPopulations;
        private int mItemTypeCount = -1;
        private AbsBaseAdapter<T, ?> mAdapter;

        public ItemPopulationRegistry(AbsBaseAdapter<T, ?> adapter) {
            mItemPopulations = new ArrayList<>();
            mAdapter = adapter;
        }

        public void registerItemPopulation(ItemPopulation<T> itemPopulation) {
            mItemPopulations.add(itemPopulation);
        }

        /**
         * Computed once and cached, so populations registered after the first call neither change
         * the count nor get a type number. For example, an ItemPopulationSimple followed by a
         * SubPopulationSupport with 3 types gets type 0 and prefix 1, for a total of 4. An empty
         * registry reports 1.
         */
        public int getViewTypeCount() {
            if (mItemTypeCount < 0) {
                int cur = 0;
                if (mItemPopulations.size() > 0) {
                    for (ItemPopulation<T> temp : mItemPopulations) {
                        // This is also where each ItemPopulationImpl receives its adapter
                        // reference, so mAdapter stays unset until the first count request.
                        if (temp instanceof ItemPopulationImpl) {
                            ((ItemPopulationImpl<T>) temp).setAdapter(mAdapter);
                        }
                        if (temp instanceof ItemPopulationSimple) {
                            ((ItemPopulationSimple<T>) temp).setGeneratedViewType(cur);
                        }
                        if (temp instanceof SubPopulationSupport) {
                            ((SubPopulationSupport<T, ?>) temp).setItemViewTypePrefix(cur);
                        }
                        // Each population's own count moves the start of the next block.
                        cur += temp.getViewTypeCount();
                    }
                    mItemTypeCount = cur;
                } else {
                    mItemTypeCount = 1;
                }
            }
            return mItemTypeCount;
        }
    }

    public static abstract class ItemPopulationImpl<T extends Parcelable> implements ItemPopulation<T> {

        /**
         * Set by ItemPopulationRegistry when the view type count is first computed.
         */
        protected AbsBaseAdapter<T, ?> mAdapter;

        public void setAdapter(AbsBaseAdapter<T, ?> mAdapter) {
            this.mAdapter = mAdapter;
        }
    }

    /**
     * A population that occupies exactly one view type, numbered by the registry.
     */
    public static abstract class ItemPopulationSimple<T extends Parcelable> extends ItemPopulationImpl<T> {

        private int mGeneratedViewType;

        @Override
        public final int getViewTypeCount() {
            return 1;
        }

        @Override
        public final int getItemViewType(T item) {
            // Every item handled by this population gets the single number assigned by the
            // registry.
            return mGeneratedViewType;
        }

        public void setGeneratedViewType(int generatedViewType) {
            this.mGeneratedViewType = generatedViewType;
        }

        @Override
        public boolean onItemClick(Context context, T item) {
            return false;
        }
    }

    /**
     * Routes each item to a nested population by converting it to a sub-item; view types are the
     * nested type offset by the prefix from the registry.
     */
    public static abstract class SubPopulationSupport<T extends Parcelable, SubT>
            extends ItemPopulationImpl<T> {

        private int mItemViewTypePrefix;

        @Override
        public int getItemViewType(T item) {
            // The nested type must stay below this population's own getViewTypeCount, or it would
            // overlap the next population's block.
            return mItemViewTypePrefix + getSubPopulation(item).getItemViewType(getSubItem(item));
        }

        @Override
        public View getConvertView(Context context, T item, int position) {
            return getSubPopulation(item).getConvertView(context, getSubItem(item), position);
        }

        @Override
        public void convert(Context context, ViewHolder viewHolder, T item, int position) {
            getSubPopulation(item).convert(context, viewHolder, getSubItem(item), position);
        }

        @Override
        public boolean onItemClick(Context context, T item) {
            return getSubPopulation(item).onItemClick(context, getSubItem(item));
        }

        protected abstract SubT getSubItem(T item);

        protected abstract ItemPopulation<SubT> getSubPopulation(T item);

        public void setItemViewTypePrefix(int itemViewTypePrefix) {
            this.mItemViewTypePrefix = itemViewTypePrefix;
        }
    }

    public static class ViewHolder {

        /**
         * Child views cached by id, so findViewById runs at most once per id while lookups keep
         * finding the view.
         */
        private final SparseArray<View> mViews;
        private int mPosition;
        private View mConvertView;
        private Object mObj;
        private Object extObj;

        public ViewHolder(Context context, ViewGroup parent, View convertView, int position) {
            this.mViews = new SparseArray<>();
            this.mPosition = position;
            this.mConvertView = convertView;
            // Storing the holder in the view's tag is what lets get reuse it when the view is
            // recycled.
            mConvertView.setTag(this);
        }

        public static ViewHolder get(Context context, View convertView,
                                     ViewGroup parent, int position, Object obj) {
            // A tag that is not a ViewHolder makes this cast throw, so row views must not use
            // their tag for anything else.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(context, parent, convertView, position);
            }
            // Position and bound object are refreshed on every bind, since a recycled holder still
            // carries the previous row's values.
            holder.mPosition = position;
            holder.mObj = obj;
            return holder;
        }

        public <T extends View> T getView(int viewId) {
            return retrieveView(viewId);
        }

        @SuppressWarnings("unchecked")
        private <T extends View> T retrieveView(int viewId) {
            // A lookup that finds no view also stores null, and the next call searches again.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getConvertView() {
            return mConvertView;
        }

        public int getPosition() {
            return mPosition;
        }

        public Object getObj() {
            return mObj;
        }

        public void setExtObj(Object extObj) {
            this.extObj = extObj;
        }

        public Object getExtObj() {
            return extObj;
        }
    }
}
