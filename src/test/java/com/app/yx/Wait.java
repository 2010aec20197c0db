package com.app.yx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for replies that arrive from OkHttp's threads. */
public final class Wait {

    /**
     * Only static helpers; no instances.
     */
    private Wait() {
    }

    /** Runs the main looper as until does for the given time, letting replies and posted steps arrive. */
    public static void idleFor(long millis) {
        // The time is wall-clock time, not the looper's clock.
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() >= end);
    }

    public static void until(BooleanSupplier condition) {
        // Any wait fails with an AssertionError after 15 seconds of wall time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round also moves the looper's clock 100 ms, so delayed posts due in that span
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after idling, so a condition that already holds still runs the looper once.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                // The pause gives OkHttp's threads time to post their replies to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
