package com.app.yx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Does the host's part for the run command and the tests: starts the activity that the manifest's
 * launcher intent names and then each activity the app starts, as the system would.
 */
public final class Host {

    /**
     * Only static helpers; no instances.
     */
    private Host() {
    }

    /** Grants the permissions the manifest asks for, as an install with `adb install -g` does. */
    public static void grantPermissions() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
    }

    /**
     * Launches the app from its launcher intent and starts the activities it opens, one after the
     * other, until an activity of the given class is resumed.
     */
    public static <T extends Activity> T launchUntil(Class<T> target) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If the manifest declares no launcher activity, info is null and the next line throws.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // The launcher intent is made explicit because start needs a component to name the class.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ActivityController<? extends Activity> current = start(launcher);
        // Each pass follows one activity start; a resumed activity of the target class ends the
        // loop.
        while (!target.isInstance(current.get())) {
            // A one-element array, so the lambda can hand out the intent it consumed.
            Intent[] next = new Intent[1];
            Activity activity = current.get();
            // getNextStartedActivity removes the intent it returns, so it is kept here; an
            // activity that never starts another fails after Wait's limit.
            Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            ActivityController<? extends Activity> previous = current;
            current = start(next[0]);
            // Only an activity that finished itself is torn down; others are left as they are, as
            // under a back stack.
            if (previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            }
        }
        return target.cast(current.get());
    }

    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // The intent must name its component; a class that cannot be found becomes an
            // IllegalStateException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start and resume and makes it visible.
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest dialog still showing that holds a view of the given id, or null. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from newest to oldest so the latest match wins; the shown list keeps dialogs
        // already dismissed, hence the isShowing check.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A touch down and up on a view that acts on touches rather than clicks. */
    public static void press(View button) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and the point 0,0.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A touch that goes down at the first height, moves through the others and lifts at the last. */
    public static void touch(View view, float... ys) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // With a single height only a down is sent; two heights give a down and an up with no
            // move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event comes 50 ms after the one before, at a fixed x of 10.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, action, 10, ys[i], 0));
        }
    }

    /** Clicks a view of a dialog and runs what the click posts. */
    public static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
