/*
 * Parses three releases from JSON with Gson and sorts them with Collections.sort, so the test
 * rests on VersionEntity's natural ordering putting the highest version number first.
 */
package com.bravalin.insait.model.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The update prompt offers the first release after sorting: the newest, by version number. */
public class VersionEntityTest {

    @Test
    public void sortingPutsTheNewestReleaseFirst() {
        List<VersionEntity> list = new Gson().fromJson(
                "[{\"version\":\"2.9.1\"},{\"version\":\"2.10.0\",\"forceUpdate\":true,\"remark\":\"fixes\"},{\"version\":\"2.9\"}]",
                new TypeToken<List<VersionEntity>>() {}.getType());
        // A plain string order would misplace 2.10.0, so these checks need each dot-separated part
        // compared as a number, with 2.9.1 also ranking above the shorter 2.9.
        Collections.sort(list);
        assertEquals("2.10.0", list.get(0).getVersion());
        assertEquals("2.9.1", list.get(1).getVersion());
        assertEquals("2.9", list.get(2).getVersion());
    }
}
