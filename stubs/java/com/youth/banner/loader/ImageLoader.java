/*
 * Stand-in for youth banner 1.4 (com.youth.banner:banner), which no registry here serves: how a
 * Banner puts one of its images into a page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
