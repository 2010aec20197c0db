/*
 * Looks up views in a DetailActivity layout, stores them on the activity's fields and sends clicks
 * on six of them to its onClicked method; unbind later reverses all of this. The constructor
 * searches under the given source view by id, casts each view to its field's type and assigns it
 * to the target. The clickable views are also kept in this object's own fields so unbind can
 * detach their listeners. unbind may run only once after construction; a second call throws.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared.
   */
  private DetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the five view fields below serve
   * the same purpose.
   */
  private View backView;

  private View titleBackView;

  private View moveTopView;

  private View collectView;

  private View shareView;

  private View purchaseView;

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not an ImageView. The assignment inside the call keeps the raw view in view so its listener
    // can be attached next.
    target.mBack = Utils.castView(
        view = Utils.findRequiredView(source, R.id.detail_back, "field 'mBack' and method 'onClicked'"), R.id.detail_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. All six clickable views call the same onClicked, which must tell them apart by v's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
    // No cast, so any view type is accepted for this id.
    target.placeholdView = Utils.findRequiredView(source, R.id.detail_head_plview, "field 'placeholdView'");
    target.titleBack = Utils.castView(
        view = Utils.findRequiredView(source, R.id.detail_backb, "field 'titleBack' and method 'onClicked'"), R.id.detail_backb, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // These three tabs and the layouts below are only looked up; no listener is attached here.
    target.itemTab = Utils.findRequiredViewAsType(source, R.id.detail_title_bb, "field 'itemTab'", RadioButton.class);
    target.detailTab = Utils.findRequiredViewAsType(source, R.id.detail_title_xq, "field 'detailTab'", RadioButton.class);
    target.recommendTab = Utils.findRequiredViewAsType(source, R.id.detail_title_tj, "field 'recommendTab'", RadioButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_parent_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.castView(
        view = Utils.findRequiredView(source, R.id.detail_move_top, "field 'moveTop' and method 'onClicked'"), R.id.detail_move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);
    target.mCollect = Utils.castView(
        view = Utils.findRequiredView(source, R.id.detail_btm_collect, "field 'mCollect' and method 'onClicked'"), R.id.detail_btm_collect, "field 'mCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mShare = Utils.castView(
        view = Utils.findRequiredView(source, R.id.detail_btm_share, "field 'mShare' and method 'onClicked'"), R.id.detail_btm_share, "field 'mShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mPurchase = Utils.castView(
        view = Utils.findRequiredView(source, R.id.detail_btm_purchase, "field 'mPurchase' and method 'onClicked'"), R.id.detail_btm_purchase, "field 'mPurchase'", TextView.class);
    purchaseView = view;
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
    // The field is copied, checked and then nulled before any clearing, so a second unbind fails
    // fast instead of nulling the fields again.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.headLayout = null;
    target.placeholdView = null;
    target.titleBack = null;
    target.itemTab = null;
    target.detailTab = null;
    target.recommendTab = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
    target.btmLayout = null;
    target.mCollect = null;
    target.mShare = null;
    target.mPurchase = null;

    // Clearing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives it cannot keep it reachable or call onClicked on it.
    backView.setOnClickListener(null);
    backView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
