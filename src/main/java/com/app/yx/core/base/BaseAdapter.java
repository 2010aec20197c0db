package com.app.yx.core.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Base of the app's list adapters: one item layout, rows held by RecyclerViewHolder.
 */
public class BaseAdapter<T> extends BaseQuickAdapter<T, RecyclerViewHolder> {

    /**
     * The size unit rows are laid out in: the launcher icon size, set before each row binds.
     */
    protected int contextWidth;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected RecyclerViewHolder createBaseViewHolder(View view) {
        // Every row holder is a RecyclerViewHolder, so convert always receives one.
        return new RecyclerViewHolder(view);
    }

    /**
     * Subclasses bind the row after calling this.
     */
    @Override
    protected void convert(RecyclerViewHolder helper, T item) {
        // Re-read on every bind, so each row uses the current icon size. A subclass must call
        // super before using contextWidth, or the first row sees 0.
        contextWidth = CommonUtils.getAppIconSize(mContext);
    }

    protected Context getAppContext() {
        return mContext;
    }
}
