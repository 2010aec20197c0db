package com.app.yx.core.view.adsortbent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a row of a ParentRecyclerView. Drags that start on it are its own; what it cannot
 * scroll it hands to the parent through nested scrolling.
 */
public class ChildRecyclerView extends RecyclerView {

    /**
     * No behaviour of its own. ParentRecyclerView recognises it by type to leave drags that start
     * on it to it.
     */
    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
