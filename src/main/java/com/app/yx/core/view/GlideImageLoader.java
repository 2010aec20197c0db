package com.app.yx.core.view;

import android.content.Context;
import android.widget.ImageView;

import com.app.yx.core.glide.ImageLoader2;
import com.youth.banner.loader.ImageLoader;

/**
 * Puts a banner's image URLs into its pages with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader2.loadImage(context, (String) path, imageView);
    }
}
