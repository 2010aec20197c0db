/*
 * Connects SchoolActivity's view fields to the views inside a source View, and later disconnects
 * them. The constructor finds the back button, refresh layout and recycler view by id, failing at
 * once if one is missing or has the wrong type, and sends debounced back-button clicks to
 * onClicked. unbind sets those fields and the click listener back to null; because the activity
 * reference is cleared on the first call, a second call throws IllegalStateException.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class SchoolActivity_ViewBinding implements Unbinder {

  private SchoolActivity activity;
  private View backView;

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.school_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.school_back, "field 'mBack'", ImageView.class);
    // The view is kept here because unbind still has to remove its click listener after
    // target.mBack has been set to null.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.school_easy_refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
