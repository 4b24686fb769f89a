/*
 * Writes small files under FileUtils' download path and checks the digest, the recursive listing,
 * deletion and the upgrade uri against them.
 */
package com.bravalin.insaitjoyteam.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The firmware upgrade (UpgradeManager, ShinUpgradeManager) keeps a downloaded package only when
 * its MD5 equals the server's, finds the unpacked left/right images by listing the download
 * folder, and hands DFU a uri it can open.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void md5IsTheLowerCaseHexTheServerSends() throws IOException {
        File file = new File(FileUtils.getDownPath("md5check.zip"));
        write(file, "abc");
        // The digest is 32 lower-case hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.getFileMD5(file));
        // A missing file gives null rather than an exception.
        assertNull(FileUtils.getFileMD5(new File(file.getParentFile(), "missing.zip")));
    }

    @Test
    public void unpackedFirmwareFolderIsListedAndMissingFolderIsNull() throws IOException {
        // A folder that was never written gives null, not an empty list.
        assertNull(FileUtils.getAllFilePath(FileUtils.getDownPath("shinguard9.9")));

        File dir = new File(FileUtils.getDownPath("shinguard1.2"));
        write(new File(dir, "app-L.zip"), "l");
        // The nested file counts too, so the listing descends into sub: one top-level and one
        // nested file make 2.
        write(new File(dir, "sub/app-R.zip"), "r");
        List<String> paths = FileUtils.getAllFilePath(dir.getAbsolutePath());
        assertEquals(2, paths.size());
        assertTrue(paths.contains(new File(dir, "sub/app-R.zip").getAbsolutePath()));

        // delete removes the folder with everything in it.
        assertTrue(FileUtils.delete(dir.getAbsolutePath()));
        assertFalse(dir.exists());
    }

    @Test
    public void upgradePathIsAFileUriOfThePackage() {
        String path = FileUtils.getDownPath("abc.zip");
        // The returned string is a file uri whose path is the package path unchanged.
        Uri uri = Uri.parse(FileUtils.getSensorUpgradePath(path));
        assertEquals("file", uri.getScheme());
        assertEquals(path, uri.getPath());
        // An empty path gives null.
        assertNull(FileUtils.getSensorUpgradePath(""));
    }

    private static void write(File file, String text) throws IOException {
        // Creates the parent folders, including sub for the nested file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
