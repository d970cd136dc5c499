/*
 * Sends plotter paths through the manager to the fake cutter and compares the exact job it
 * received. This covers centring on the paper, mirroring, splitting pen-up moves into steps, and
 * sending long jobs in packets.
 */
package com.inuker.bluetooth.library.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.inuker.bluetooth.library.FakeCutter;
import com.meltafen.mos.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cut file's transform (device.md 3.6), read back from what the fake cutter received. */
@RunWith(RobolectricTestRunner.class)
public class CutTransformTest {

    @Rule
    public final TestRule screens = StandIns.closeScreens();

    @After
    public void resetCutter() {
        StandIns.resetCutter();
    }

    private final List<Integer> progress = new ArrayList<>();

    /**
     * Sends plt with fixed sizes 180 and 100 and the given mirror flags, records each progress
     * value, and blocks until the send completes. Any error fails the test.
     */
    private String cut(String plt, boolean bh, boolean bv) {
        BluetoothManager manager = StandIns.cutter();
        boolean[] done = {false};
        progress.clear();
        manager.sendCut(plt, "t.plt", 180, 100, bh, bv, 0).subscribe(progress::add, e -> fail(e.getMessage()), () -> done[0] = true);
        StandIns.waitFor(() -> done[0]);
        return FakeCutter.lastJob;
    }

    @Test
    public void pathIsCentredOnThePaperAndFirstPenUpMovesAreSplitFromTheOrigin() {
        String plt = "IN;PU0,0;PD400,0,400,400;PU0,0;";
        // The same path mirrored across x: the pen-down points swap from 1900 to 1500 and the
        // approach ends at 1900.
        assertEquals("IN;PA;PU500,1033;PU1000,2066;PU1500,3100;PD1900,3100;PD1900,3500;PU500,1033;PU1000,2066;PU1500,3100;;PG;", cut(plt, false, false));
        assertEquals("IN;PA;PU633,1033;PU1266,2066;PU1900,3100;PD1500,3100;PD1500,3500;PU633,1033;PU1266,2066;PU1900,3100;;PG;", cut(plt, true, false));
    }

    @Test
    public void mirrorsKeepTheOutlineInPlace() {
        // With both mirrors a path drawn right and down comes back drawn left and up, in the same
        // place.
        assertEquals("IN;PA;PU650,1133;PU1300,2266;PU1950,3400;PD1450,3400;PD1450,3200;;PG;", cut("IN;PU1000,100;PD1500,100,1500,300;", true, true));
    }

    @Test
    public void longPenUpMoveInsideASegmentStepsTowardItsTarget() {
        // The pen-up move inside the segment, from 200,3000 to 3200,3600, arrives as three equal
        // steps.
        assertEquals("IN;PA;PU66,1000;PU132,2000;PU200,3000;PU1200,3200;PU2200,3400;PU3200,3600;PD3200,3000;;PG;", cut("IN;PU0,0,3000,600;PD3000,0;", false, false));
    }

    @Test
    public void longJobGoesPacketByPacket() {
        StringBuilder plt = new StringBuilder("IN;PD0,0");
        // One start point plus 100 zigzag points, so the job should hold 101 pen-down commands.
        for (int i = 1; i <= 100; i++) plt.append(',').append(i * 10).append(',').append(i % 2 * 10);
        String job = cut(plt + ";", false, false);
        // Splitting on "PD" gives one more piece than there are matches, so the count is length
        // minus one.
        assertEquals(101, job.split("PD").length - 1);
        // Progress rises in four quarter steps, ending at 100.
        assertEquals(Arrays.asList(25, 50, 75, 100), progress);
    }

    @Test
    public void jobOfMoreThanFiveHundredPacketsArrivesWhole() {
        StringBuilder plt = new StringBuilder("IN;PD0,0");
        // With 20001 points the job must arrive with none lost.
        for (int i = 1; i <= 20000; i++) plt.append(',').append(i % 100 * 10).append(',').append(i % 2 * 10);
        assertEquals(20001, cut(plt + ";", false, false).split("PD").length - 1);
    }
}
