/*
 * Shows one top-level category as a single scrolling parent list with three rows stacked in
 * headerViews: a header with a banner and a four-column grid of sub-categories, a sort bar that
 * sticks to the top while scrolling, and a two-column grid of wares. Choosing a sub-category,
 * releasing a sort button or pulling to refresh updates assortKey, sortField or sortOrder and then
 * calls requestWares. requestWares fetches page 1 with up to 500 wares and replaces the grid's
 * data. The wares field is both the grid's data and the list that item clicks index into.
 * onViewReady relies on the child list, empty view and footer that onInitView creates.
 */
package com.app.yx.type;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.BannerListActivity;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.cmp.adapter.GridAdapter;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.BannerBean;
import com.app.yx.core.bean.SmallAssortBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.glide.RoundedCornersTransform;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.NetworkUtils;
import com.app.yx.core.view.adsortbent.BaseRecyclerAdapter;
import com.app.yx.core.view.adsortbent.ChildRecyclerView;
import com.app.yx.core.view.adsortbent.ParentRecyclerView;
import com.app.yx.core.view.adsortbent.SingleAdsorbentListener;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uis.groupadapter.GroupAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     desc   : 二级分类Fragment
 * </pre>
 */
public class SmallTypeFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.RefreshListener {

    /**
     * Each sort button's view id is its index here. Id 0 is the default ordering, and ids 1 to 3
     * are sent as sortField.
     */
    private static String[] sortLabels = {"综合", "销量", "价格", "券额"};
    /**
     * Indexed by sort state: index 0 is shown after sortOrder 0 is applied, index 1 after
     * sortOrder 1, and index 2 for a button not yet used.
     */
    private static int[] sortIcons = {R.mipmap.ic_sort_desc, R.mipmap.ic_sort_aesc, R.mipmap.ic_sort_none};
    EasyRefreshLayout mRefreshLayout;

    ParentRecyclerView parentRecyclerView;
    private ChildRecyclerView childRecyclerView;
    /**
     * These are the parent list's rows, in order: header, sort container and child list. Sticky
     * position 1 therefore refers to the sort container.
     */
    private List<View> headerViews;
    private FrameLayout moveTopView;
    private View footerView;
    private View headerView;

    private GridAdapter gridAdapter;

    private View emptyView;
    private List<WareBean> wares;
    private RadioGroup sortGroup;

    private List<SmallAssortBean> assorts;
    private SmallTypeAdapter smallTypeAdapter;
    private int assortKey;
    private int sortField = 0;
    private int sortOrder = 0;
    private int categoryId;
    private String imageUrl;
    private BannerBean banner;

    private int headerHeight;
    private int sortBarHeight;
    private int itemSpacing;
    /**
     * Set whenever a request ends. onRefresh uses it to skip pulls that come too soon.
     */
    private long lastRefreshTime;
    private RelativeLayout sortContainer;

    /**
     * The list is the same one passed to SmallTypeAdapter, so selection flags changed here show in
     * the sub-category grid after a refresh.
     */
    public SmallTypeFragment(int type, String url, BannerBean bean, List<SmallAssortBean> list) {
        categoryId = type;
        imageUrl = url;
        banner = bean;
        assorts = list;
        String info = "mAssortData.size=" + assorts.size();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SmallTypeFragment");
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SmallTypeFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fg_small_type;
    }

    /**
     * Example with sizeUnit 100 and screenHeight 1920: sortBarHeight is 100, headerHeight is
     * 100*8/5 = 160, and itemSpacing is 160. The method then selects the first sub-category and
     * loads its wares.
     */
    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();

        sortBarHeight = sizeUnit;
        headerHeight = sortBarHeight * 8 / 5;
        itemSpacing = screenHeight / 12;

        if (assorts != null) {
            // The flag at the old index is cleared first, so a previously chosen sub-category does
            // not stay highlighted next to item 0.
            assorts.get(selectedIndex).setSelected(false);
            selectedIndex = 0;
            assorts.get(selectedIndex).setSelected(true);
            assortKey = assorts.get(selectedIndex).getKey();
            requestWares();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        headerViews = new ArrayList<>();

        headerView = getLayoutInflater().inflate(R.layout.fg_small_header, null);
        headerViews.add(headerView);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView bannerView = findView(headerView, R.id.type_small_banner);
        // Banner height is 2.5 times sizeUnit.
        int height = (int) (sizeUnit * 2.5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.setMargins(15, 15, 15, 15);
        bannerView.setLayoutParams(params);
        bannerView.setOnClickListener(this);
        // 使用assets的图片作为Banner
        String imagePath = CategoryType.findIconPath(categoryId);
        // The banner comes from a bundled asset when one exists for this category; otherwise the
        // banner URL given to the constructor is loaded.
        if (CommonUtils.isSupported() && CommonUtils.assetExists(getContext(), imagePath)) {
            RequestOptions options = BaseApplication.getImageOptions()
                    .override(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .centerCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new RoundedCornersTransform(getContext(), 15));
            com.bumptech.glide.Glide.with(getActivity()).asBitmap()
                    .load("file:///android_asset/" + imagePath)
                    .apply(options)
                    .into(bannerView);
        } else {
            GlideUtil.loadImage(getContext(), imageUrl, bannerView);
        }

        RecyclerView recyclerView = findView(headerView, R.id.type_small_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        smallTypeAdapter = new SmallTypeAdapter(R.layout.fg_small_type_item, categoryId, assorts);
        smallTypeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        smallTypeAdapter.isFirstOnly(true);
        smallTypeAdapter.setOnItemChildClickListener(assortClickListener);
        smallTypeAdapter.setHeaderAndEmpty(false);
        smallTypeAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(smallTypeAdapter);

        sortContainer = new RelativeLayout(getContext());
        headerViews.add(sortContainer);
        sortContainer.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sortBarHeight));
        sortContainer.setGravity(Gravity.CENTER);
        sortContainer.setBackgroundColor(Color.WHITE);

        sortGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.fg_small_group, null);
        sortGroup.setLayoutParams(new RadioGroup.LayoutParams(screenHeight, sizeUnit));
        sortGroup.setGravity(Gravity.CENTER);
        // One params object is shared by all four buttons, with a third of sizeUnit as the side
        // margins.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, sizeUnit);
        layoutParams.setMargins(sizeUnit / 3, 0, sizeUnit / 3, 0);
        layoutParams.gravity = Gravity.CENTER;

        for (int i = 0; i < sortLabels.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // The id equals the child index, and both onTouch and the getChildAt lookup depend on
            // that.
            radioButton.setId(i);
            radioButton.setText(sortLabels[i]);
            radioButton.setTextSize(12);
            radioButton.setTextColor(getResources().getColorStateList(R.color.radio_sort_color));
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(null);
            radioButton.setOnTouchListener(this);
            radioButton.setButtonDrawable(null);
            // The tag holds the button's sort state: 2 until first used, then the last sortOrder
            // applied (0 or 1). The default button keeps -1, which onTouch reads but does not use.
            if (i == 0) {
                radioButton.setTag(-1);
            } else {
                radioButton.setTag(2);
                setSortIcon(radioButton, 2);
            }
            sortGroup.addView(radioButton, layoutParams);
        }
        // Checking button 0 matches the initial sortField of 0.
        sortGroup.check(0);

        // This creates childRecyclerView, emptyView and footerView, which onViewReady later passes
        // to the grid adapter.
        initChildList();
    }

    /**
     * index selects from sortIcons. The icon is a square of sizeUnit/3 placed right of the text,
     * and setCompoundDrawables uses the bounds set here.
     */
    private void setSortIcon(View view, int index) {
        RadioButton radioButton = (RadioButton) view;
        int icon = sortIcons[index];
        Drawable drawable = getResources().getDrawable(icon);
        // noinspection SuspiciousNameCombination
        drawable.setBounds(0, 0, sizeUnit /3, sizeUnit / 3);
        radioButton.setCompoundDrawablePadding(5);
        radioButton.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The banner's btype chooses the action. Type 0 opens the links URL, and type 1 parses the
     * shops JSON as a WareBean and opens its detail page. Type 2 opens a banner list whose section
     * is links read as an integer, and type 3 opens links only when they are non-empty. Any other
     * type does nothing, but the click is still tracked.
     */
    private void onBannerClick() {
        if (banner == null) {
            return;
        }

        int type = banner.getBtype();
        AnalyticsEvents.trackBannerClick(getContext(), type);
        switch (type) {
            case 0: {
                CommonUtils.openUrl(getContext(), banner.getLinks());
            }
            break;
            case 1:
            {
                String content = banner.getShops();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                WareBean info = JSON.parseObject(content, WareBean.class);
                if (info != null) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(info));
                    startActivity(intent);
                }
            }
            break;
            case 2: {
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                // links must hold integer text here, or Integer.parseInt throws
                // NumberFormatException.
                intent.putExtra("section", Integer.parseInt(banner.getLinks()));
                intent.putExtra("title", banner.getBname());
                startActivity(intent);
            }
            break;
            case 3:
            {
                String content = banner.getLinks();
                if (!TextUtils.isEmpty(content)) {
                    CommonUtils.openUrl(getContext(), content);
                }
            }
            break;
            default:
                break;
        }
    }

    private void initChildList() {
        View view = getLayoutInflater().inflate(R.layout.fg_small_list, null);
        headerViews.add(view);
        // The child list is sized to what remains of screenHeight after the status bar, header,
        // spacing and sort bar, so it fills the space below the sticky bar.
        int itemHeight = screenHeight - statusBarHeight - headerHeight - itemSpacing - sortBarHeight;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        childRecyclerView = findView(view, R.id.type_small_child_recycler);
        childRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        childRecyclerView.addOnScrollListener(scrollListener);
        // The empty view is created in the child list's parent, and the grid adapter shows it when
        // there are no wares.
        emptyView = createEmptyView((ViewGroup) childRecyclerView.getParent());
        showLoading(10, "");
        footerView = createFooterView();
        moveTopView = findView(view, R.id.type_small_move_top);
        moveTopView.setOnClickListener(this);
        layoutBackTop();
    }

    /**
     * Every callback ends with finishRefresh, so the pull-to-refresh spinner stops and the
     * throttle clock restarts whatever the outcome.
     */
    private void requestWares() {
        showLoading(10, "");
        ServerApi.getShopList(categoryId,assortKey, sortField, sortOrder,
                1, 500, new ResultCallback() {
                    @Override
                    public void onTimeout() {
                        // State 1 of the empty view is used for a timeout and for having no
                        // network. State 0 is used for a server error or an empty result.
                        showEmpty(1, 10, "");
                        finishRefresh();
                    }

                    @Override
                    public void onResultError(int errorCode, String errorString) {
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            showEmpty(1, 10, "");
                        } else {
                            showEmpty(0, 10, "");
                        }

                        finishRefresh();
                    }

                    @Override
                    public void onDataReceived(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            List<WareBean> list = JSON.parseArray(data, WareBean.class);
                            if (list != null) {
                                wares = list;
                                if (list.size() > 0) {
                                    // The adapter receives the same list that wares points to, so
                                    // positions in item clicks match indexes in wares.
                                    gridAdapter.setNewData(wares);
                                    // The footer is kept only for four or more wares. For example,
                                    // three wares removes it.
                                    if (wares.size() >= 4) {
                                        gridAdapter.setFooterView(footerView);
                                    } else {
                                        gridAdapter.removeAllFooterView();
                                    }
                                }
                            }

                            // An unparsable response keeps any earlier wares; the list is cleared and the
                            // empty view shown when the reply is empty or no wares were ever
                            // loaded.
                            if (wares == null || wares.size() <= 0) {
                                gridAdapter.setNewData(null);
                                showEmpty(0, 10, "");
                            }
                        }

                        finishRefresh();
                        if (childRecyclerView != null) {
                            // The list scrolls back to the first item so a new sort or
                            // sub-category is seen from the top.
                            childRecyclerView.smoothScrollToPosition(0);
                        }
                    }
                });
    }

    private void finishRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        gridAdapter = new GridAdapter(R.layout.layout_grid_item, wares);
        gridAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        gridAdapter.isFirstOnly(true);
        gridAdapter.setOnItemChildClickListener(this);
        gridAdapter.setEnableLoadMore(false);
        // With setHeaderAndEmpty(true), the adapter keeps its header visible while the empty view
        // is shown.
        gridAdapter.setHeaderAndEmpty(true);
        gridAdapter.setEmptyView(emptyView);
        gridAdapter.setFooterView(footerView);
        // wares may still be null here if no response has arrived yet. The first successful
        // response replaces the data through setNewData.
        childRecyclerView.setAdapter(gridAdapter);
        // 设置下拉刷新属性
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRefreshLayout.setRefreshListener(this);

        GroupAdapter adapter = new BaseRecyclerAdapter(headerViews);
        adapter.setItemCacheSize(10);
        parentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecyclerView.setAdapter(adapter);
        parentRecyclerView.setChildScrollEnabled(true);
        parentRecyclerView.setOverScrollEnabled(false);
        // Snapping is enabled here, and adsorbentListener tells the parent list which view to pin.
        parentRecyclerView.setAdsorbEnabled(true);
        parentRecyclerView.addOnScrollListener(adsorbentListener);

        parentRecyclerView.smoothScrollToPosition(0);
        childRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public FrameLayout getBackTopView() {
        return moveTopView;
    }

    /**
     * This listener has the parent list pin sortGroup inside sortContainer, at sortBarHeight tall
     * and screenWidth wide, when row 1 reaches the top.
     */
    private SingleAdsorbentListener adsorbentListener = new SingleAdsorbentListener() {

        @Override
        public int getStickyHeight() {
            return sortBarHeight;
        }

        @NotNull
        @Override
        public View getStickyView() {
            return sortGroup;
        }

        @Override
        public int getStickyPosition() {
            return 1;
        }

        @Override
        public int getStickyWidth() {
            return screenWidth;
        }

        @NotNull
        @Override
        public ViewGroup getStickyContainer() {
            return sortContainer;
        }
    };

    @Override
    public void onClick(View view) {
        // Hiding the back-to-top button first keeps it from staying visible while the list scrolls
        // up.
        if (view.getId() == R.id.type_small_move_top) {
            hideBackTop();
            childRecyclerView.smoothScrollToPosition(0);
        } else if (view.getId() == R.id.type_small_banner) {
            onBannerClick();
        }
    }

    /**
     * position is used directly as an index into wares, which is the adapter's data list. Event 31
     * is tracked even when the ware at that position is null.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (wares != null && wares.size() > 0) {
            WareBean ware = wares.get(position);
            if (ware != null) {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("data", JSON.toJSONString(ware));
                startActivity(intent);
                ErrorCodes.reportUpdateError(1, ware.getSid());
            }

            AnalyticsEvents.trackBannerClick(getContext(), 31);
        }
    }

    /**
     * Returning false lets the RadioGroup still handle the press and check the button.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // On press, the previously checked sort button's icon goes back to the unsorted one.
            // Its tag keeps its last order, so returning to it later continues toggling from that
            // order.
            case MotionEvent.ACTION_DOWN: {
                int checkId = sortGroup.getCheckedRadioButtonId();
                if (checkId != 0) {
                    // getChildAt works with the checked id because each button's id equals its
                    // child index.
                    View v = sortGroup.getChildAt(checkId);
                    setSortIcon(v, 2);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                int id = view.getId();
                int orderTag = (int) view.getTag();
                if (id == 0) {
                    sortField = 0;
                    sortOrder = 0;
                } else {
                    sortField = id;
                    // A button goes from tag 2 to order 0 (icon index 0), then on the next release
                    // tag 0 falls to default and gives order 1. After that, tag 1 gives order 0
                    // again, so it alternates from then on.
                    switch (orderTag) {
                        case 1:
                        case 2: {
                            sortOrder = 0;
                            orderTag = 0;
                        }
                        break;
                        default: {
                            sortOrder = 1;
                            orderTag = 1;
                            break;
                        }
                    }
                    view.setTag(orderTag);
                    setSortIcon(view, sortOrder);
                }
                // Every release sends a request, including repeated taps on the default button.
                requestWares();
            }
            break;
        }
        return false;
    }
    /**
     * This is the index of the highlighted sub-category in assorts, shared with initScreenMetrics.
     */
    private int selectedIndex = 0;
    /**
     * The highlight moves and the grid is redrawn only when the position changes. The key, request
     * and report run on every tap, including a repeat tap on the current item.
     */
    private BaseQuickAdapter.OnItemChildClickListener assortClickListener = (adapter, view, position) -> {
        if (selectedIndex != position) {
            assorts.get(selectedIndex).setSelected(false);
            assorts.get(position).setSelected(true);
            smallTypeAdapter.notifyDataSetChanged();
            selectedIndex = position;
        }

        assortKey = assorts.get(position).getKey();
        requestWares();
        ErrorCodes.reportUpdateError(0, assorts.get(position).getValue());
    };

    @Override
    public void onRefresh() {
        // A pull within 10 seconds of the last finished request is skipped when wares are already
        // loaded. For example, a request that ends at 0s followed by a pull at 4s only shows a
        // toast.
        if (System.currentTimeMillis() - lastRefreshTime < 10 * 1000) {
            if (wares != null && wares.size() > 0) {
                finishRefresh();
                CommonUtils.showToast("数据已是最新");
                return;
            }
        }
        requestWares();
    }

    @Override
    public void onLoadMore() {
        // Load-more mode is NONE, so this only completes the load-more state once the stream from
        // countUpTo(2) completes.
        CommonUtils.countUpTo(2).doOnComplete(() -> {
            mRefreshLayout.loadMoreComplete();
        }).subscribe();
    }
}
