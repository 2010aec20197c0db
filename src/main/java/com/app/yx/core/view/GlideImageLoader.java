package com.app.yx.core.view;

import android.content.Context;
import android.widget.ImageView;

import com.app.yx.core.glide.GlideUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * Puts a banner's image URLs into its pages with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every banner item must be a String URL. Any other type throws ClassCastException.
        GlideUtil.loadImage(context, (String) path, imageView);
    }
}
