/*
 * Looks up the refresh layout, the grid and the back-to-top button in the fragment's root view and
 * stores them in JxFragment's fields. Taps on the button reach onClicked through a debouncing
 * listener. unbind undoes this once, clearing the fields and the listener.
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

public class JxFragment_ViewBinding implements Unbinder {
    private JxFragment target;

    private View moveTopView;

    @UiThread
    public JxFragment_ViewBinding(final JxFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_jx_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_jx_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The button is looked up first as a plain View, kept for unbind, and then cast to
        // FrameLayout for the field.
        view = Utils.findRequiredView(source, R.id.home_jx_move_top, "field 'moveTop' and method 'onClicked'");
        target.moveTop = Utils.castView(view, R.id.home_jx_move_top, "field 'moveTop'", FrameLayout.class);
        moveTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JxFragment target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;

        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
