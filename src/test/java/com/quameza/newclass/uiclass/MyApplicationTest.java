/*
 * Checks what app start leaves behind: a "FIRST_INTER_TIME" preference holding a past time, and a
 * byte-for-byte copy of the viruses.db asset in the files directory.
 */
package com.quameza.newclass.uiclass;

import static org.junit.Assert.*;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void firstStartStoresTimeAndCopiesVirusDb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long first = PrefUtils.getLong(app, "FIRST_INTER_TIME", 0);
        // first > 0 rules out the default 0 that getLong returns when the key is missing.
        assertTrue(first > 0 && first <= System.currentTimeMillis());
        File db = new File(app.getFilesDir(), "viruses.db");
        try (InputStream asset = app.getAssets().open("viruses.db")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(db.toPath()));
        }
    }
}
