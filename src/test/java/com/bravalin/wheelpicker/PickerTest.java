/*
 * Robolectric tests of the wheel pickers, each shown as a dialog over a bare Activity, with the
 * plain Application configured in place of the app's own. Each test builds a picker, gives it
 * items or a range and a listener that appends to picked, and shows it. Its helpers then find the
 * wheels and buttons in the view tree of the latest dialog through collect, drag a wheel with
 * synthetic touch events in turn, and click OK or Cancel by their text. The tests compare only
 * picked, so its order is the order in which the callbacks ran.
 */
package com.bravalin.wheelpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravalin.insait.common.picker.MyAddressPicker;
import com.bravalin.insait.common.picker.MyDateTimePicker;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.common.picker.NumberSinglePicker;
import com.bravalin.wheelpicker.entity.City;
import com.bravalin.wheelpicker.entity.County;
import com.bravalin.wheelpicker.entity.Province;
import com.bravalin.wheelpicker.picker.DateTimePicker;
import com.bravalin.wheelpicker.picker.SinglePicker;
import com.bravalin.wheelpicker.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerTest {

    private Activity activity;
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // The walk is depth first, with each parent added before its children in child order, so
        // indexes into the result follow the tree order.
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static View root() {
        // Every helper acts on the most recently shown dialog, so a picker shown a second time is
        // found again.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static WheelView wheel(int index) {
        List<View> wheels = new ArrayList<>();
        collect(root(), WheelView.class, wheels);
        // Index 0 is the first wheel in tree order, and an index past the last wheel throws.
        return (WheelView) wheels.get(index);
    }

    private void click(int textRes) {
        List<View> texts = new ArrayList<>();
        collect(root(), TextView.class, texts);
        for (View v : texts) {
            // The first text matching the resource string is clicked, and the main looper is idled
            // so that the dismissal and the listener call run before the test checks them.
            if (activity.getString(textRes).contentEquals(((TextView) v).getText())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(textRes));
    }

    /** Drags the wheel up by the given number of items, slowly enough not to fling. */
    private void turn(WheelView wheel, int items, int textSizeSp) {
        // The item height is taken as the text size in pixels times 2.2: at 18 sp and density 1
        // that is 39.6 px, so a turn of 2 items moves up 79.2 px, passing 39.6 px halfway.
        float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, activity.getResources().getDisplayMetrics()) * 2.2f;
        long t = SystemClock.uptimeMillis();
        float y = 300;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 50, y - items * h / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, 50, y - items * h, 0));
        // The finger rests 800 ms at its end point before lifting, so the release speed is about
        // zero and the wheel settles on the item instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_MOVE, 50, y - items * h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1700, MotionEvent.ACTION_UP, 50, y - items * h, 0));
        // One second of idling lets the wheel's settle animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void singlePickerHandsTheItemWheeledToTheListener() {
        MySinglePicker picker = new MySinglePicker(activity);
        picker.setItems(Arrays.asList("Left", "Right", "Both", "None"));
        // "Right" is index 1, and dragging up 2 items moves the selection to index 3, "None".
        picker.setSelectedItem("Right");
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                picked.add(index + ":" + item);
            }

            @Override
            public void onCancel() {
                picked.add("cancel");
            }
        });
        picker.show();

        turn(wheel(0), 2, 18);
        click(android.R.string.ok);

        assertEquals(Arrays.asList("3:None"), picked);
        assertFalse(picker.isShowing());
    }

    @Test
    public void numberPickerOpensOnTheNumberGivenAndCancelPicksNothing() {
        NumberSinglePicker picker = new NumberSinglePicker(activity);
        picker.setRange(30, 150, "kg");
        // In the range 30 to 150, 70 sits at index 40, and the item text carries the unit, giving
        // "70kg".
        picker.setSelectedItem(70);
        picker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                picked.add(index + ":" + item);
            }

            @Override
            public void onCancel() {
                picked.add("cancel");
            }
        });
        picker.show();

        click(android.R.string.cancel);
        assertEquals(Arrays.asList("cancel"), picked);
        assertFalse(picker.isShowing());

        // Cancel leaves the selection in place, so showing the picker again and confirming picks
        // the same 70.
        picker.show();
        click(android.R.string.ok);
        assertEquals(Arrays.asList("cancel", "40:70kg"), picked);
    }

    @Test
    public void dateTimePickerKeepsTheDayInsideTheMonthWheeledTo() {
        MyDateTimePicker picker = new MyDateTimePicker(activity, DateTimePicker.YEAR_MONTH_DAY, DateTimePicker.NONE);
        picker.setDateRangeStart(1900, 1, 1);
        picker.setDateRangeEnd(2030, 6, 30);
        // Moving the year wheel one step from 2000 to 2001 leaves no 29 February, so the day is
        // expected to drop to 28, with month and day given as two-digit text.
        picker.setSelectedItem(2000, 2, 29, 0, 0);
        picker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener)
                (year, month, day, hour, minute) -> picked.add(year + "-" + month + "-" + day));
        picker.show();

        turn(wheel(0), 1, 18);
        click(android.R.string.ok);

        assertEquals(Arrays.asList("2001-02-28"), picked);
    }

    private static Province province(String name, City... cities) {
        Province p = new Province();
        p.setAreaId("p-" + name);
        p.setAreaName(name);
        p.setCities(Arrays.asList(cities));
        return p;
    }

    private static City city(String name, String... counties) {
        City c = new City();
        c.setAreaId("c-" + name);
        c.setAreaName(name);
        List<County> list = new ArrayList<>();
        for (String n : counties) {
            County county = new County();
            county.setAreaId("k-" + n);
            county.setAreaName(n);
            list.add(county);
        }
        c.setCounties(list);
        return c;
    }

    @Test
    public void addressPickerSelectsByNameAndResetsTheLastColumnWhenTheMiddleTurns() {
        ArrayList<Province> data = new ArrayList<>(Arrays.asList(
                province("Spain", city("Madrid", "Centro")),
                province("China", city("Beijing", "Haidian"), city("Fujian", "Fuzhou", "Xiamen", "Quanzhou"), city("Sichuan", "Chengdu"))));
        MyAddressPicker picker = new MyAddressPicker(activity, data);
        // The selection is made by names: "China", then "Fujian", then "Xiamen".
        picker.setSelectedItem("China", "Fujian", "Xiamen");
        picker.setOnAddressPickListener((province, city, county) ->
                picked.add(province.getName() + "/" + city.getAreaName() + "/" + county.getAreaId()));
        picker.show();
        // The province wheel is expected to be hidden even though a province is selected.
        assertEquals(View.GONE, wheel(0).getVisibility());

        click(android.R.string.ok);
        picker.show();
        // Turning the city wheel from "Fujian" to "Sichuan" resets the county to that city's first
        // one, "Chengdu", and the county is reported by its id.
        turn(wheel(1), 1, 18);
        click(android.R.string.ok);

        assertEquals(Arrays.asList("China/Fujian/k-Xiamen", "China/Sichuan/k-Chengdu"), picked);
    }
}
