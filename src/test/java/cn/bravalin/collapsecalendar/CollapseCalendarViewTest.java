/*
 * This test builds the calendar from its layout binding and wires every listener to append a line
 * of text to one shared list. Each test then compares that list, in order, with the expected
 * callbacks. The helpers click the header buttons and the day cells and toggle the open state.
 * They also count the visible week rows.
 */
package cn.bravalin.collapsecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.bravalin.insaitjoyteam.databinding.ShinFragmentCalendarMainBinding;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bravalin.collapsecalendar.manager.CalendarManager;

/**
 * Robolectric runs the views on a simulated Android with a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollapseCalendarViewTest {

    private CollapseCalendarView view;
    /**
     * Every listener appends here, so the list shows the order in which the callbacks fired.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShinFragmentCalendarMainBinding binding = ShinFragmentCalendarMainBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        view = binding.calendarHistoryTrain;
        view.setListener(date -> events.add("selected " + date));
        view.setOnFlipListener(new CollapseCalendarView.OnFlipListener() {
            @Override
            public void onFlipped(CalendarManager.State state, LocalDate date) {
                events.add("flipped " + state + " " + date);
            }

            @Override
            public void onFlippedStartAndEnd(LocalDate[] dateStartAndEnd) {
                events.add("shown " + dateStartAndEnd[0] + ".." + dateStartAndEnd[1]);
            }

            @Override
            public void onCalendarOpen(boolean isOpen) {
                events.add("open " + isOpen);
            }
        });
        LocalDate day = new LocalDate(2024, 5, 15);
        // The manager starts on a fixed day in week state; the bounds passed on each side of that
        // day shape the expected logs below.
        view.init(new CalendarManager(day, CalendarManager.State.WEEK, day.minusWeeks(1), day.plusMonths(2)));
        // The first two entries that every test expects, a selection and a shown range, are
        // already logged by the end of setup.
        view.getStartAndEnd();
    }

    private void page(boolean forward) {
        // The test assumes the header is the first child, with its back button at child 0 and its
        // forward button at child 2.
        ViewGroup header = (ViewGroup) view.getChildAt(0);
        header.getChildAt(forward ? 2 : 0).performClick();
    }

    /**
     * The looper is idled and the test sleeps 10 ms at a time, up to 500 times, until the toggle
     * has logged at least one new event.
     */
    private void toggle() throws InterruptedException {
        int before = events.size();
        view.onToggleViewAction();
        for (int i = 0; i < 500 && events.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Rows whose visibility is not VISIBLE are not counted.
     */
    private int visibleRows() {
        ViewGroup weeks = view.getWeeksView();
        int rows = 0;
        for (int i = 0; i < weeks.getChildCount(); i++) {
            rows += weeks.getChildAt(i).getVisibility() == ViewGroup.VISIBLE ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void pagesByWeekThenByMonthAndReportsTheDayTapped() throws InterruptedException {
        // The first page turn happens in week state; after the toggle the month view shows five
        // rows.
        page(true);
        toggle();
        assertEquals(CalendarManager.State.MONTH, view.getManager().getState());
        assertEquals(5, visibleRows());
        page(true);
        ((ViewGroup) view.getWeeksView().getChildAt(1)).getChildAt(2).performClick();
        toggle();

        // The expected list is the whole log in order: the week page, the opening, the month page,
        // the tapped day and the closing.
        assertEquals(Arrays.asList(
                "selected 2024-05-15",
                "shown 2024-05-13..2024-05-19",
                "flipped WEEK 2024-05-22",
                "shown 2024-05-20..2024-05-26",
                "shown 2024-04-29..2024-06-02",
                "open true",
                "flipped MONTH 2024-06-22",
                "shown 2024-05-27..2024-06-30",
                "selected 2024-06-05",
                "shown 2024-06-03..2024-06-09",
                "open false"), events);
        assertEquals(CalendarManager.State.WEEK, view.getManager().getState());
        assertEquals(1, visibleRows());
    }

    @Test
    public void pagingStopsAtTheEarliestDay() {
        // The second page back adds nothing, so only one flip appears in the expected list.
        page(false);
        page(false);

        assertEquals(Arrays.asList(
                "selected 2024-05-15",
                "shown 2024-05-13..2024-05-19",
                "flipped WEEK 2024-05-08",
                "shown 2024-05-06..2024-05-12"), events);
    }

    @Test
    public void flaggedDaysAreMarked() {
        // A flag is the epoch milliseconds of the start of the day in the default time zone, as
        // given by LocalDate.toDate.
        view.setLongFlags(Arrays.asList(new LocalDate(2024, 5, 14).toDate().getTime()));
        view.populateLayout();

        ViewGroup week = (ViewGroup) view.getWeeksView().getChildAt(0);
        // Index 3 is the bottom compound drawable: it is set on the flagged cell and missing on
        // its neighbour.
        assertTrue(((android.widget.TextView) week.getChildAt(1)).getCompoundDrawables()[3] != null);
        assertEquals(null, ((android.widget.TextView) week.getChildAt(0)).getCompoundDrawables()[3]);
    }
}
