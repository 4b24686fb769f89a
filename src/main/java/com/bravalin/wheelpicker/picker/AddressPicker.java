/*
 * Fits the address tree into the three-column LinkagePicker: an inner provider serves provinces,
 * the chosen province's cities and the chosen city's counties by index, setSelectedItem turns
 * names into area objects before the base class turns them into indices, and a flag hides the
 * province wheel when the view is built.
 */
package com.bravalin.wheelpicker.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bravalin.wheelpicker.entity.Area;
import com.bravalin.wheelpicker.entity.City;
import com.bravalin.wheelpicker.entity.County;
import com.bravalin.wheelpicker.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and county wheels over a province tree. With the province hidden its wheel is
 * gone but its selection (set by name) still decides the cities shown.
 */
public class AddressPicker extends LinkagePicker<Province, City, County> {

    /**
     * Read in makeCenterView, so it must be set before the view is built to take effect.
     */
    private boolean hideProvince = false;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity, new AddressProvider(provinces));
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * Selects by area name; a name not found leaves its column on the first item.
     */
    public void setSelectedItem(String province, String city, String county) {
        // Each lookup searches inside the previous result, so an unknown province name picks the
        // first province and the city is then searched among that province's cities.
        Province p = byName(provider.initFirstData(), province);
        City c = p == null ? null : byName(p.getSeconds(), city);
        County co = c == null ? null : byName(c.getThirds(), county);
        setSelectedItem(p, c, co);
    }

    /**
     * Returns the first area with an equal name, else the list's first area, so name X absent from
     * [A, B] gives A; null only for a null or empty list.
     */
    private static <A extends Area> A byName(List<A> areas, String name) {
        if (areas != null && name != null) {
            for (A area : areas) {
                if (name.equals(area.getAreaName())) {
                    return area;
                }
            }
        }
        return areas == null || areas.isEmpty() ? null : areas.get(0);
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        // Adapts the address listener to the base listener by method reference; null clears it.
        setOnLinkageListener(listener == null ? null : listener::onAddressPicked);
    }

    @Override
    protected View makeCenterView() {
        // The first child of the base layout is the province wheel, so hiding it leaves its
        // selection in force.
        View view = super.makeCenterView();
        if (hideProvince) {
            ((ViewGroup) view).getChildAt(0).setVisibility(View.GONE);
        }
        return view;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private static class AddressProvider implements Provider<Province, City, County> {
        private final List<Province> provinces;

        AddressProvider(List<Province> provinces) {
            this.provinces = provinces;
        }

        @Override
        public boolean isOnlyTwo() {
            return false;
        }

        @Override
        public List<Province> initFirstData() {
            return provinces;
        }

        @Override
        public List<City> linkageSecondData(int firstIndex) {
            // An index past the end gives an empty list instead of an exception.
            if (firstIndex >= provinces.size()) {
                return new ArrayList<>();
            }
            return provinces.get(firstIndex).getSeconds();
        }

        @Override
        public List<County> linkageThirdData(int firstIndex, int secondIndex) {
            // Reuses the city lookup, so an out-of-range province also ends in an empty county
            // list.
            List<City> cities = linkageSecondData(firstIndex);
            if (secondIndex >= cities.size()) {
                return new ArrayList<>();
            }
            return cities.get(secondIndex).getThirds();
        }
    }
}
