/*
 * Connects the record screen's views and its back-icon click to fields of
 * LuckyRotaryRecordActivity, and undoes that on unbind. The constructor looks up each required id
 * in source. unbind clears the fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckyRotaryRecordActivity_ViewBinding implements Unbinder {
  private LuckyRotaryRecordActivity target;

  private View backView;

  @UiThread
  public LuckyRotaryRecordActivity_ViewBinding(final LuckyRotaryRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // id looked up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rotary_record_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.rotary_record_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener passes the tap to onClicked, which finishes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.rotary_record_layout, "field 'mainLayout'", LinearLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.rotary_record_list_layout, "field 'listLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rotary_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRotaryRecordActivity target = this.target;
    // target also serves as the bound flag. It is nulled on the first call, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mainLayout = null;
    target.listLayout = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
