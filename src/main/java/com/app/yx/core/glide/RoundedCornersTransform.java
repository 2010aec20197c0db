/*
 * Glide bitmap transformation: transform centre-crops the source to the target size, then rounds
 * each chosen corner by radius pixels and leaves the others square. equals, hashCode and
 * updateDiskCacheKey are all built from radius and a four-bit corner mask, so Glide shares cached
 * results only between transforms with the same radius and corners.
 */
package com.app.yx.core.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the image to fill its view, then rounds the chosen corners by the radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * The class name as bytes, mixed into the disk cache key so that this transform's keys differ
     * from those of other transformations.
     */
    private static final byte[] ID = "com.app.yx.core.glide.RoundedCornersTransform".getBytes(StandardCharsets.UTF_8);

    private final int radius;
    private final boolean topLeft;
    private final boolean topRight;
    private final boolean bottomLeft;
    private final boolean bottomRight;

    /**
     * Rounds all four corners.
     */
    public RoundedCornersTransform(Context context, int radius) {
        this(radius, true, true, true, true);
    }

    RoundedCornersTransform(int radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.radius = radius;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // TransformationUtils takes the corners clockwise (top-left, top-right, bottom-right,
        // bottom-left), hence the swapped order of the last two.
        return TransformationUtils.roundedCorners(pool, cropped, corner(topLeft), corner(topRight), corner(bottomRight), corner(bottomLeft));
    }

    private float corner(boolean rounded) {
        return rounded ? radius : 0;
    }

    private int flags() {
        // One bit per corner: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right. For example,
        // rounding only the two top corners gives 3.
        return (topLeft ? 1 : 0) | (topRight ? 2 : 0) | (bottomLeft ? 4 : 0) | (bottomRight ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).flags() == flags();
    }

    @Override
    public int hashCode() {
        // ID.length*31 is a constant, and flags is below 16, so radius*16+flags differs for every
        // distinct radius and mask. Radius 15 with the top corners gives 240+3 on top of the
        // constant.
        return ID.length * 31 + radius * 16 + flags();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Writes eight bytes, radius and then the mask, each as a big-endian int. Radius 15 with
        // the top corners writes 0,0,0,15,0,0,0,3.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(flags()).array());
    }
}
