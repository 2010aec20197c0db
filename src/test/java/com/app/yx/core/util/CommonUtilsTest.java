/*
 * Runs CommonUtils helpers under Robolectric with native graphics, so bitmaps have real sizes:
 * scaleBitmap with one side passed as 0, and showToast called from a thread that is not the main
 * one.
 */
package com.app.yx.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonUtilsTest {

    @Test
    public void scalingToOneSideKeepsTheProportions() {
        Bitmap origin = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A side passed as 0 is derived from the other to keep the 2:1 ratio: height 50 gives
        // width 200 * 50 / 100 = 100, and width 100 gives height 100 * 100 / 200 = 50.
        Bitmap byHeight = CommonUtils.scaleBitmap(origin, 0, 50);
        assertEquals(100, byHeight.getWidth());
        assertEquals(50, byHeight.getHeight());
        Bitmap byWidth = CommonUtils.scaleBitmap(origin, 100, 0);
        assertEquals(100, byWidth.getWidth());
        assertEquals(50, byWidth.getHeight());
    }

    @Test
    public void aToastFromAWorkerThreadShowsAndTheWorkerGoesOn() throws InterruptedException {
        Thread worker = new Thread(() -> CommonUtils.showToast("提交成功"));
        worker.setDaemon(true);
        worker.start();
        // The worker must finish within two seconds without the main looper running; the toast
        // only appears once the looper is idled below.
        worker.join(2000);
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
