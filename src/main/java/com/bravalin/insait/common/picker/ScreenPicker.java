/*
 * Builds a three-column linked wheel picker over a list of TeamModel objects, their SGMatchesModel
 * matches and each match's LinkageThird entries. The private AddressProvider copies the hierarchy
 * into per-level lists once, at construction, and feeds the wheels. makeCenterView creates the
 * three WheelViews and wires their selection listeners. The listeners update the selected index
 * and item fields inherited from LinkagePicker, refill the lower columns, and report each change
 * to an optional OnWheelListener. onSubmit reads the final selection back from the original model
 * lists and hands the team and match to the OnScreenPickListener.
 */
package com.bravalin.insait.common.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bravalin.shinguard.model.SGMatchesModel;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.entity.LinkageThird;
import com.bravalin.wheelpicker.picker.LinkagePicker;
import com.bravalin.wheelpicker.util.LogUtils;
import com.bravalin.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ScreenPicker extends LinkagePicker<TeamModel, SGMatchesModel,LinkageThird> {

    /**
     * Receives the final team and match in onSubmit; when it is null, submitting reports nothing.
     */
    private OnScreenPickListener onAddressPickListener;
    /**
     * Optional listener told about every wheel change; each listener call is guarded by a null
     * check.
     */
    private OnWheelListener onWheelListener;
    /**
     * Same list handed to the provider; the getSelected methods index this list and the models'
     * own child lists, not the provider's copies.
     */
    private List<TeamModel> provinces;
    /**
     * When true the first column is collapsed and its weight shifted to the next columns;
     * makeCenterView clears it if the third column is hidden.
     */
    private boolean hideTeamModel = false;
    /**
     * Hides the third column in makeCenterView and makes onSubmit skip reading a third-level item.
     */
    private boolean hideLinkageThird = false;

    /**
     * Instantiates a new Screen picker.
     *
     * @param activity  the activity
     * @param provinces the provinces
     */
    public ScreenPicker(Activity activity, List<TeamModel> provinces) {
        // The provider is built from the list right away, so the wheel data is a snapshot of the
        // team and match lists at this moment.
        super(activity, new AddressProvider(provinces));
        new ArrayList<>();
        this.provinces = provinces;
    }

    @Override
    public void setSelectedItem(TeamModel province, SGMatchesModel city) {
        // This picker only takes two levels from callers, so the third level is always passed on
        // as null.
        LinkageThird county = null;
        super.setSelectedItem(province, city, county);
    }

    /**
     * Uses the first-column index straight against provinces, so the list must hold at least
     * selectedFirstIndex + 1 teams or List.get throws.
     */
    public TeamModel getSelectedTeamModel() {
        return provinces.get(selectedFirstIndex);
    }

    /**
     * Gets selected second model. If the second list is empty, null will be returned.
     *
     * @return the selected second model or null
     */
    public SGMatchesModel getSelectedScheduleGroupModel() {
        // Reads the team's current matches list rather than the provider copy, so it reflects
        // changes made to the model after construction.
        TeamModel province = getSelectedTeamModel();
        List<SGMatchesModel> cities = province.getMatches();
        if(cities.size() == 0) {
            return null;
        } else {
            return cities.get(selectedSecondIndex);
        }
    }

    /**
     * Returns null at each level that has nothing to pick: no match selected, or a match with an
     * empty thirds list.
     */
    public LinkageThird getSelectedLinkageThird() {
        SGMatchesModel city = getSelectedScheduleGroupModel();
        if(city == null) {
            return null;
        } else {
            List<LinkageThird> counties = city.getThirds();
            if(counties.size() == 0) {
                return null;
            } else {
                return counties.get(selectedThirdIndex);
            }
        }
    }

    /**
     * Read only when makeCenterView runs, so it must be set before the view is built.
     */
    public void setHideTeamModel(boolean hideTeamModel) {
        this.hideTeamModel = hideTeamModel;
    }

    /**
     * Must be set before the view is built to affect the layout; onSubmit reads it at submit time.
     */
    public void setHideLinkageThird(boolean hideLinkageThird) {
        this.hideLinkageThird = hideLinkageThird;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setOnScreenPickListener(OnScreenPickListener listener) {
        this.onAddressPickListener = listener;
    }

    /**
     * Overridden as final so the generic linkage callback cannot be used; any call throws, and
     * callers must register through setOnScreenPickListener.
     */
    @Override
    @Deprecated
    public final void setOnLinkageListener(OnLinkageListener listener) {
        throw new UnsupportedOperationException("Please use setOnScreenPickListener instead.");
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    protected View makeCenterView() {
        // The provider is set in the constructor, so this check only fails if the inherited field
        // has been reset.
        if (provider == null) {
            throw new IllegalArgumentException("please set address provider before make view");
        }

        // Weights start from the configured values; with the first column hidden each remaining
        // column takes the weight of the one before it, e.g. configured 1, 2, 3 become 0, 1, 2.
        float first = firstColumnWeight, second = secondColumnWeight, third = thirdColumnWeight;
        // 隐藏第三列时，第一列始终显示
        if (hideLinkageThird) {
            hideTeamModel = false;
        }
        if (hideTeamModel) {
            first = 0F;
            second = firstColumnWeight;
            third = secondColumnWeight;
        }
        // Sets the inherited divider ratio to 0 before the wheels are created by createWheelView.
        dividerConfig.setRatio(0f);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView firstView = createWheelView();
        // Width 0 with a weight lets LinearLayout share the row by the weights computed above.
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, first);
        firstView.setLayoutParams(firstParams);
        layout.addView(firstView);

        if (hideTeamModel) {
            firstView.setVisibility(View.GONE);
        }

        final WheelView cityView = createWheelView();
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, second);
        cityView.setLayoutParams(secondParams);
        layout.addView(cityView);

        final WheelView countyView = createWheelView();
        LinearLayout.LayoutParams thirdParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, third);
        countyView.setLayoutParams(thirdParams);
        layout.addView(countyView);

        if (hideLinkageThird) {
            countyView.setVisibility(View.GONE);
        }

        // The first column lists every team from the provider, starting at the current first
        // index.
        firstView.setItems(provider.initFirstData(), selectedFirstIndex);
        firstView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSelected(int index) {
                // Any team change resets both lower columns to index 0, because the old indexes
                // may be out of range for the new team.
                selectedFirstIndex = index;
                selectedFirstItem = getSelectedTeamModel();
                if (onWheelListener != null) {
                    onWheelListener.onTeamModelWheeled(selectedFirstIndex, selectedFirstItem);
                }
                LogUtils.verbose(this, "change cities after province wheeled: index=" + index);
                selectedSecondIndex = 0;
                selectedThirdIndex = 0;

                List<SGMatchesModel> second = provider.linkageSecondData(selectedFirstIndex);
                // An empty match list gives the second column no items and a null selected item,
                // and the third column then resolves to an empty list too.
                if (second.size() > 0) {
                    selectedSecondItem = second.get(selectedSecondIndex);
                    cityView.setItems(second, selectedSecondIndex);
                } else {
                    selectedSecondItem = null;
                    cityView.setItems(new ArrayList<SGMatchesModel>());
                }

                // The third column is refilled here as well, for the new team's first match, so it
                // never shows entries of the previously selected team.
                List<LinkageThird> third = provider.linkageThirdData(selectedFirstIndex, selectedSecondIndex);
                if (third.size() > 0) {
                    selectedThirdItem = third.get(selectedThirdIndex);
                    countyView.setItems(third, selectedThirdIndex);
                } else {
                    selectedThirdItem = null;
                    countyView.setItems(new ArrayList<Object>());
                }
            }
        });

        // Initial second and third columns come from the provider using the stored indexes, which
        // lets a selection set beforehand show on first display.
        cityView.setItems(provider.linkageSecondData(selectedFirstIndex), selectedSecondIndex);
        cityView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSelected(int index) {
                // A match change resets only the third column; the team index stays as it is.
                selectedSecondIndex = index;
                selectedSecondItem = getSelectedScheduleGroupModel();
                if (onWheelListener != null) {
                    onWheelListener.onScheduleGroupModelWheeled(selectedSecondIndex,(SGMatchesModel)selectedSecondItem );
                }
                LogUtils.verbose(this, "change counties after city wheeled: index=" + index);
                selectedThirdIndex = 0;
                List<LinkageThird> third = provider.linkageThirdData(selectedFirstIndex, selectedSecondIndex);
                if (third.size() > 0) {
                    selectedThirdItem = third.get(selectedThirdIndex);
                    countyView.setItems(third, selectedThirdIndex);
                } else {
                    selectedThirdItem = null;
                    countyView.setItems(new ArrayList<Object>());
                }
            }
        });

        countyView.setItems(provider.linkageThirdData(selectedFirstIndex, selectedSecondIndex), selectedThirdIndex);
        countyView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSelected(int index) {
                // The last column only records the choice and reports it; nothing below it needs
                // refreshing.
                selectedThirdIndex = index;
                selectedThirdItem = getSelectedLinkageThird();
                if (onWheelListener != null) {
                    onWheelListener.onLinkageThirdWheeled(selectedThirdIndex, (LinkageThird)selectedThirdItem);
                }
            }
        });

        return layout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSubmit() {
        // Without a pick listener nothing is read, so submitting with no selection data does not
        // throw.
        if (onAddressPickListener != null) {
            TeamModel province = getSelectedTeamModel();
            SGMatchesModel city = getSelectedScheduleGroupModel();
            // 隐藏第三列时，第三级对象为空
            LinkageThird county = null;
            if (!hideLinkageThird) {
                county = getSelectedLinkageThird();
            }
            // Only the team and match are reported; the listener interface has no parameter for
            // the third level.
            onAddressPickListener.onScreenPicked(province,city);
        }
    }

    /**
     * 筛选选择器监听器
     */
    public interface OnScreenPickListener {
        /**
         * On screen picked.
         *
         * @param province the province
         * @param city     the city
         */
        void onScreenPicked(TeamModel province, SGMatchesModel city);

    }

    /**
     * 滚动切换监听器
     */
    public interface OnWheelListener {
        /**
         * On province wheeled
         *
         * @param index    the index
         * @param province the province
         */
        void onTeamModelWheeled(int index, TeamModel province);

        /**
         * On city wheeled
         *
         * @param index the index
         * @param city  the city
         */
        void onScheduleGroupModelWheeled(int index, SGMatchesModel city);

        /**
         * On county wheeled
         *
         * @param index  the index
         * @param county the county
         */
        void onLinkageThirdWheeled(int index, LinkageThird county);
    }

    /**
     * Flattens the team/match/third tree into index-addressed lists, so each wheel's data is
     * looked up by the indexes of the columns to its left.
     */
    private static class AddressProvider implements LinkagePicker.Provider<TeamModel, SGMatchesModel,LinkageThird> {
        private List<TeamModel> firstList = new ArrayList<>();
        private List<List<SGMatchesModel>> secondList = new ArrayList<>();
        private List<List<List<LinkageThird>>> thirdList = new ArrayList<>();

        AddressProvider(List<TeamModel> data) {
            parseData(data);
        }

        @Override
        public boolean isOnlyTwo() {
            return false;
        }

        @Override
        public List<TeamModel> initFirstData() {
            return firstList;
        }

        @Override
        public List<SGMatchesModel> linkageSecondData(int firstIndex) {
            // An out-of-range first index yields a fresh empty list instead of throwing, which the
            // wheel listeners treat as an empty column.
            if (secondList.size() <= firstIndex) {
                return new ArrayList<>();
            }
            return secondList.get(firstIndex);
        }

        @Override
        public List<LinkageThird> linkageThirdData(int firstIndex, int secondIndex) {
            // Both indexes are range-checked; either one out of range yields an empty list.
            if (thirdList.size() <= firstIndex) {
                return new ArrayList<>();
            }

            List<List<LinkageThird>> secondCounties = thirdList.get(firstIndex);
            if (secondCounties.size() <= secondIndex) {
                return new ArrayList<>();
            }
            return secondCounties.get(secondIndex);
        }

        /**
         * Builds all three lists in one pass, so entry i of firstList, secondList and thirdList
         * always describe the same team. Each nested list is a new list holding the same model
         * objects.
         */
        private void parseData(List<TeamModel> data) {
            int firSize = data.size();
            for (int i = 0; i < firSize; i++) {
                TeamModel firstV = data.get(i);
                firstList.add(firstV);
                List<SGMatchesModel> secondV = firstV.getMatches();

                List<SGMatchesModel> secondVV = new ArrayList<>();
                List<List<LinkageThird>> secondCountyVV = new ArrayList<>();

                for (int j = 0, secondSize = secondV.size(); j < secondSize; j++) {
                    SGMatchesModel thirdV = secondV.get(j);
                    // Writes the owning team's id into every match as its group id, so a picked
                    // match can be traced back to its team; getId must return an Integer or the
                    // cast throws.
                    thirdV.setGroupId((Integer) firstV.getId());
                    secondVV.add(thirdV);

                    List<LinkageThird> thridVV = thirdV.getThirds();
                    ArrayList<LinkageThird> thridV = new ArrayList<>();
                    for (int k = 0, thirdSize = thridVV.size(); k < thirdSize; k++) {
                        LinkageThird k1V = thridVV.get(k);
                        thridV.add(k1V);
                    }
                    secondCountyVV.add(thridV);
                }
                secondList.add(secondVV);
                thirdList.add(secondCountyVV);
            }
        }
    }
}
