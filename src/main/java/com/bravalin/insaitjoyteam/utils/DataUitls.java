/*
 * One static helper that scans a list of trend chart data for its largest value.
 */
package com.bravalin.insaitjoyteam.utils;

import com.bravalin.insait.modules.home.views.TrendLineChartView;

import java.util.List;

public class DataUitls {

    /**
     * Largest Data.getValue() of the list; 0 for a null or empty list.
     */
    public static float getMaxValueByData(List<TrendLineChartView.Data> dataList) {
        float max = 0;
        if (dataList == null || dataList.isEmpty()) {
            return max;
        }
        // Starting from the first element rather than 0 means values -3 and -1 give a result of
        // -1.
        max = dataList.get(0).getValue();
        for (TrendLineChartView.Data data : dataList) {
            if (data.getValue() > max) {
                max = data.getValue();
            }
        }
        return max;
    }
}
