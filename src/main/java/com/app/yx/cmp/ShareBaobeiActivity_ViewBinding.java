/*
 * Links each view field of ShareBaobeiActivity to a view found by id under the given root. Butter
 * Knife's findRequired helpers fail when a view is missing or has the wrong type. Back-button
 * clicks are debounced and sent to the activity's onClick, and raw touches on the button layout
 * are forwarded to its onTouch. Both views are kept so that unbind can remove those listeners.
 * unbind clears every field and may only succeed once.
 */
package com.app.yx.cmp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class ShareBaobeiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private ShareBaobeiActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View backView;

  /**
   * Kept only so that unbind can remove its touch listener.
   */
  private View btnLayoutView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ShareBaobeiActivity_ViewBinding(final ShareBaobeiActivity target, View source) {
    this.target = target;

    // Reused for the two views that get listeners: first the back button, then the button layout.
    View view;
    view = Utils.findRequiredView(source, R.id.detail_share_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.detail_share_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_image_layout, "field 'imageLayout'", LinearLayout.class);
    target.placeHolder = Utils.findRequiredView(source, R.id.detail_share_placehold, "field 'placeHolder'");
    target.loopBanner = Utils.findRequiredViewAsType(source, R.id.detail_share_covers, "field 'loopBanner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.detail_share_title, "field 'title'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_price_layout, "field 'priceLayout'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.detail_share_price, "field 'price'", TextView.class);
    target.sprice = Utils.findRequiredViewAsType(source, R.id.detail_share_sprice, "field 'sprice'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.detail_share_coupon, "field 'coupon'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.detail_share_sales, "field 'sales'", TextView.class);
    target.ewmLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_ewm_layout, "field 'ewmLayout'", RelativeLayout.class);
    target.erweima = Utils.findRequiredViewAsType(source, R.id.detail_share_erweima, "field 'erweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_share_btn_layout, "field 'btnLayout' and method 'onTouch'");
    target.btnLayout = Utils.castView(view, R.id.detail_share_btn_layout, "field 'btnLayout'", FrameLayout.class);
    btnLayoutView = view;
    // Returns the activity's result, which is true on every path, so the layout keeps getting the
    // rest of the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.detail_share_btn, "field 'shareBtn'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.detail_share_indicator, "field 'indicator'", FrameLayout.class);
    target.indText = Utils.findRequiredViewAsType(source, R.id.detail_share_ind_text, "field 'indText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBaobeiActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.imageLayout = null;
    target.placeHolder = null;
    target.loopBanner = null;
    target.title = null;
    target.priceLayout = null;
    target.price = null;
    target.sprice = null;
    target.coupon = null;
    target.sales = null;
    target.ewmLayout = null;
    target.erweima = null;
    target.btnLayout = null;
    target.shareBtn = null;
    target.indicator = null;
    target.indText = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    btnLayoutView.setOnTouchListener(null);
    btnLayoutView = null;
  }
}
