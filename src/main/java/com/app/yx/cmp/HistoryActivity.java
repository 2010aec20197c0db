/*
 * Lists browsing-history records from WareRepository in a RecyclerView, with a delete action on
 * each row and a popup menu whose single entry clears all records. initScreenMetrics creates the
 * repository and starts a query. loadHistory's callback replaces the shared beans list and hands
 * that same list to the adapter, so click positions map onto beans. Row clicks open
 * DetailActivity, and both delete and clear-all re-query through loadHistory.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.HistoryAdapter;
import com.app.yx.cmp.adapter.MenuAdapter;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.db.WareRepository;
import com.app.core.dialog.PopupBuilder;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史浏览记录
 */
public class HistoryActivity extends BaseActivity implements
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

  ImageView mBack;
  ImageView menu;
  EasyRefreshLayout mRefreshLayout;
  RecyclerView mRecyclerView;
  
  private View menuView;
  private View emptyView;
  
  private PopupBuilder menuPopup;
  private WareRepository wareRepository;
  
  /**
   * Holds the current records; it is replaced wholesale on each query result and indexed by
   * adapter position in the click handlers.
   */
  private List<WareBean> beans;
  private HistoryAdapter adapter;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_history;
  }
  
  @Override
  protected void onViewReady() {
    super.onViewReady();
    // beans may still be null here; the setNewData(null) below leaves no rows, so the empty view
    // shows.
    adapter = new HistoryAdapter(R.layout.layout_hist_list_item, beans);
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    adapter.isFirstOnly(true);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    
    // Pull-to-refresh and load-more are both off, so the list changes only through loadHistory.
    mRefreshLayout.setRefreshEnabled(false);
    adapter.setEnableLoadMore(false);
    mRecyclerView.setAdapter(adapter);
    
    adapter.setNewData(null);
    adapter.setEmptyView(emptyView);
  }
  
  @Override
  protected void initScreenMetrics() {
    super.initScreenMetrics();
    wareRepository = new WareRepository();
    // loadHistory's callback uses adapter, so the adapter must exist by the time the query result
    // arrives.
    loadHistory();
  }
  
  @Override
  protected void onInitView() {
    super.onInitView();
    int padding = sizeUnit / 8;
    int size = sizeUnit * 3 / 5;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    // Example with sizeUnit 160: the back icon is 96 square with margins and padding of 20, and
    // the menu icon is 80 square with a right margin of 53.
    params.setMargins(padding, padding, padding, padding);
    mBack.setLayoutParams(params);
    mBack.setPadding(padding, padding, padding, padding);
    params = new RelativeLayout.LayoutParams(sizeUnit / 2, sizeUnit / 2);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    params.setMargins(0, 0, sizeUnit / 3, 0);
    menu.setLayoutParams(params);
    
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    
    // Built once here and attached to the adapter in onViewReady.
    emptyView = createEmptyView(mRefreshLayout);
    showEmpty(0, 11, "没有浏览记录");
    
    // The menu content is inflated once and reused by every popup that showMenu creates.
    menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
    RecyclerView recyclerView = menuView.findViewById(R.id.menu_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    List<String> data = new ArrayList<String>();
    data.add("清除全部");
    MenuAdapter menuAdapter = new MenuAdapter(R.layout.layout_menu_item, data);
    menuAdapter.disableLoadMoreIfNotFullPage(recyclerView);
    menuAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
    menuAdapter.isFirstOnly(true);
    menuAdapter.setEnableLoadMore(false);
    menuAdapter.setOnItemChildClickListener(itemChildClickListener);
    recyclerView.setAdapter(menuAdapter);
  }

  /**
   * Click target for the back and menu icons, wired by the view binding.
   */
  public void onClicked(View view) {
    int id = view.getId();
    if (id == R.id.history_back) {
      finish();
    } else if (id == R.id.history_menu){
      showMenu();
    }
  }
  
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Any child click in a row deletes that row's record, whichever child view was hit.
    deleteRecord(position);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    WareBean wareBean = beans.get(position);
    // Reports the record's sid with codes 1 and then 0 before opening the detail screen.
    ErrorCodes.reportOrderError(1, wareBean.getSid());
    ErrorCodes.reportOrderError(0, wareBean.getSid());
    Intent intent = new Intent(this, DetailActivity.class);
    // DetailActivity receives the record as a JSON string under the "data" extra, built from
    // WareBean.parse.
    intent.putExtra("data", JSON.toJSONString(WareBean.parse(wareBean)));
    startActivity(intent);
  }
  
  /**
   * The menu holds only the clear-all entry, so any child click in it clears the history and then
   * closes the popup if one was shown.
   */
  private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = (adapter, view, position)-> {
    clearHistory();
    if (menuPopup != null ) menuPopup.dismiss();
  };
  
  private void deleteRecord(final int position) {
    try {
      WareBean wareBean = beans.get(position);
      // Reloads the whole list once the repository reports the delete as done. A position outside
      // beans throws and is only printed.
      wareRepository.delete(wareBean.getSid(), false, ()-> loadHistory());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void clearHistory() {
    try {
      if (wareRepository != null) {
        wareRepository.clearAll();
        loadHistory();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void loadHistory() {
    wareRepository.queryAll(new ListenerAdapter<WareBean>() {
      @Override
      public void onListSuccess(List<WareBean> list) {
        // A null or empty result shows the empty message and stores an empty list. So after any
        // result arrives, beans is never null.
        if (list == null || list.size() <= 0) {
          showEmpty(0, 11, "没有浏览记录");
          beans = new ArrayList<>();
        } else {
          beans = list;
        }
        adapter.setNewData(beans);
      }
    });
  }
  
  private void showMenu() {
    menuPopup = new PopupBuilder(this, menuView);
    menuPopup.setWidth(screenWidth / 2);
    menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    menuPopup.setDimAmount(0.5f);
    menuPopup.setGravity(Gravity.BOTTOM);
    menuPopup.setAnchor(menu);
    // A new popup is built on each call. With screenWidth 1080 and sizeUnit 160, the popup is 540
    // wide and placed 460 left and 80 down from the menu icon.
    int xOffset = - screenWidth / 2 + sizeUnit / 2;
    int yOffset = sizeUnit / 2;
    menuPopup.setXOffset(xOffset);
    menuPopup.setYOffset(yOffset);
    menuPopup.show();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    if (adapter != null) {
      // Redraws the rows on return to this screen; the data itself is not queried again.
      adapter.notifyDataSetChanged();
    }
  }
}
