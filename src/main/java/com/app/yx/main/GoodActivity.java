/*
 * Shows a paged list of wares fetched from the server in a refreshable RecyclerView, and opens a
 * detail screen when an item child is tapped. onViewReady builds the adapter and asks for page 1.
 * onRefresh resets pageIndex to 1 and onLoadMore advances it; both go through loadData, whose
 * callback replaces the list for page 1 and appends for later pages. The callback also decides
 * whether load more stays on: a non-empty page turns it on, while an empty page or an error turns
 * it off and shows the footer. finishRefresh records lastRefreshTime, which onRefresh uses to skip
 * repeat refreshes within three seconds.
 */
package com.app.yx.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.app.yx.main.adapter.JxGoodAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class GoodActivity extends BaseActivity implements EasyRefreshLayout.RefreshListener,BaseQuickAdapter.OnItemChildClickListener{

    ImageView mBack;
    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;

    private View emptyView;
    private View footerView;
    private long lastRefreshTime;

    private JxGoodAdapter adapter;
    private List<WareBean> wareList;

    private int sortField = 0; //排序字段
    private int sortOrder = 0; //排序方式
    private int pageIndex = 1;
    private int pageSize = 50;

    private void loadData(){
        // requestPage keeps the page number at call time, so the callback chooses replace or
        // append by the page it actually asked for, even if pageIndex changes before the reply
        // arrives.
        final int requestPage = pageIndex;
        ServerApi.getShopList(22, 22001,sortField,sortOrder,pageIndex,pageSize, new ResultCallback() {
            @Override
            public void onResultError(int code, String message) {
                // On error the adapter is reset to the current wareList, so items already loaded
                // stay on screen. Load more is then switched off and the footer shown, so no
                // further page is requested until a refresh.
                adapter.setNewData(wareList);
                mRefreshLayout.loadMoreComplete();
                finishRefresh();
                if (wareList == null || wareList.size() <= 0) {
                    showEmpty(0, 10, "");
                }
                adapter.setEnableLoadMore(false);
                mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
                adapter.setFooterView(footerView);
            }

            @Override
            public void onDataReceived(String data) {
                try {
                    List<WareBean> wareBeanList = null;
                    if(!TextUtils.isEmpty(data)){
                        wareBeanList = JSON.parseArray(data,WareBean.class);
                    }
                    // Page 1 replaces wareList outright, with null if data was empty. Later pages
                    // append to the existing list and notify the adapter.
                    if(requestPage == 1){
                        wareList = wareBeanList;
                        adapter.setNewData(wareList);
                    }else{
                        if (wareBeanList != null && wareBeanList.size() > 0) {
                            wareList.addAll(wareBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // An empty or missing page is taken as the end of the list. For example, if
                    // page 3 returns [], pageIndex stays at 3, the footer appears, and nothing
                    // more loads until a refresh.
                    if(wareBeanList != null && wareBeanList.size() > 0){
                        adapter.removeAllFooterView();
                        adapter.setEnableLoadMore(true);
                        mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
                    }else{
                        adapter.setFooterView(footerView);
                        adapter.setEnableLoadMore(false);
                        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mRefreshLayout.loadMoreComplete();
                finishRefresh();
            }
        });
    }

    /**
     * Stops the refresh animation only if it is running, but always stamps the time that onRefresh
     * measures against.
     */
    private void finishRefresh(){
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onRefresh() {
        //3秒内不重复刷新
        long time = System.currentTimeMillis() - lastRefreshTime;
        // Example: the last completion was at 10000 ms and the pull comes at 11500 ms. That gives
        // 1500 < 3000, so no request is made. finishRefresh just stops the spinner and also moves
        // the stamp forward.
        if (time >= 3 * 1000) {
            pageIndex = 1;
            loadData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // pageIndex advances before the request. Load more is only enabled after a non-empty page
        // has arrived.
        pageIndex++;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // wareList is still null here, so the adapter starts with no items until the first
        // response calls setNewData.
        adapter = new JxGoodAdapter(R.layout.pager_jx_good_item,wareList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Load more starts disabled in both the adapter and the refresh layout, and loadData's
        // callback turns it on.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRefreshLayout.setRefreshListener(this);
        loadData();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        adjustImage(mBack);
        layoutBackTop();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        // emptyView and footerView are created here and later used by onViewReady and loadData's
        // callback.
        emptyView = createEmptyView(mRefreshLayout);
        footerView = createFooterView();
        showLoading(11, "");
    }

    /**
     * Handles taps on the back and move-top views, whose listeners are set by the binding class.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.good_list_back) {
            finish();
        } else if (v.getId() == R.id.good_list_move_top) {
            hideBackTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position is used as an index into wareList. The item goes to DetailActivity
        // as a JSON string under "data", and 2019 is used both as an extra and as the request
        // code.
        if (wareList != null && wareList.size() > 0) {
            WareBean entity = wareList.get(position);
            if (entity != null) {
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(entity));
                intent.putExtra("reqcode", 2019);
                startActivityForResult(intent, 2019);
            }
        }
    }
}
