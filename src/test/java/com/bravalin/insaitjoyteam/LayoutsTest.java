package com.bravalin.insaitjoyteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.ble.view.ShinStepView;
import com.bravalin.insaitjoyteam.ble.view.ShinSyncStepView;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every layout inflates with the views its code finds in it: each binding class through its own
 * inflate (bind() throws on a missing id or a view of another class), and the three layouts
 * without a binding through the views and adapter that inflate them.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private static final String BINDINGS = "com.bravalin.insaitjoyteam.databinding";

    private Context context;

    @Before
    public void setUp() {
        // Under the app itself (BaseApp: several views read it while they are built) with the app's
        // theme, which the material views require.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // SimpleDraweeView cannot be built before Fresco is set up.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> names = bindingNames();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName(BINDINGS + "." + name);
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException mergeLayout) {
                    // A <merge> layout has no root of its own: it is inflated into a parent.
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new LinearLayout(context));
                }
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertEquals(166, names.size());
    }

    @Test
    public void syncStepsFindTheirViews() {
        // view_shin_syn_step and, in each of its three steps, view_step.
        ShinSyncStepView steps = new ShinSyncStepView(context);
        steps.changeStepType(3, ShinStepView.ShinStepState.SUCCESS);
        assertEquals(1.0f, steps.findViewById(R.id.line_2).getAlpha(), 0f);
        assertEquals(View.VISIBLE, steps.findViewById(R.id.view_step_3).findViewById(R.id.img_step_type).getVisibility());
    }

    @Test
    public void sensorListRowHasItsNameAndCheckBox() throws Exception {
        // The debug screen's adapter, found by name like the bindings.
        Object adapter = Class.forName("com.bravalin.insait.modules.setting.debug.ShinSensorListAdapter")
                .getConstructor(Context.class, List.class)
                .newInstance(context, Collections.singletonList(null));
        View row = (View) adapter.getClass()
                .getMethod("getView", int.class, View.class, ViewGroup.class)
                .invoke(adapter, 0, null, new LinearLayout(context));
        assertTrue(row.findViewById(R.id.shin_sensor_item_info) instanceof TextView);
        assertTrue(row.findViewById(R.id.shin_sensor_item_checkBox) instanceof CheckBox);
    }

    /** The binding classes compiled into the build, by their class files. */
    private static List<String> bindingNames() throws Exception {
        File dir = new File(LayoutsTest.class.getClassLoader()
                .getResource(BINDINGS.replace('.', '/')).toURI());
        List<String> names = new ArrayList<>();
        for (String file : dir.list()) {
            if (file.endsWith("Binding.class")) {
                names.add(file.substring(0, file.length() - ".class".length()));
            }
        }
        Collections.sort(names);
        return names;
    }
}
