/*
 * Drives a SwitchButton with three titles and records each index its listener reports. A repeated
 * tap on the segment already selected adds nothing, while a setSelectIndex call is reported just
 * like a tap.
 */
package com.bravalin.insaitjoyteam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The team screen and the schedule/history switches page by the 0-based index the control reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @Test
    public void tappingASegmentReportsItsIndexOnceItChanges() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        button.setButtonTitles(new String[]{"groups", "schedules", "members"});
        List<Integer> picked = new ArrayList<>();
        button.setOnCheckedChangeListener((view, index) -> picked.add(index));

        // The second tap hits the segment already selected, so 2 appears once in the expected [2,
        // 0]; the 0 comes from setSelectIndex.
        button.getChildAt(2).performClick();
        button.getChildAt(2).performClick();
        button.setSelectIndex(0);

        assertEquals(List.of(2, 0), picked);
        assertTrue(button.getChildAt(0).isSelected());
    }
}
