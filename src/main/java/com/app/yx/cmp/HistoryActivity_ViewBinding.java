/*
 * Binds HistoryActivity's views by id and sends clicks on the back and menu icons to
 * HistoryActivity.onClicked through debouncing listeners. The constructor fails if a required view
 * is missing or has the wrong type. The two clickable views are kept so that unbind can remove
 * their listeners. unbind clears the activity's four view fields and throws if called again.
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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;
  
  private View viewBack;
  private View viewMenu;
  
  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;
    
    View view;
    // The same view fills mBack and receives clicks; onClicked tells it apart from the menu icon
    // by id.
    view = Utils.findRequiredView(source, R.id.history_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.history_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_menu, "field 'menu' and method 'onClicked'");
    target.menu = Utils.castView(view, R.id.history_menu, "field 'menu'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The refresh layout and the recycler only fill fields and get no listeners here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.history_easyrefresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled first, so a repeated unbind hits the check above.
    this.target = null;
    
    target.mBack = null;
    target.menu = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
