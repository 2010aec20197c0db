package com.app.yx.core.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * Shares a saved image to WeChat or QQ through the system share intent.
 */
public class ShareUtil {

    /**
     * Package names passed to setPackage for the direct share.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    /**
     * With direct true the image goes straight to WeChat, with false through the system chooser.
     */
    public static void shareImageToWechat(Activity activity, File image, boolean direct) {
        shareImage(activity, image, direct ? WECHAT : null, "请先安装微信");
    }

    /**
     * With direct true the image goes straight to QQ, with false through the system chooser.
     */
    public static void shareImageToQq(Activity activity, File image, boolean direct) {
        shareImage(activity, image, direct ? QQ : null, "请先安装QQ");
    }

    /**
     * The image is put into the media store so the receiving app gets a content URI it may read.
     */
    private static void shareImage(Activity activity, File image, String packageName, String notInstalled) {
        String uri;
        try {
            // Each call adds a new copy of the image to the gallery. Any failure ends the share
            // without a message.
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.getAbsolutePath(), image.getName(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Null when the media store does not accept the image.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // Lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName == null) {
                // A null title shows the chooser's default title.
                activity.startActivity(Intent.createChooser(intent, null));
            } else {
                // Only this app may take the intent. If it is missing, ActivityNotFoundException
                // leads to the toast.
                intent.setPackage(packageName);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Posted to the UI thread so the toast also works when called from another thread.
            activity.runOnUiThread(() -> Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show());
        }
    }
}
