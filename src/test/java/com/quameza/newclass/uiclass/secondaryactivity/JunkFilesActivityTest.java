/*
 * Robolectric tests that drive the junk-file screen from start to finish. Each test writes sized
 * files on emulated external storage and lets the activity scan them. It then checks the list
 * contents, the totals and the selection text. It unticks rows and shows that Clean starts the
 * result activity and deletes only the ticked files. A third test checks the result screen's
 * count-up directly. Because the choreographer is paused before every test, the helpers move the
 * main looper clock by hand with idleFor.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.manager.junk.type.BaseJunkInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.FormatUtils;

@RunWith(RobolectricTestRunner.class)
public class JunkFilesActivityTest {
    /**
     * 1048576 bytes, so 3 * MB is 3145728; the expected sizes below are exact multiples of it.
     */
    private static final long MB = 1024 * 1024;

    /**
     * With the shadow choreographer paused, frames and animations do not run by themselves and
     * advance only when idleFor moves the main looper clock.
     */
    @Before
    public void pauseChoreographer() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void scanListsJunkAndCleanDeletesTickedItems() throws Exception {
        File a = write("Download/a.apk", MB);
        File b = write("b.apk", 3 * MB);
        // Climbs two parents from d.bin to the com.gone.app folder, the whole directory the scan
        // should list and the clean should remove.
        File gone = write("Android/data/com.gone.app/files/d.bin", 2 * MB).getParentFile().getParentFile();
        File log = write("app.log", 1000);

        JunkFilesActivity act = scan();
        ExpandableListView list = act.findViewById(R.id.expand_listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Map<String, Long> apk = new HashMap<>(), junk = new HashMap<>();
        long total = 0;
        // Groups are read by index. Per the checks below, group 2 holds the APKs and group 3 the
        // other junk, and all five groups add to the total.
        for (int g = 0; g < 5; g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                BaseJunkInfo info = (BaseJunkInfo) adapter.getChild(g, c);
                total += info.size;
                if (g == 2 || g == 3) {
                    (g == 2 ? apk : junk).put(info.getName(), info.size);
                }
            }
        }
        assertEquals(Map.of("a.apk", MB, "b.apk", 3 * MB), apk);
        assertEquals(Map.of("com.gone.app", 2 * MB, "app.log", 1000L), junk);
        // The four files make 6 MB + 1000 bytes, so the total must be at least that but may hold
        // up to 100000 bytes of other items the scan finds.
        assertTrue(total >= 6 * MB + 1000 && total < 6 * MB + 100000);
        // Right after the scan, the summary carries the "Select:" prefix and the full size.
        assertEquals("Select:" + FormatUtils.formatSize(total), text(act, R.id.junk_desc_result));

        // Unticking a.apk must lower the summary by exactly one MB, and the prefix is gone from
        // then on.
        box(act, "a.apk").performClick();
        assertEquals(FormatUtils.formatSize(total - MB), text(act, R.id.junk_desc_result));

        act.findViewById(R.id.tv_junk_clean).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JunkCleanAdActivity.class.getName(), next.getComponent().getClassName());
        // The "content" extra carries the selected size, the total minus the unticked 1 MB file.
        assertEquals(total - MB, next.getLongExtra("content", 0));
        // Deletion finishes off the main thread, so this polls up to 500 × 10 ms, five seconds.
        for (int i = 0; i < 500 && (b.exists() || gone.exists() || log.exists()); i++) {
            Thread.sleep(10);
        }
        assertFalse(b.exists() || gone.exists() || log.exists());
        assertTrue(a.exists());
    }

    @Test
    public void uncheckingEveryItemMakesCleanUnclickable() throws Exception {
        write("only.log", 500);
        JunkFilesActivity act = scan();
        View clean = act.findViewById(R.id.tv_junk_clean);
        // A single 500-byte log is enough to make Clean clickable.
        assertTrue(clean.isClickable());
        // This clicks every attached child row's box, which unticks them all.
        for (CheckBox box : boxes(act)) {
            box.performClick();
        }
        assertFalse(clean.isClickable());
        // Ticking the one row back makes Clean clickable again.
        box(act, "only.log").performClick();
        assertTrue(clean.isClickable());
    }

    @Test
    public void resultScreenCountsUpToCleanedSize() throws Exception {
        // The result screen gets 6000000 bytes directly, without a scan before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JunkCleanAdActivity.class)
                .putExtra("content", 6000000L).putExtra("title", "Cleaned");
        JunkCleanAdActivity act = Robolectric.buildActivity(JunkCleanAdActivity.class, intent).setup().get();
        // Waits up to ten seconds for the counting thread, then moves the main looper on 3 s so
        // its posted text updates and the header animation are applied.
        act.animThread.join(10000);
        idleFor(3000);
        String[] parts = FormatUtils.splitSize(6000000L);
        // splitSize returns the number and its unit as two strings, and the final count shows each
        // in its own view.
        assertEquals(parts[0], act.mAnimText.getText().toString());
        assertEquals(parts[1], act.mAnimContentSymbol.getText().toString());
        assertEquals(FormatUtils.formatSize(6000000L) + " Cleaned", act.mHeadText.getText().toString());
        assertEquals(View.VISIBLE, act.mHeadRoot.getVisibility());
    }

    private static JunkFilesActivity scan() throws InterruptedException {
        JunkFilesActivity act = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();
        // The scan's last message reaches the main looper a moment after the worker ends.
        for (int i = 0; i < 500 && !text(act, R.id.junk_desc_result).startsWith("Select:"); i++) {
            Thread.sleep(10);
            idleFor(10);
        }
        // After the prefix appears, another 300 ms of looper time lets the list finish laying out
        // its rows before the tests look for them.
        idleFor(300);
        return act;
    }

    /**
     * Collects checkboxes only from the list's currently attached child views. Rows without a
     * junk_child_check view, such as group headers, give null and are skipped.
     */
    private static List<CheckBox> boxes(JunkFilesActivity act) {
        ExpandableListView list = act.findViewById(R.id.expand_listview);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.junk_child_check);
            if (box != null) {
                boxes.add(box);
            }
        }
        return boxes;
    }

    /**
     * The checkbox's parent is taken as the row, and the row's name text is compared. If no
     * attached row matches, the test fails with an AssertionError.
     */
    private static CheckBox box(JunkFilesActivity act, String name) {
        for (CheckBox box : boxes(act)) {
            View row = (View) box.getParent();
            if (name.equals(((TextView) row.findViewById(R.id.junk_child_name)).getText().toString())) {
                return box;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Creates the parent folders, then sets the file's length, so it has exactly the given size in
     * bytes without any data being written.
     */
    private static File write(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    private static String text(JunkFilesActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Advances the paused main looper by the given milliseconds, running everything due in that
     * window.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
