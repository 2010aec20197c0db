/*
 * Binds the views of BannerListActivity's inflated layout into the activity's fields and routes
 * clicks on the back and move-top views to onClicked. unbind undoes both steps. Each lookup is a
 * required one, so the layout must contain every listed id when this constructor runs.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class BannerListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BannerListActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View viewBannerListBack;

  private View viewBannerListMoveTop;

  @UiThread
  public BannerListActivity_ViewBinding(final BannerListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id cannot be found.
    target.mHolder = Utils.findRequiredView(source, R.id.banner_list_pholder, "field 'mHolder'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.banner_list_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.banner_list_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.banner_list_back, "field 'mBack'", TextView.class);
    viewBannerListBack = view;
    // The debouncing listener suppresses repeated clicks that come in quick succession, so a
    // double tap does not call onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.banner_list_title_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.banner_list_title_text, "field 'mTitleText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.banner_list_refresh_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.banner_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The move-top view is bound both as a FrameLayout field and as a click source.
    view = Utils.findRequiredView(source, R.id.banner_list_move_top, "field 'moveTopLayout' and method 'onClicked'");
    target.moveTopLayout = Utils.castView(view, R.id.banner_list_move_top, "field 'moveTopLayout'", FrameLayout.class);
    viewBannerListMoveTop = view;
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
    BannerListActivity target = this.target;
    // A second call to unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHolder = null;
    target.mTitleLayout = null;
    target.mBack = null;
    target.mTitleImg = null;
    target.mTitleText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTopLayout = null;

    // Clearing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    viewBannerListBack.setOnClickListener(null);
    viewBannerListBack = null;
    viewBannerListMoveTop.setOnClickListener(null);
    viewBannerListMoveTop = null;
  }
}
