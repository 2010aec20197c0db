package com.app.yx.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the app's images into views with Glide.
 */
public class GlideUtil {

    /**
     * Corner radius in pixels of the card images, the same as the cards' own corners.
     */
    private static final int CARD_RADIUS = 15;

    /**
     * Loads the URL with no crop, size or corner options. GlideImageLoader routes every banner
     * page through here.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Fetches the image into Glide's caches without showing it.
     */
    public static void preload(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    /**
     * With crop true the image fills the view and is cropped; with false it is shown whole.
     */
    public static void loadImageWithOption(Context context, String url, boolean crop, ImageView imageView) {
        Glide.with(context).load(url).apply(cropOptions(crop)).into(imageView);
    }

    /**
     * Shared by loadImageWithOption and GifLoader, so stills and GIFs crop the same way.
     */
    private static RequestOptions cropOptions(boolean crop) {
        return crop ? new RequestOptions().centerCrop() : new RequestOptions().fitCenter();
    }

    /**
     * Loads the image at the given size in pixels.
     */
    public static void loadResized(Context context, String url, int width, int height, ImageView imageView) {
        // The image is decoded at width by height pixels, whatever the view's size.
        Glide.with(context).load(url).apply(new RequestOptions().override(width, height)).into(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Loads the image cropped to the view with the chosen corners rounded like the cards.
     */
    public static void loadImage(Context context, String url, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, ImageView imageView) {
        // The transform crops to the view itself before rounding, so no crop option is added here.
        RoundedCornersTransform corners = new RoundedCornersTransform(CARD_RADIUS, topLeft, topRight, bottomLeft, bottomRight);
        Glide.with(context).load(url).apply(new RequestOptions().transform(corners)).into(imageView);
    }

    /**
     * Loads the resource cropped to the view with the chosen corners rounded by radius pixels.
     */
    public static void load(Context context, int resId, float radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, ImageView imageView) {
        // The cast drops the fraction: a radius of 7.8 rounds the corners by 7 pixels.
        RoundedCornersTransform corners = new RoundedCornersTransform((int) radius, topLeft, topRight, bottomLeft, bottomRight);
        Glide.with(context).load(resId).apply(new RequestOptions().transform(corners)).into(imageView);
    }

    /**
     * Plays an animated GIF, cropped to fill the view or shown whole as with loadImageWithOption.
     */
    public static class GifLoader {

        /**
         * asGif requests an animated GifDrawable, so the result plays in the view.
         */
        public static void load(Context context, String url, boolean crop, ImageView imageView) {
            Glide.with(context).asGif().load(url).apply(cropOptions(crop)).into(imageView);
        }
    }
}
