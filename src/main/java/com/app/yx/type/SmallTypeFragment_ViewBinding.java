/*
 * Butter Knife binding for SmallTypeFragment. The constructor finds the refresh layout and the
 * parent list in the inflated view and assigns them to the fragment's package-visible fields, and
 * it throws if either view is missing or of the wrong type. unbind clears both fields.
 */
package com.app.yx.type;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yx.core.view.adsortbent.ParentRecyclerView;
import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class SmallTypeFragment_ViewBinding implements Unbinder {
    private SmallTypeFragment target;

    @UiThread
    public SmallTypeFragment_ViewBinding(SmallTypeFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.type_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.parentRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_parent_recycler, "field 'parentRecyclerView'", ParentRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallTypeFragment target = this.target;
        // target is cleared after the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.parentRecyclerView = null;
    }
}
