/*
 * Checks TelephoneUtils.isMobilePhoneNum against accepted numbers and rejected accounts.
 */
package com.bravalin.insaitjoyteam.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelephoneUtilsTest {

    /** Registration and password reset send an account as "phone" only when it is a mobile number. */
    @Test
    public void mobileNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(TelephoneUtils.isMobilePhoneNum("13812345678"));
        assertTrue(TelephoneUtils.isMobilePhoneNum("19912345678"));
        // A second digit of 2 is outside the 3 to 9 range.
        assertFalse(TelephoneUtils.isMobilePhoneNum("12812345678"));
        // Ten digits, one short of eleven.
        assertFalse(TelephoneUtils.isMobilePhoneNum("1381234567"));
        // An e-mail account is not a mobile number.
        assertFalse(TelephoneUtils.isMobilePhoneNum("player@example.com"));
        // null gives false rather than an exception.
        assertFalse(TelephoneUtils.isMobilePhoneNum(null));
    }
}
