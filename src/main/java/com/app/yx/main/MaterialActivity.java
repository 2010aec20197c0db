/*
 * Shows product materials in one of two modes, chosen by the "index" intent extra. With index 0 it
 * hides the list and shows a tab strip and a pager with one MaterialFragment per visible
 * BannerType. With any other index it shows a two-column grid for that single category, with
 * pull-to-refresh and page-by-page loading. In list mode, initScreenMetrics picks the category,
 * onInitView builds the grid, empty view and footer view, and onViewReady creates the adapter and
 * requests page 1. page, materials and lastRefreshTime are shared by loadMaterials, its callback,
 * onRefresh and onLoadMore, and the callback rolls page back when a later page fails.
 */
package com.app.yx.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.TbMaterielBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.model.BannerType;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.indicator.CommonNavigator;
import com.app.yx.core.view.indicator.MagicIndicator;
import com.app.yx.core.view.indicator.ViewPagerHelper;
import com.app.yx.core.view.indicator.draw.LinePagerIndicator;
import com.app.yx.core.view.indicator.navigator.NavigatorAdapter;
import com.app.yx.core.view.indicator.navigator.PagerIndicator;
import com.app.yx.core.view.indicator.navigator.PagerTitleView;
import com.app.yx.core.view.indicator.view.SimplePagerTitleView;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.app.yx.main.adapter.MaterialAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 热门推荐（电商热卖）类目列表(宝贝图库)
 */
public class MaterialActivity extends BaseActivity implements
        EasyRefreshLayout.RefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    ImageView mBack;
    TextView mTitle;
    ImageView mBanner;

    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mPagerLayout;
    ScrollView mScrollView;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    FrameLayout moveTop;

    /**
     * Value of the "index" extra; 0 selects pager mode and also maps to a BannerType through
     * fromId.
     */
    private int index = 0;
    private BannerType category;
    /**
     * Set only in pager mode and null otherwise, which both adapters treat as zero tabs.
     */
    private BannerType[] categories;

    /**
     * Null until page 1 arrives; replaced on page 1 and appended to on later pages.
     */
    private List<TbMaterielBean> materials;
    private MaterialAdapter adapter;
    private View emptyView;
    private View footerView;

    /**
     * 1-based number of the last requested page; onLoadMore increments it before requesting, and
     * onException undoes that on failure.
     */
    private int page = 1;
    private int pageSize = 50;
    /**
     * Time of the last refresh that actually reloaded, used to throttle onRefresh.
     */
    private long lastRefreshTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Pager mode has no list adapter, empty view or loading work, so it stops here. The rest
        // relies on emptyView and the grid layout manager having been set up in onInitView.
        if (index == 0) {
            return;
        }
        // materials is still null here; setNewData in the callback supplies the first page.
        adapter = new MaterialAdapter(R.layout.pager_material_item, materials);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Paging is switched on only after a page comes back non-empty in onDataReceived.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setEnableLoadMore(false); //默认不加载更多
        // Keeps the header image visible while the empty view is showing.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);
        //加载图片,如果图片文件存在
        if (CommonUtils.assetExists(this, category.getImageUrl())) {
            ImageView headerImg = new ImageView(this);
            headerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headerImg.setAdjustViewBounds(true); //设置边界自动调整
            // Assets are loaded through the standard android_asset file URL, and only after the
            // existence check above.
            GlideUtil.loadImage(this, "file:///android_asset/" + category.getImageUrl(), headerImg);
            adapter.setHeaderView(headerImg);
        }
        //设置刷新监听
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.setAdapter(adapter);
        //加载数据
        loadMaterials();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();

        // A missing intent or a missing extra falls back to index 0, which means pager mode.
        if (getIntent() != null) {
            this.index = getIntent().getIntExtra("index", 0);
        }

        // category is resolved in both modes, since onInitView reads its title and image even for
        // index 0.
        this.category = BannerType.fromId(this.index);
        if (this.index == 0) {
            this.categories = BannerType.getVisibleTypes();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        adjustImage(mBack);
        layoutBackTop();

        mTitle.setText(getString(this.category.getTitleRes()));
        if (CommonUtils.assetExists(this, this.category.getImageUrl())) {
            GlideUtil.loadImageWithOption(this, "file:///android_asset/" + this.category.getImageUrl(), false, mBanner);
        }
        if (this.index == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mPagerLayout.setVisibility(View.VISIBLE);
            // The tab strip is four fifths of sizeUnit tall.
            mScrollView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, sizeUnit * 4 / 5));
            // This local adapter shadows the field, so the field stays null in pager mode; the
            // activity's fragment manager hosts the category pages.
            PagerAdapter adapter = new MaterialPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0);
            CommonNavigator navigator = new CommonNavigator(this);
            navigator.setAdapter(indicatorAdapter);
            mIndicator.setNavigator(navigator);
            ViewPagerHelper.bind(mIndicator, mViewPager);
            adapter.notifyDataSetChanged();
            return;
        }

        mRefreshLayout.setVisibility(View.VISIBLE);
        mPagerLayout.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addOnScrollListener(scrollListener);

        emptyView = createEmptyView(this.mRefreshLayout);
        footerView = createFooterView();

        showLoading(11, "");
    }

    /**
     * Receives clicks forwarded by MaterialActivity_ViewBinding: back closes the screen, and the
     * move-top button hides itself and scrolls the grid to its first item.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mat_list_back) {
            finish();
        } else if (viewId == R.id.mat_list_move_top) {
            hideBackTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into materials.
        TbMaterielBean item = materials.get(position);
        if (item != null) {
            // Reports code 4 with the item id, then opens DetailActivity with the converted item
            // as a JSON string under "data".
            ErrorCodes.reportServerError(4, "" + item.getItemId());
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(TbMaterielBean.parse(item)));
            startActivity(intent);
        }
    }

    private void finishRefresh() {
        // mRefreshLayout is set to null by unbind, so it is checked before use.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    private void loadMaterials() {
        // Requests page number page, with pageSize items, for the current category's code; the
        // result arrives in the callback below.
        ServerApi.getMaterialList(this.category.getCode(), this.page,
                this.pageSize, new ResultCallback() {
                    @Override
                    public void onTimeout() {
                        // A timeout on a later page takes the failure path; on page 1 it shows the
                        // empty state.
                        if (page > 1) {
                            onException(null);
                            return;
                        }
                        showEmpty(1, 11, "");
                        finishRefresh();
                        if (mRefreshLayout != null) {
                            mRefreshLayout.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        try {
                            // On page 1 there is no earlier data to fall back to, so paging is
                            // disabled and the failure message is shown.
                            if (page == 1) {
                                adapter.setEnableLoadMore(false);
                                showEmpty(0, 11, "获取宝贝信息失败");
                            }
                            if (page > 1) {
                                // Undoes the increment from onLoadMore so the next attempt asks
                                // for the same page: a failed page 3 sets page back to 2, and the
                                // next load-more requests 3 again.
                                page--;
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.loadMoreComplete();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // finishRefresh sits outside the try, so the spinner stops even when a
                        // step above throws.
                        finishRefresh();
                    }

                    @Override
                    public void onDataReceived(String data) {
                        // A null or empty body is handled as a failure.
                        if (TextUtils.isEmpty(data)) {
                            onException(null);
                            return;
                        }
                        List<TbMaterielBean> list = JSON.parseArray(data, TbMaterielBean.class);
                        if (page == 1) {
                            // Page 1 replaces the whole list, which is what a pull-to-refresh
                            // needs.
                            materials = list;
                            adapter.setNewData(materials);
                        } else {
                            // Later pages append only when non-empty; an empty or null page leaves
                            // the list as it is.
                            if (list != null && list.size() > 0) {
                                materials.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        mRefreshLayout.loadMoreComplete();
                        // Any non-empty page, even one shorter than pageSize, keeps paging on;
                        // only an empty page ends it.
                        if (list != null && list.size() > 0) {
                            adapter.setEnableLoadMore(true);
                            mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
                        } else {
                            adapter.setEnableLoadMore(false);
                            mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
                            // The end-of-list footer appears only when more than four items are
                            // loaded; with 3 items it is removed, so a short grid shows no footer.
                            if (materials != null && materials.size() > 4) {
                                adapter.setFooterView(footerView);
                            } else {
                                adapter.removeAllFooterView();
                            }
                        }
                        // This also covers page 1 coming back as an empty array or a null list.
                        if (materials == null || materials.size() <= 0) {
                            showEmpty(0, 11, "");
                        }
                        finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh() {
        //防止刷新太频繁
        if (System.currentTimeMillis() - lastRefreshTime < 10000L
                && materials != null && materials.size() > 0) {
            finishRefresh();
            return;
        }

        // A refresh starts again from page 1, so onDataReceived replaces the list.
        this.page = 1;
        loadMaterials();

        // The timestamp is taken when the request starts, not when it finishes.
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onLoadMore() {
        // Increments first so the request asks for the next page; onException rolls it back on
        // failure.
        this.page++;
        loadMaterials();
    }

    /**
     * One tab per visible BannerType; each page is a MaterialFragment for that type's code.
     */
    private class MaterialPagerAdapter extends FragmentPagerAdapter {
        public MaterialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.length;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return MaterialFragment.newInstanceByMaterialId(categories[position].getCode());
        }
    }

    /**
     * Tab titles come from each category's title resource. The count matches MaterialPagerAdapter,
     * so titles and pages line up by index.
     */
    private NavigatorAdapter indicatorAdapter = new NavigatorAdapter() {
        @Override
        public int getCount() {
            return categories == null ? 0 : categories.length;
        }

        @Override
        public PagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(new Integer[]{getResources().getColor(R.color.theme)});
            return indicator;
        }

        @Override
        public PagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.DKGRAY);
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
            BannerType category = categories[index];
            simplePagerTitleView.setText(getString(category.getTitleRes()));
            simplePagerTitleView.setTextSize(14);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }
    };
}
