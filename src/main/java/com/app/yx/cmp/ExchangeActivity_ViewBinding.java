/*
 * Binds the title layout, back button and parent RecyclerView of an ExchangeActivity to its fields
 * from a source view, and routes back-button clicks to onClicked through a debouncing listener
 * that drops rapid repeat taps. unbind clears those fields and the listener, and a second unbind
 * throws.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.adsortbent.ParentRecyclerView;

public class ExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as used up.
     */
    private ExchangeActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View backView;

    @UiThread
    public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
        this.target = target;
        // The required-view lookups fail when the id is missing from the layout; the string names
        // the field in that error.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tixian_title_layout, "field 'titleLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.excharge_back, "field 'mBack' and method 'onClicked'");
        target.mBack = Utils.castView(view, R.id.excharge_back, "field 'mBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tixian_parent_recycler, "field 'mRecyclerView'", ParentRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call hits the check above.
        this.target = null;

        target.titleLayout = null;
        target.mBack = null;
        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
