/*
 * Each test builds an EditText whose only filter is a NameLengthFilter with a limit of 24, then
 * checks which text survives setText and append.
 */
package com.bravalin.insait.common.helper;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The name fields of the profile and member screens take 24 units, a Chinese character counting two. */
@RunWith(RobolectricTestRunner.class)
public class NameLengthFilterTest {

    /**
     * Every test gets a new field, so no text carries over between tests.
     */
    private EditText nameField() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(new InputFilter[]{new NameLengthFilter(24)});
        return edit;
    }

    @Test
    public void cutsATypedNameAtTheLimit() {
        EditText edit = nameField();
        // The name is 29 characters long; only the first 24 are kept.
        edit.setText("Christopher Alexander Johnson");
        assertEquals("Christopher Alexander Jo", edit.getText().toString());
    }

    @Test
    public void countsAChineseCharacterAsTwoAndDropsOneThatNoLongerFits() {
        EditText edit = nameField();
        edit.setText("abcdefghijklmnopqrstuvw");  // 23 units
        edit.append("张");                         // needs 2, one is left
        assertEquals("abcdefghijklmnopqrstuvw", edit.getText().toString());
        edit.setText("张三丰李四王五赵六钱七孙八周九");  // 15 characters, 30 units
        // Twelve characters use exactly the 24 units, so everything from the thirteenth on is
        // dropped.
        assertEquals("张三丰李四王五赵六钱七孙", edit.getText().toString());
    }
}
