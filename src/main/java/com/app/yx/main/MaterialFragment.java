/*
 * Shows a paged two-column grid of material items fetched with ServerApi.getMaterialList, with
 * pull-to-refresh, load-more and a back-to-top button. The material id comes from the fragment
 * arguments, either resolved from mid and index or passed directly, and every request sends it
 * with pageNumber and pageSize. onRefresh resets pageNumber to 1 and onLoadMore advances it. The
 * one ResultCallback in loadData then replaces the list on page 1 or appends to it on later pages,
 * and decides whether more pages may be requested. The materials list is handed to the adapter and
 * is also read by the item click handler, which opens DetailActivity for the tapped entry.
 */
package com.app.yx.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.TbMaterielBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.model.ProductCategory;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.app.yx.main.adapter.MaterialAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MaterialFragment extends BaseFragment implements EasyRefreshLayout.RefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;

    /**
     * Default id used when no argument overrides it; initArguments replaces it from the bundle.
     */
    private String materialId = "4041";
    private int mid, index;
    /**
     * One-based page counter; 1 means a fresh load that replaces the list, higher values append to
     * it.
     */
    private int pageNumber = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 50;
    /**
     * Loaded items: replaced by a non-empty first page, appended to by later pages, and read by
     * position in onItemChildClick.
     */
    private List<TbMaterielBean> materials;
    /**
     * Time in milliseconds of the last first-page load or first-page failure, used by onRefresh to
     * skip repeated refreshes.
     */
    private long lastRefreshTime;
    private View emptyView, footerView;
    private MaterialAdapter adapter;

    /**
     * Builds a fragment whose material id initArguments will resolve through ProductCategory from
     * mid and index.
     */
    public static MaterialFragment newInstanceByMid(int mid, int index) {
        Bundle args = new Bundle();
        args.putInt("mid", mid);
        args.putInt("index", index);
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment that requests the given material id directly.
     */
    public static MaterialFragment newInstanceByMaterialId(String materialId) {
        Bundle args = new Bundle();
        args.putString("materialid", materialId);
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the page held in pageNumber for materialId; the callbacks stop the refresh or
     * load-more animation and decide whether further pages can be loaded.
     */
    private void loadData() {
        ServerApi.getMaterialList(materialId, pageNumber, pageSize, new ResultCallback() {
            @Override
            public void onTimeout() {
                // A timeout on a later page is treated as a failure so the page counter is rolled
                // back; only a first-page timeout shows the empty view.
                if (pageNumber > 1) {
                    onException(null);
                    return;
                }
                showEmpty(1, 11, "");
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onException(Exception e) {
                try {
                    // A failed first page turns load-more off and shows the empty view with a
                    // message saying the item information could not be fetched.
                    if (pageNumber == 1) {
                        adapter.setEnableLoadMore(false);
                        lastRefreshTime = System.currentTimeMillis();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.refreshComplete();
                        }
                        showEmpty(0, 11, "获取宝贝信息失败");
                    }
                    // Only later pages are rolled back, so pageNumber never drops below 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.loadMoreComplete();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onDataReceived(String data) {
                // An empty body takes the failure path, including the page rollback.
                if (TextUtils.isEmpty(data)) {
                    onException(null);
                    return;
                }
                List<TbMaterielBean> result = JSON.parseArray(data, TbMaterielBean.class);
                // A non-empty first page replaces the list; an empty one leaves materials as it
                // was and shows the empty view, and in both cases the adapter is reset to
                // materials.
                if (pageNumber == 1) {
                    if (result != null && result.size() > 0) {
                        materials = result;
                    } else {
                        showEmpty(0, 11, "");
                    }

                    adapter.setNewData(materials);
                    lastRefreshTime = System.currentTimeMillis();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                } else {
                    // Later pages are appended in place to the same list the adapter holds, so a
                    // data-set change notification is enough.
                    if (result != null && result.size() > 0) {
                        materials.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.loadMoreComplete();
                    }
                }

                // Any non-empty page keeps load-more on; an empty page is taken as the end of the
                // data and turns it off.
                if (result != null && result.size() > 0) {
                    adapter.setEnableLoadMore(true);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
                    }
                } else {
                    adapter.setEnableLoadMore(false);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
                    }
                    // The end-of-list footer appears only when more than four items are loaded: 50
                    // items followed by an empty page show it, while 3 items remove it.
                    if(materials != null && materials.size() > 4) {
                        adapter.setFooterView(footerView);
                    } else {
                        adapter.removeAllFooterView();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh is skipped when the last first-page load ended less than 10 seconds ago and
        // items are shown; a pull 4 s after a load just stops the spinner, while a pull at 12 s
        // reloads page 1.
        if (System.currentTimeMillis() - lastRefreshTime < 10000 && materials != null && materials.size() > 0) {
            if (mRefreshLayout != null) {
                mRefreshLayout.refreshComplete();
            }
            return;
        }
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request; a failed page puts it back, so the page is
        // retried at the same number.
        pageNumber++;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_material;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    /**
     * The adapter is built around materials, emptyView and footerView, so those views are non-null
     * here only if initData has already created them.
     */
    @Override
    protected void initView() {
        super.initView();
        adapter = new MaterialAdapter(R.layout.pager_material_item, materials);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Load-more starts off in both the adapter and the refresh layout; onDataReceived turns
        // both on after a non-empty page.
        adapter.setEnableLoadMore(false);

        adapter.setHeaderAndEmpty(true);
        //给Recy设置自己的空布局
        adapter.setEmptyView(emptyView);
        adapter.setFooterView(footerView);

        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        // The first page is requested as soon as the views are wired.
        loadData();
    }

    /**
     * mid takes priority over materialid when both keys are present, and with neither key
     * materialId keeps its default. The index is passed to resolveCode minus one, so index 1
     * becomes 0.
     */
    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() == null) {
            return;
        }
        if (getArguments().containsKey("mid")) {
            mid = getArguments().getInt("mid", 3456);
            index = getArguments().getInt("index", 1);

            materialId = "" + ProductCategory.resolveCode(mid, index - 1);
        } else if (getArguments().containsKey("materialid")) {
            materialId = getArguments().getString("materialid", "4041");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty view is created against the RecyclerView's parent, so mRecyclerView must
        // already be bound.
        emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
        showLoading(11, "");

        footerView = createFooterView();
        onDataInitialized();
    }

    /**
     * Wired to the move-top button by the view binding; it hides the button and scrolls the grid
     * back to the first item.
     */
    public void onClick(View view) {
        hideBackTop();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes materials directly, so it must match the adapter's data order.
        TbMaterielBean item = materials.get(position);
        if (item != null) {
            // Reports the item id before opening the detail screen; the item is converted with
            // TbMaterielBean.parse and passed as JSON in the "data" extra.
            ErrorCodes.reportServerError(4, "" + item.getItemId());
            Intent detailIntent = new Intent(getActivity(), DetailActivity.class);
            detailIntent.putExtra("data", JSON.toJSONString(TbMaterielBean.parse(item)));
            startActivity(detailIntent);
        }
    }
}
