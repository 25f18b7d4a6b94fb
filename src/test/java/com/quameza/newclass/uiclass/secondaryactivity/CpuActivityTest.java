/*
 * Tests the CPU cooler. The temperature is written to a temporary file that
 * AppInitializer.thermalFile points at, in thousandths of a degree. The cooler screen counts down
 * from it and passes the degrees cooled to a result screen. The file reference is swapped in
 * before each test and restored after, so other tests keep their own. The checks also show that
 * AppInitializer stores and reads back the lower temperature, and that no result opens when the
 * screen is destroyed mid-run.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import static com.quameza.newclass.uiclass.secondaryactivity.BoostActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quameza.security.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class CpuActivityTest {
    /**
     * Captured when the test instance is built, before setUp replaces it, so tearDown can put the
     * earlier file back.
     */
    private final File savedThermal = AppInitializer.thermalFile;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
        AppInitializer.thermalFile = File.createTempFile("thermal", null);
        AppInitializer.thermalFile.deleteOnExit();
    }

    @After
    public void tearDown() {
        AppInitializer.thermalFile = savedThermal;
    }

    /** Runs the cooler at the given temperature; returns the degrees it hands the result. */
    private int cool(int degrees) throws Exception {
        // The file holds thousandths of a degree with a trailing newline, so 55 is written as
        // 55000.
        Files.write(AppInitializer.thermalFile.toPath(), (degrees * 1000 + "\n").getBytes());
        ActivityController<CpuActivity> controller = Robolectric.buildActivity(CpuActivity.class).create();
        CpuActivity activity = controller.get();
        TextView residue = activity.findViewById(R.id.tv_residue);
        // Right after create, the residue already shows the temperature read from the file.
        assertEquals(String.valueOf(degrees), residue.getText().toString());
        controller.start().postCreate(null).resume().visible();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CpuResultAdActivity.class.getName(), next.getComponent().getClassName());
        int cooled = next.getIntExtra("value", -1);
        // The count-down ends on the cooled temperature.
        assertEquals(String.valueOf(degrees - cooled), residue.getText().toString());
        return cooled;
    }

    private CpuResultAdActivity showResult(int cooled) throws Exception {
        Intent intent = new Intent(context, CpuResultAdActivity.class).putExtra("value", cooled);
        CpuResultAdActivity result = Robolectric.buildActivity(CpuResultAdActivity.class, intent).setup().get();
        waitFor(() -> !result.animThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, result.mHeadRoot.getVisibility());
        return result;
    }

    @Test
    public void coolerCountsDownAndHomeShowsTheLowerTemperature() throws Exception {
        int cooled = cool(55);
        // Down to 35-39, below the 40 degree threshold.
        assertTrue("cooled " + cooled, cooled >= 16 && cooled <= 20);

        CpuResultAdActivity result = showResult(cooled);
        // The result shows the drop with a minus sign, for example -18.
        assertEquals("-" + cooled, result.mAnimText.getText().toString());
        assertEquals(context.getString(R.string.safe_head_cpu_desc1), result.mHeadText.getText().toString());

        AppInitializer stats = AppInitializer.getInstance(context);
        // After refresh, the stats report 55 minus the cooled degrees, not the 55 still written in
        // the file.
        stats.refresh();
        assertEquals(55 - cooled, stats.getCpuTemp());
        // The next cooler starts from there too.
        assertEquals(55 - cooled, stats.getResidueCount());
    }

    @Test
    public void coolNothingAt25ShowsSafeText() throws Exception {
        // At 25 degrees nothing is cooled, the head text is the safe-temperature string, and the
        // stored temperature stays 25.
        assertEquals(0, cool(25));
        CpuResultAdActivity result = showResult(0);
        assertEquals(context.getString(R.string.safe_head_cpu_temp), result.mHeadText.getText().toString());
        AppInitializer stats = AppInitializer.getInstance(context);
        stats.refresh();
        assertEquals(25, stats.getCpuTemp());
    }

    @Test
    public void coolerDestroyedMidwayOpensNoResult() throws Exception {
        Files.write(AppInitializer.thermalFile.toPath(), "55000\n".getBytes());
        ActivityController<CpuActivity> controller = Robolectric.buildActivity(CpuActivity.class).create().start().postCreate(null).resume();
        CpuActivity activity = controller.get();
        // A rotation destroys the screen without finishing it while its timeline runs.
        controller.pause().stop().destroy();
        // The timeline thread is waited for and its posts drained; a result started by either
        // would fail the null check.
        waitFor(() -> !activity.animationThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void coolingFollowsTemperatureBands() throws Exception {
        int warm = cool(35);
        // 35 degrees still cools by between 1 and 5 degrees.
        assertTrue("35: " + warm, warm >= 1 && warm <= 5);
        // At the threshold itself nothing is cooled.
        assertEquals(0, cool(40));
    }
}
