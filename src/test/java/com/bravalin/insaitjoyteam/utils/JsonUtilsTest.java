/*
 * Feeds byte arrays to JsonUtils.byteToJsonObject and checks that a JSON object body parses while
 * other bodies give null.
 */
package com.bravalin.insaitjoyteam.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** BaseHttpResponseHandler counts any body that is not a JSON object as a failed call. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void onlyAJsonObjectBodyIsAResponse() {
        assertEquals(7, JsonUtils.byteToJsonObject("{\"code\":7}".getBytes(StandardCharsets.UTF_8)).get("code").getAsInt());
        // An HTML error page, a JSON array, an empty array and null each give null rather than
        // throwing.
        assertNull(JsonUtils.byteToJsonObject("<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8)));
        assertNull(JsonUtils.byteToJsonObject("[1,2]".getBytes(StandardCharsets.UTF_8)));
        assertNull(JsonUtils.byteToJsonObject(new byte[0]));
        assertNull(JsonUtils.byteToJsonObject(null));
    }
}
