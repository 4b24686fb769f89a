package com.bravalin.insaitjoyteam.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insaitjoyteam.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The language setting: the language saved under LOGIN_LANGUAGE is put on the app's resources,
 * and the screens that switch texts by locale follow it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    public void savedLanguageIsAppliedToTheAppResources() {
        BaseApp app = BaseApp.getInstance();

        DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", LanguageType.English.toString());
        DeviceUtil.resetAppLanguage(app);
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(DeviceUtil.isChineseLocale());

        // The setting screen stores the picker's label, which falls back to Chinese.
        DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", LanguageType.China.labelRes);
        DeviceUtil.resetAppLanguage(app);
        assertTrue(DeviceUtil.isChineseLocale());
    }
}
