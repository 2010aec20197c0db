package com.app.yx.core.view.recycler;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of every list in the app, with two helpers for the card rows.
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    /**
     * Returns this so several holder calls can be chained on one row.
     */
    public RecyclerViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    /**
     * Gives the view a white card background with the corner radius in pixels.
     */
    public RecyclerViewHolder setBackgroundCorner(int viewId, int radius) {
        // A new drawable is made on each call, so rows never share one background or its state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        getView(viewId).setBackground(drawable);
        return this;
    }
}
