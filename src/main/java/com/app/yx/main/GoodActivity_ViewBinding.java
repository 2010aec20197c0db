/*
 * Fills GoodActivity's four view fields from a source view and sends clicks on the back and
 * move-top views to its onClick through debouncing listeners. The constructor must run before the
 * activity uses those fields. unbind nulls the fields and removes both listeners, and a second
 * call throws because target is already null.
 */
package com.app.yx.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class GoodActivity_ViewBinding implements Unbinder {
  private GoodActivity target;

  private View backView;
  private View moveTopView;

  @UiThread
  public GoodActivity_ViewBinding(GoodActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.good_list_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.good_list_back, "field 'mBack'", ImageView.class);
    // backView and moveTopView keep their own references so unbind can detach the listeners after
    // the activity's fields are cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.good_list_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.good_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.good_list_move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.good_list_move_top, "field 'moveTop'", FrameLayout.class);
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
    GoodActivity target = this.target;
    // Setting target to null before anything else is what makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    backView.setOnClickListener(null);
    backView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;

  }
}
