/*
 * Binds the views of a CenterFragment's layout to the fragment's fields and sends clicks on
 * seventeen of those views to the fragment's one onClicked method; unbind later undoes both. The
 * constructor looks up each view by resource id in the given root and writes it into the matching
 * fragment field. For each clickable view it also keeps its own reference so the listener can be
 * removed later. unbind may run once, after the constructor has finished; a second call throws.
 */
package com.app.yx.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 个人中心
 */

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CenterFragment target;

  /**
   * This and the other View fields below are held apart from the fragment's fields, so unbind can
   * still reach each view to remove its listener after the fragment's fields are cleared.
   */
  private View userIconView;

  private View loginNowView;

  private View orderAddView;

  private View orderHandleView;

  private View orderCompView;

  private View orderLoseView;

  private View rotaryImgView;

  private View corderView;

  private View czujiView;

  private View cmesgView;

  private View ccollView;

  private View cgongView;

  private View cshareView;

  private View caboutView;

  private View cannoView;

  private View csettingView;

  /**
   * Only clickable view with no matching fragment field, so this is the sole reference to it.
   */
  private View jifenLayoutView;

  /**
   * source must be the inflated root that contains every id below. If a lookup fails, the
   * constructor stops at that view and later bindings are not made.
   */
  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view through lookup, cast, saving and listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that get no click handler.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.center_header, "field 'headerLayout'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.center_header_icon, "field 'userIcon' and method 'onClicked'");
    // castView checks that the found view really is an ImageView before the field is assigned.
    target.userIcon = Utils.castView(view, R.id.center_header_icon, "field 'userIcon'", ImageView.class);
    // Saved before the listener is attached so that unbind can detach it.
    userIconView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a fast double tap does
    // not call onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class calls the same onClicked with the tapped view, so the
        // fragment must tell the sources apart by view id.
        target.onClicked(clickedView);
      }
    });
    // The logged-out and logged-in header layouts are both bound here; this class does not decide
    // which one is shown.
    target.unloginLayout = Utils.findRequiredViewAsType(source, R.id.center_header_unlogin_layout, "field 'unloginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_unlogin_log, "field 'loginNow' and method 'onClicked'");
    target.loginNow = Utils.castView(view, R.id.center_unlogin_log, "field 'loginNow'", TextView.class);
    loginNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // These display-only views, down to horMenuLayout, get no listener from this class.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.center_header_login_layout, "field 'loginLayout'", LinearLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.center_header_phone, "field 'userPhone'", TextView.class);
    target.jifenHint = Utils.findRequiredViewAsType(source, R.id.center_header_jifen_hint, "field 'jifenHint'", TextView.class);
    target.userJifen = Utils.findRequiredViewAsType(source, R.id.center_header_jifen, "field 'userJifen'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.center_header_money, "field 'userMoney'", TextView.class);
    // exchargeBtn is bound as a plain TextView, and this class attaches no click listener to it.
    target.exchargeBtn = Utils.findRequiredViewAsType(source, R.id.center_header_excharge, "field 'exchargeBtn'", TextView.class);
    target.horMenuLayout = Utils.findRequiredViewAsType(source, R.id.center_top_hmenu, "field 'horMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_hmenu_add, "field 'orderAdd' and method 'onClicked'");
    target.orderAdd = Utils.castView(view, R.id.center_hmenu_add, "field 'orderAdd'", TextView.class);
    orderAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_hmenu_hand, "field 'orderHandle' and method 'onClicked'");
    target.orderHandle = Utils.castView(view, R.id.center_hmenu_hand, "field 'orderHandle'", TextView.class);
    orderHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_hmenu_comp, "field 'orderComp' and method 'onClicked'");
    target.orderComp = Utils.castView(view, R.id.center_hmenu_comp, "field 'orderComp'", TextView.class);
    orderCompView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_hmenu_lose, "field 'orderLose' and method 'onClicked'");
    target.orderLose = Utils.castView(view, R.id.center_hmenu_lose, "field 'orderLose'", TextView.class);
    orderLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // The banner image is clickable like the menu entries and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.center_rotary_banner, "field 'rotaryImg' and method 'onClicked'");
    target.rotaryImg = Utils.castView(view, R.id.center_rotary_banner, "field 'rotaryImg'", ImageView.class);
    rotaryImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.verMenuLayout = Utils.findRequiredViewAsType(source, R.id.center_vmenu_layout, "field 'verMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.center_vmenu_orders, "field 'corder' and method 'onClicked'");
    target.corder = Utils.castView(view, R.id.center_vmenu_orders, "field 'corder'", TextView.class);
    corderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_zuji, "field 'czuji' and method 'onClicked'");
    target.czuji = Utils.castView(view, R.id.center_vmenu_zuji, "field 'czuji'", TextView.class);
    czujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_msg, "field 'cmesg' and method 'onClicked'");
    target.cmesg = Utils.castView(view, R.id.center_vmenu_msg, "field 'cmesg'", TextView.class);
    cmesgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // The unread badge is bound for display only, between the message entry and the collection
    // entry.
    target.unreadBadge = Utils.findRequiredViewAsType(source, R.id.center_msg_unread, "field 'unreadBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.center_vmenu_coll, "field 'ccoll' and method 'onClicked'");
    target.ccoll = Utils.castView(view, R.id.center_vmenu_coll, "field 'ccoll'", TextView.class);
    ccollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_gonglue, "field 'cgong' and method 'onClicked'");
    target.cgong = Utils.castView(view, R.id.center_vmenu_gonglue, "field 'cgong'", TextView.class);
    cgongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_share, "field 'cshare' and method 'onClicked'");
    target.cshare = Utils.castView(view, R.id.center_vmenu_share, "field 'cshare'", TextView.class);
    cshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_about, "field 'cabout' and method 'onClicked'");
    target.cabout = Utils.castView(view, R.id.center_vmenu_about, "field 'cabout'", TextView.class);
    caboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_announce, "field 'canno' and method 'onClicked'");
    target.canno = Utils.castView(view, R.id.center_vmenu_announce, "field 'canno'", TextView.class);
    cannoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_vmenu_setting, "field 'csetting' and method 'onClicked'");
    target.csetting = Utils.castView(view, R.id.center_vmenu_setting, "field 'csetting'", TextView.class);
    csettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    // This is the only binding with no field; its description names just the method.
    view = Utils.findRequiredView(source, R.id.center_jifen_layout, "method 'onClicked'");
    jifenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled before any other work. So if unbind is called
    // twice, the first call clears it and the second sees null and throws "Bindings already
    // cleared."
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 27 fragment fields set in the constructor, so the fragment stops holding
    // references to the views.
    target.headerLayout = null;
    target.userIcon = null;
    target.unloginLayout = null;
    target.loginNow = null;
    target.loginLayout = null;
    target.userPhone = null;
    target.jifenHint = null;
    target.userJifen = null;
    target.userMoney = null;
    target.exchargeBtn = null;
    target.horMenuLayout = null;
    target.orderAdd = null;
    target.orderHandle = null;
    target.orderComp = null;
    target.orderLose = null;
    target.rotaryImg = null;
    target.verMenuLayout = null;
    target.corder = null;
    target.czuji = null;
    target.cmesg = null;
    target.unreadBadge = null;
    target.ccoll = null;
    target.cgong = null;
    target.cshare = null;
    target.cabout = null;
    target.canno = null;
    target.csetting = null;

    // Removing the listener drops the anonymous object that captured target. Without this, the
    // view would keep the fragment reachable, and a later tap would reach onClicked on a fragment
    // whose view fields are null.
    userIconView.setOnClickListener(null);
    userIconView = null;
    loginNowView.setOnClickListener(null);
    loginNowView = null;
    orderAddView.setOnClickListener(null);
    orderAddView = null;
    orderHandleView.setOnClickListener(null);
    orderHandleView = null;
    orderCompView.setOnClickListener(null);
    orderCompView = null;
    orderLoseView.setOnClickListener(null);
    orderLoseView = null;
    rotaryImgView.setOnClickListener(null);
    rotaryImgView = null;
    corderView.setOnClickListener(null);
    corderView = null;
    czujiView.setOnClickListener(null);
    czujiView = null;
    cmesgView.setOnClickListener(null);
    cmesgView = null;
    ccollView.setOnClickListener(null);
    ccollView = null;
    cgongView.setOnClickListener(null);
    cgongView = null;
    cshareView.setOnClickListener(null);
    cshareView = null;
    caboutView.setOnClickListener(null);
    caboutView = null;
    cannoView.setOnClickListener(null);
    cannoView = null;
    csettingView.setOnClickListener(null);
    csettingView = null;
    // jifenLayoutView is cleared through this object's own reference, because the fragment never
    // held one.
    jifenLayoutView.setOnClickListener(null);
    jifenLayoutView = null;
  }
}
