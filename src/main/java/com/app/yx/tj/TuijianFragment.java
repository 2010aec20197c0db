/*
 * Shows a paged, sortable two-column list of WareBean items below a collapsing app bar. loadData
 * asks the server for the current page with the chosen sortField and sortOrder. Its callback
 * either replaces the list (page 1) or appends to it, and turns load-more on or off depending on
 * whether the page had items. Pull-to-refresh and sort taps reset page to 1, while load-more
 * advances it, and failures step it back. The app bar offset fades the title and allows refresh
 * only when the bar is fully expanded. Tapping a card opens the detail screen.
 */
package com.app.yx.tj;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.model.CouponTag;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class TuijianFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, EasyRefreshLayout.RefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    AppBarLayout appBarLayout;
    RecyclerView mRecyclerView;
    EasyRefreshLayout mRefreshLayout;
    RadioGroup mGroup;
    TextView title;
    FrameLayout moveTop;
    LinearLayout pholder;
    Toolbar toolbar;
    RadioButton sortZonghe;
    RadioButton sortSale;
    RadioButton sortPrice;
    RadioButton sortCoupon;
    /**
     * Button labels, in the order of sortField 0 to 3.
     */
    private static String[] sortLabels = {"综合", "销量", "价格", "券额"};
    /**
     * Indexed by sort state: 0 is the descending icon, 1 ascending, 2 no icon. The same state
     * values are stored in each button's tag and in sortOrder.
     */
    private static int[] sortIcons = {R.mipmap.ic_sort_desc, R.mipmap.ic_sort_aesc, R.mipmap.ic_sort_none};
    private TuijianAdapter adapter;
    private View emptyView;
    private View footerView;
    private List<WareBean> wares;
    /**
     * Time the last load finished or failed. finishRefresh sets it and onRefresh reads it.
     */
    private long lastLoadTime;
    private int sortOrder = 0;
    private int sortField = 0;
    /**
     * Page numbers start at 1. onLoadMore increments the page and the failure callbacks roll it
     * back.
     */
    private int page = 1;
    private int pageSize = 50;

    /**
     * Alpha last applied to the title, from 0 to 255, used as the start of the next animation.
     */
    private int titleAlpha = 0;
    /**
     * Zero duration with fillAfter makes the animation jump straight to the end alpha and hold it.
     */
    private AlphaAnimation createAlphaAnimation(int start, int end) {
        AlphaAnimation animation = new AlphaAnimation(CommonUtils.toAlpha(start), CommonUtils.toAlpha(end));
        animation.setDuration(0);
        animation.setFillAfter(true);
        return animation;
    }
    /**
     * Takes how far the app bar has collapsed. Values within 10 of either end snap to that end:
     * 250 becomes 255 and 7 becomes 0.
     */
    private void updateTitleAlpha(int alpha) {
        if (alpha >= 245) {
            alpha = 255;
        } else if (alpha <= 10) {
            alpha = 0;
        }
        if (alpha != 0 || alpha != 255) {
            title.startAnimation(createAlphaAnimation(titleAlpha, alpha));
        }
        titleAlpha = alpha;
    }

    /**
     * Puts the icon for state 0, 1 or 2 at the right side of a sort button, sized a third of
     * sizeUnit. A null view is ignored, such as when no button is checked.
     */
    private void setSortIcon(View v, int icon) {
        if (v == null) return;
        RadioButton rb = (RadioButton) v;
        Drawable drawable = getResources().getDrawable(sortIcons[icon]);
        drawable.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);
        rb.setCompoundDrawables(null, null, drawable, null);
        rb.setCompoundDrawablePadding(5);
    }
    public static TuijianFragment newInstance() {
        return new TuijianFragment();
    }

    private void loadData() {
        showLoading(10, "");
        // Requests the current page with sortField and sortOrder, plus a coupon tag chosen at
        // random on each call. The first argument, 15, is passed as is.
        ServerApi.getShopList(15, CouponTag.random().getCode(), sortField, sortOrder, page, pageSize, new ResultCallback() {

            @Override
            public void onTimeout() {
                // On timeout the current list is shown again with an empty-state view, and page is
                // rolled back.
                if (page > 1) {
                    page--;
                }
                // The kept list is handed back so the adapter shows what it had before. Here
                // showEmpty runs whatever the list size, while onException calls it only for an
                // empty list.
                adapter.setNewData(wares);
                showEmpty(1, 10, "");
                mRefreshLayout.loadMoreComplete();
                finishRefresh();
            }

            @Override
            public void onException(Exception e) {
                if (page > 1) {
                    page--;
                }
                adapter.setNewData(wares);
                mRefreshLayout.loadMoreComplete();
                finishRefresh();
                // The empty state appears only when nothing has been loaded. In every case the
                // footer closes the list and load-more is turned off.
                if (wares == null || wares.size() <= 0) {
                    showEmpty(0, 10, "");
                }
                adapter.setFooterView(footerView);
                adapter.setEnableLoadMore(false);
                mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
            }

            @Override
            public void onDataReceived(String data) {
                try {
                    List<WareBean> pageWares = null;
                    if (!TextUtils.isEmpty(data)) {
                        pageWares = JSON.parseArray(data, WareBean.class);
                    }
                    // Page 1 replaces the whole list, even with null when data is empty. Later
                    // pages append to the kept list and refresh the adapter.
                    if (page == 1) {
                        wares = pageWares;
                        adapter.setNewData(wares);
                    } else {
                        if (pageWares != null && pageWares.size() > 0) {
                            wares.addAll(pageWares);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // An empty page means no more data, so the footer is shown and load-more
                    // stops. A non-empty page, page 1 included, turns load-more back on.
                    if (pageWares == null || pageWares.size() <= 0) {
                        adapter.setFooterView(footerView);
                        adapter.setEnableLoadMore(false);
                        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
                    } else {
                        adapter.removeAllFooterView();
                        adapter.setEnableLoadMore(true);
                        mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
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
     * Stops the pull spinner if it is running and stamps lastLoadTime, on failure as well.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public void onRefresh() {
        // A pull within 3000 ms of the last finished load only ends the spinner. For example, a
        // load done at t and a pull at t+2000 give a diff of 2000, so no request is made.
        long diffValue = System.currentTimeMillis() - lastLoadTime;
        if (diffValue >= 3000) {
            page = 1;
            loadData();
        } else {
            finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the load. The failure callbacks step it back, for example 2 to
        // 3 and back to 2 on a timeout, so the next attempt asks for the same page.
        page++;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tuijian;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // wares is still null here, so the list starts empty and shows emptyView. Load-more stays
        // off until a non-empty page arrives.
        adapter = new TuijianAdapter(R.layout.tuijian_item, wares);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
    }
    @Override
    protected void onInitView() {
        super.onInitView();
        appBarLayout.addOnOffsetChangedListener(this);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The placeholder is three status bar heights tall and the title two.
        pholder.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, statusBarHeight * 3));
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight * 2));
        emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
        footerView = createFooterView();
        showLoading(11, "");

        // tag 2: 尚未选择排序方向
        sortZonghe.setText(sortLabels[0]);
        // Each button's tag holds its sort state. The first button starts at 0 (descending icon)
        // and the others at 2 (no icon).
        sortZonghe.setTag(0);
        setSortIcon(sortZonghe, 0);
        sortSale.setText(sortLabels[1]);
        sortSale.setTag(2);
        setSortIcon(sortSale, 2);
        sortPrice.setText(sortLabels[2]);
        sortPrice.setTag(2);
        setSortIcon(sortPrice, 2);
        sortCoupon.setText(sortLabels[3]);
        sortCoupon.setTag(2);
        setSortIcon(sortCoupon, 2);
        // Checks the first button, matching the default sortField 0 and sortOrder 0.
        mGroup.check(R.id.tuijian_sort_all);

        // The back-to-top button is a w-by-w square at the bottom right. For example, sizeUnit 100
        // gives w 80, a right margin of 40 and a bottom margin of 120.
        int w = sizeUnit * 4 / 5;
        CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(w, w);
        clp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        clp.setMargins(0, 0, w / 2, w * 3 / 2);
        moveTop.setLayoutParams(clp);

        mRefreshLayout.setRefreshEnabled(true);
        // Load-more starts off; only onDataReceived turns it on.
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        // Two-column grid, matching the adapter's even/odd margins.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Bound to the back-to-top button: it scrolls the list to the start and expands the app bar.
     */
    public void onClick(View view) {
        hideBackTop();
        mRecyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into wares. The item goes to the detail screen as
        // JSON, with 2019 passed both as an extra and as the request code.
        if (wares != null && wares.size() > 0) {
            WareBean item = wares.get(position);
            if (item != null) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(item));
                intent.putExtra("reqcode", 2019);
                startActivityForResult(intent, 2019);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the bar is fully expanded; pull-to-refresh is enabled only then.
        boolean expanded = verticalOffset >= 0;
        mRefreshLayout.setEnabled(expanded);
        mRefreshLayout.setRefreshEnabled(expanded);
        mRefreshLayout.setScrollbarFadingEnabled(expanded);
        // The offset is negative while the bar collapses, so its negation is the collapse distance
        // used for the title alpha.
        updateTitleAlpha(-verticalOffset);
    }

    // true 消耗事件  false 不消耗
    public boolean onTouch(View view, MotionEvent event) {
        // Receives touches from all four sort buttons. Returning false lets the RadioButton still
        // handle the touch and become checked.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int rbId = mGroup.getCheckedRadioButtonId();
                RadioButton checkedButton = mGroup.findViewById(rbId);
                // 把前一个按钮的排序图标去掉
                setSortIcon(checkedButton, 2);
                return false;
            case MotionEvent.ACTION_UP:
                int id = view.getId();
                if (id == R.id.tuijian_sort_all) sortField = 0;
                else if (id == R.id.tuijian_sort_sale) sortField = 1;
                else if (id == R.id.tuijian_sort_price) sortField = 2;
                else if (id == R.id.tuijian_sort_coupon) sortField = 3;

                // Tag cycle: 2 or 1 goes to 0, and 0 goes to 1. A fresh button starts with
                // descending, and each later tap flips the direction; tapping price three times
                // gives 0, 1, 0.
                int tag = (int) view.getTag();
                if (tag == 2 || tag == 1) {
                    view.setTag(0);
                    sortOrder = 0;
                } else {
                    view.setTag(1);
                    sortOrder = 1;
                }
                setSortIcon(view, sortOrder);
                // A sort change restarts from page 1, which replaces the list.
                page = 1;
                loadData();
                break;

            default:
                break;
        }
        return false;
    }
}
