/*
 * Binds MaterialFragment's refresh layout, recycler and move-top view by id, and routes taps on
 * the move-top view to MaterialFragment.onClick through a debouncing listener. unbind clears those
 * fields and the listener. The target is nulled first, so a second unbind throws
 * IllegalStateException.
 */
package com.app.yx.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class MaterialFragment_ViewBinding implements Unbinder {
    private MaterialFragment target;

    private View moveTopView;

    @UiThread
    public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into its error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.material_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.material_move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(view, R.id.material_move_top, "field 'moveTop'", FrameLayout.class);
        // Kept so unbind can remove the click listener after the target's field has been cleared.
        moveTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;

        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
