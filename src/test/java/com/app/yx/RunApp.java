package com.app.yx;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.yx.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The run command: `mvn -q test -Dtest=RunApp` (not part of the plain test run). It starts the
 * stand-in server, launches the app from its manifest's launcher intent with the permissions it
 * asks for granted, runs the looper until MainActivity shows and its first replies are in, then
 * prints the texts on screen and writes the screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Permissions are granted before launch, so the app starts as if installed with them.
     */
    @Test
    public void run() throws Exception {
        StandInServer.ensureStarted();
        Host.grantPermissions();
        Activity main = Host.launchUntil(MainActivity.class);
        long settled = System.currentTimeMillis() + 3000;
        Wait.until(() -> System.currentTimeMillis() > settled);

        System.out.println("== " + main.getClass().getName());
        printTexts(main.getWindow().getDecorView());
        // The shown list keeps dismissed dialogs, so only those still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
        }

        View screen = main.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the 360x640 dp screen gives a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels only under the native graphics mode set on the class.
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so it is not descended into.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts with some area on screen are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
