/*
 * Builds a home tab whose pull-to-refresh list shows a two-column "guess you like" grid under a
 * large header. The header holds a rotating banner, a scrollable category strip with a progress
 * bar, two side banners, four asset images, a short goods list and a horizontal hot list.
 * initLayout inflates the header, empty and footer views and wires each header section, and each
 * section starts its own server request. initAdapters then attaches those views to the main
 * adapter and loads the first grid page. The header load callbacks end in finishRefresh, which
 * stops the refresh spinner and stamps lastRefreshTime; onRefresh uses that stamp to skip reloads
 * that come too soon. Taps on banners, sections and goods all go through openBanner or openWare,
 * which choose the screen or link to open.
 */
package com.app.yx.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.BannerListActivity;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.BannerBean;
import com.app.yx.core.bean.GuessLikeBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.MyHorizontalScrollView;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.app.yx.main.adapter.JxAdapter;
import com.app.yx.main.adapter.JxGoodAdapter;
import com.app.yx.main.adapter.JxHotAdapter;
import com.app.yx.main.adapter.JxSectionAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for the header images, the banner click handler, the refresh and
 * load-more listener of EasyRefreshLayout, and the child-click handler of the main grid items.
 */
public class JxFragment extends BaseFragment implements View.OnClickListener,
                        OnBannerListener,EasyRefreshLayout.RefreshListener,BaseQuickAdapter.OnItemChildClickListener{

    /**
     * JxFragment_ViewBinding fills these three fields from the fragment layout and sets them back
     * to null on unbind. They are package-private so that the binding class can write them.
     */
    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;

    private View headerView,footerView;  //头布局view
    private View emptyView;
    /**
     * Page of the grid to request next, starting at 1. onRefresh resets it to 1, onLoadMore raises
     * it, and a failed grid load lowers it again but never below 1.
     */
    private int page =1;
    /**
     * Number of grid items asked for per request.
     */
    private int pageSize = 50;
    /**
     * Time in milliseconds of the latest finishRefresh call. onRefresh reads it to ignore pulls
     * that come within three seconds of it.
     */
    private long lastRefreshTime;

    private JxAdapter adapter;
    /**
     * Backing list of the main grid. Page 1 replaces it and later pages append to it, so the
     * positions in onItemChildClick index into it.
     */
    private List<GuessLikeBean> guessList;//猜你喜欢列表
    private Banner banner;
    /**
     * Image paths shown by the banner, one per entry of bannerList and in the same order, so a
     * banner position also indexes bannerList.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Asset paths filled by loadStaticData. They may replace the first banner images by position.
     */
    private List<String> loopImagePaths = new ArrayList<>();
    /**
     * Two asset paths that may replace the images of secBannerA and secBannerB, in that order.
     */
    private List<String> staticImagePaths = new ArrayList<>();
    private List<BannerBean> bannerList;
    private ImageView secBannerA,secBannerB;
    private MyHorizontalScrollView scrollView;
    private SeekBar seekBar;
    private JxSectionAdapter sectionAdapter;
    private List<BannerBean> sectionBeans;
    private JxGoodAdapter goodAdapter;
    private List<WareBean> goodList;
    private JxHotAdapter hotAdapter;
    private List<WareBean> hotList;
    /**
     * Server list behind secBannerA and secBannerB. It stays null until loadSecBanners gets a
     * non-empty result, and onClick checks for that before use.
     */
    private List<BannerBean> secBanners;

    @Override
    protected int getLayoutId() {
        return R.layout.pager_jx;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    @Override
    protected void initLayout() {
        // initViews looks up its children in headerView, so headerView must exist before that
        // call. initAdapters later hands headerView, emptyView and footerView to the main adapter,
        // so it depends on them being created here.
        super.initLayout();
        headerView = getLayoutInflater().inflate(R.layout.pager_jx_header,null);
        emptyView = createEmptyView(mRefreshLayout);
        showLoading(11,"");
        footerView = createFooterView();

        // The size is 4/5 of sizeUnit, for example 80 when sizeUnit is 100. The margins
        // then push the button left by size/2 and up by size from the bottom-right corner.
        int size = sizeUnit * 4/5;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size,size);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(0, 0, size/2, size);
        moveTop.setLayoutParams(params);

        initViews();
    }

    /**
     * Sets up each header section in turn. Each request starts only after its view and adapter are
     * assigned, so the callbacks find the adapter already set. Every view here is looked up in
     * headerView, not in the fragment layout.
     */
    private void initViews(){
        banner = findView(headerView,R.id.home_jx_banner);
        // The banner height is 5/2 of sizeUnit, for example 250 when sizeUnit is 100,
        // with 20 px margins on every side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,sizeUnit * 5/2);
        params.setMargins(20,20,20,20);
        banner.setLayoutParams(params);
        //设置Banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置指示器位置（当banner模式中有指示器时）,居中
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        // The banner is first given the still-empty list. loadBanners fills it and calls start
        // once data arrives.
        banner.setImages(bannerImages);
        banner.setOnBannerListener(this);
        //启动轮播
        loadBanners();

        //设置分类
        RecyclerView section = findView(headerView,R.id.home_jx_section_recycler);
        // Eight columns laid out inside a horizontal scroll view. loadSections turns on the
        // scrolling and the seek bar only when there are more than five items.
        section.setLayoutManager(new GridLayoutManager(getContext(),8));
        section.setHasFixedSize(true);
        sectionAdapter = new JxSectionAdapter(R.layout.pager_jx_section_item,sectionBeans);
        //动画相关
        sectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sectionAdapter.isFirstOnly(true);
        //item子view点击
        sectionAdapter.setOnItemChildClickListener(sectionClickListener);
        //不满一页时关闭上拉加载
        sectionAdapter.disableLoadMoreIfNotFullPage(section);
        //设置上拉加载是否使能[true-使能；false-不使能]
        sectionAdapter.setEnableLoadMore(false);
        //设置头部和空布局是否同时显示
        sectionAdapter.setHeaderAndEmpty(false);
        section.setAdapter(sectionAdapter);

        // Makes the seek bar a 30 dp by 3 dp strip that shows the scroll position. Zero padding
        // and zero thumb offset let the track fill that whole size.
        int width = CommonUtils.dpToPx(getContext(),30.0);
        int height = CommonUtils.dpToPx(getContext(),3.0);
        seekBar = findView(headerView,R.id.home_jx_seekbar);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width,height);
        params2.setMargins(0,15,0,15);
        params2.gravity = Gravity.CENTER;
        seekBar.setLayoutParams(params2);
        seekBar.setPadding(0,0,0,0);
        seekBar.setProgress(0);
        seekBar.setThumbOffset(0);
        // The background uses the redb color at alpha 50 out of 255. The corner radius equals the
        // height, so both ends are rounded.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.redb));
        drawable.setAlpha(50);
        drawable.setCornerRadius(height);
        seekBar.setBackground(drawable);

        scrollView = findView(headerView,R.id.home_jx_hor_scroll);
        // Keeps the seek bar in step with the horizontal scroll. Progress follows scrollX, and the
        // maximum is recomputed whenever the range changes: for example, scrollMax 1000 and
        // scrollWidth 400 give a maximum of 600.
        scrollView.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX) {
                seekBar.setProgress(scrollX);
            }

            @Override
            public void onScrollRangeChanged(int scrollWidth, int scrollMax, int scrollRange) {
                seekBar.setMax(scrollMax-scrollWidth);
            }
        });
        loadSections();

        //设置分类Banner(上空白)
        secBannerA = findView(headerView,R.id.home_jx_sec_banner_a);
        secBannerA.setOnClickListener(this);
        secBannerB = findView(headerView,R.id.home_jx_sec_banner_b);
        secBannerB.setOnClickListener(this);
        loadSecBanners();

        //设置magter(素材)布局
        ImageView matA = findView(headerView,R.id.home_jx_mat_a);
        // matA spans the full screen width. It shows the GIF asset when that file exists and
        // otherwise the PNG of the same name.
        matA.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        matA.setOnClickListener(this);
        if (CommonUtils.assetExists(getContext(), "Resource/drawable-mdpi/ic_mat_img_a.gif")){
            GlideUtil.GifLoader.load(getContext(),"file:///android_asset/"+ "Resource/drawable-mdpi/ic_mat_img_a.gif",false,matA);
        }else {
            GlideUtil.loadImage(getContext(),"file:///android_asset/"+ "Resource/drawable-mdpi/ic_mat_img_a.png",matA);
        }
        ImageView matB = findView(headerView,R.id.home_jx_mat_b);
        matB.setOnClickListener(this);
        GlideUtil.loadImageWithOption(getContext(),"file:///android_asset/Resource/drawable-mdpi/ic_mat_img_b.png",false,matB);
        ImageView matC = findView(headerView,R.id.home_jx_mat_c);
        matC.setOnClickListener(this);
        GlideUtil.loadImageWithOption(getContext(),"file:///android_asset/Resource/drawable-mdpi/ic_mat_img_c.png",false,matC);
        ImageView matD = findView(headerView,R.id.home_jx_mat_d);
        matD.setOnClickListener(this);
        GlideUtil.loadImageWithOption(getContext(),"file:///android_asset/Resource/drawable-mdpi/ic_mat_img_d.png",false,matD);

        //设置good区域标题
        TextView likeTitle = findView(headerView, R.id.home_jx_good_title);
        Drawable goodDrawable = getResources().getDrawable(R.mipmap.ic_good);
        // The icon is a square with a side of 2/5 of sizeUnit, for example 40 when
        // sizeUnit is 100. setCompoundDrawables needs these bounds set, or the icon is not
        // drawn.
        goodDrawable.setBounds(0,0,sizeUnit*2/5,sizeUnit*2/5);
        likeTitle.setCompoundDrawables(goodDrawable,null,null,null);
        likeTitle.setCompoundDrawablePadding(10);

        //设置good区域更多点击跳转
        findView(headerView,R.id.home_jx_good_more).setOnClickListener(this);
        RecyclerView goodRecycler = findView(headerView,R.id.home_jx_good_recycler);
        goodRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        goodRecycler.setHasFixedSize(true);
        goodRecycler.setNestedScrollingEnabled(false);
        goodAdapter = new JxGoodAdapter(R.layout.pager_jx_good_item,goodList);
        goodAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        goodAdapter.isFirstOnly(true);
        goodAdapter.setOnItemChildClickListener(goodClickListener);
        goodAdapter.disableLoadMoreIfNotFullPage(goodRecycler);
        goodAdapter.setEnableLoadMore(false);
        goodAdapter.setHeaderAndEmpty(false);
        goodRecycler.setAdapter(goodAdapter);
        loadGoods();

        TextView hotTitle = findView(headerView,R.id.home_jx_hot_title);
        Drawable hotDrawable = getResources().getDrawable(R.mipmap.ic_hot);
        hotDrawable.setBounds(0,0,sizeUnit*2/5,sizeUnit*2/5);
        hotTitle.setCompoundDrawables(hotDrawable,null,null,null);
        hotTitle.setCompoundDrawablePadding(10);
        RecyclerView hotRecycler = findView(headerView,R.id.home_jx_hot_recycler);
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext());
        hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(hotLayoutManager);
        hotRecycler.setHasFixedSize(true);
        hotRecycler.setNestedScrollingEnabled(true);
        hotAdapter = new JxHotAdapter(R.layout.pager_jx_hot_item,hotList);
        hotAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        hotAdapter.isFirstOnly(true);
        hotAdapter.setOnItemChildClickListener(hotClickListener);
        hotAdapter.disableLoadMoreIfNotFullPage(hotRecycler);
        hotAdapter.setEnableLoadMore(false);
        hotAdapter.setHeaderAndEmpty(false);
        hotRecycler.setAdapter(hotAdapter);
        loadHot();

        ImageView tjTitle = findView(headerView,R.id.home_jx_tj_title_img);
        // The title image is two fifths of the screen wide, for example 432 px on a 1080 px
        // screen. It is centred, with sizeUnit/3 above and below it.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(screenWidth*2/5, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, sizeUnit/3, 0, sizeUnit/3);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tjTitle.setLayoutParams(titleParams);

    }

    /**
     * Attaches the views built in initLayout to the main adapter. The grid starts with adapter
     * load-more off and RefreshMode.NONE; loadGuessLike switches to COMMON_MODEL once a page
     * parses to a non-null list.
     */
    @Override
    protected void initAdapters() {
        super.initAdapters();
        adapter = new JxAdapter(R.layout.pager_jx_list_item,guessList);
        //设置动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        //设置分页后不满一页时是否启动上拉加载
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        //关闭上拉加载
        adapter.setEnableLoadMore(false);
        //头部和空布局同时显示
        adapter.setHeaderAndEmpty(true);
        //设置Header
        adapter.setHeaderView(headerView);
        //设置Empty
        adapter.setEmptyView(emptyView);
        // The footer stays until a page arrives. loadGuessLike removes it when data comes back and
        // puts it back when the page parses to null.
        adapter.setFooterView(footerView);

        /////////////////////刷新布局设置////////////////////
        //开启加载更多
        mRefreshLayout.setLoadMoreEnabled(true);
        //设置刷新模式
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        //刷新监听
        mRefreshLayout.setRefreshListener(this);

        ////////////////////列表设置////////////////////
        mRecyclerView.setHasFixedSize(true);
        // Two columns. The positions passed to onItemChildClick are used as indexes into
        // guessList.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);

        loadGuessLike();
    }

    @Override
    protected void loadStaticData() {
        super.loadStaticData();
        // The byte loop runs from 'a' up to but not including 'f', so it builds five paths ending
        // in _a through _e. That count limits how many banner images can be swapped for assets.
        for (byte b = 'a';b < 'f';b++){
            this.loopImagePaths.add("Resource/drawable-mdpi/ic_loop_banner_"+new String(new byte[]{b})+".png");
        }
        this.staticImagePaths.add("Resource/drawable-mdpi/ic_static_img_a.png");
        this.staticImagePaths.add("Resource/drawable-mdpi/ic_static_img_b.png");
    }

    /**
     * Fetches the top banners, keeps the parsed list in bannerList for clicks, and copies each
     * bicon into bannerImages in the same order. A null or empty parse goes to onException, which
     * only ends the refresh and keeps the old images. When CommonUtils.isSupported is true, each
     * leading position that has an existing asset uses that asset instead: with three banners,
     * positions 0 to 2 are checked against the _a, _b and _c paths.
     */
    private void loadBanners(){
        ServerApi.getBanners(new ResultCallback() {
            @Override
            public void onException(Exception e) {
                finishRefresh();
            }

            @Override
            public void onDataReceived(String result) {
                try {
                    List<BannerBean> beans = JSON.parseArray(result,BannerBean.class);
                    if (beans == null || beans.size() <= 0){
                        onException(null);
                        return;
                    }
                    bannerList = beans;
                    if (bannerImages == null){
                        bannerImages = new ArrayList<>();
                    }else {
                        bannerImages.clear();
                    }

                    for (BannerBean bean : bannerList){
                        bannerImages.add(bean.getBicon());
                    }

                    if (CommonUtils.isSupported()){
                        for (int i=0;i< bannerImages.size() && i< loopImagePaths.size();i++){
                            if (CommonUtils.assetExists(getContext(),loopImagePaths.get(i))){
                                bannerImages.set(i,"file:///android_asset/"+loopImagePaths.get(i));
                            }
                        }
                    }

                    banner.setImages(bannerImages);
                    banner.start();
                }catch (Exception e){
                    e.printStackTrace();
                }
                finishRefresh();
            }
        });

    }

    /**
     * Fills the goods list under the header, passing a fresh CommonUtils.randomInt(0, 3) value
     * among the arguments on each call. A non-empty parse replaces goodList and the adapter data;
     * any other result keeps what is shown. The error path here is onResultError, while the other
     * header loads override onException.
     */
    private void loadGoods(){
        ServerApi.getShopList(22, 22001, CommonUtils.randomInt(0, 3),
                0, 1, 3, new ResultCallback() {
                    @Override
                    public void onResultError(int errorCode, String result) {
                        finishRefresh();
                    }

                    @Override
                    public void onDataReceived(String result) {
                        if (!TextUtils.isEmpty(result)){
                            List<WareBean> wareList = JSON.parseArray(result,WareBean.class);
                            if (wareList != null && wareList.size() > 0){
                                goodList = wareList;
                                goodAdapter.setNewData(goodList);
                            }
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * Follows the same flow as loadGoods for the horizontal hot list: a non-empty parse replaces
     * hotList and the adapter data, and any other result leaves the old items.
     */
    private void loadHot(){
        ServerApi.getShopList(14, -1, CommonUtils.randomInt(0, 3),
                0, 1, 50, new ResultCallback() {
                    @Override
                    public void onException(Exception e) {
                        finishRefresh();
                    }

                    @Override
                    public void onDataReceived(String result) {
                        if (!TextUtils.isEmpty(result)){
                            List<WareBean> wares = JSON.parseArray(result,WareBean.class);
                            if (wares != null && wares.size() > 0){
                                hotList = wares;
                                hotAdapter.setNewData(hotList);
                            }
                        }
                        finishRefresh();
                    }
                });
    }

    /**
     * Loads the list behind the two side banners and puts its first two images into secBannerA and
     * secBannerB. Each image is replaced by the matching staticImagePaths asset when
     * CommonUtils.isSupported is true and that asset exists. With a single item, get(1) throws
     * after secBannerA is loaded; the catch logs it, and secBannerB is not updated.
     */
    private void loadSecBanners(){
        ServerApi.getBanners2(new ResultCallback() {
            @Override
            public void onException(Exception e) {
                finishRefresh();
            }

            @Override
            public void onDataReceived(String result) {
                try {
                    List<BannerBean> beanList = JSON.parseArray(result,BannerBean.class);
                    if (beanList == null || beanList.size() <= 0){
                        onException(null);
                        return;
                    }
                    secBanners = beanList;
                    BannerBean bean1 = secBanners.get(0);
                    String imgPath = bean1.getBicon();
                    if (CommonUtils.isSupported() && CommonUtils.assetExists(getContext(),staticImagePaths.get(0))){
                        imgPath = "file:///android_asset/" + staticImagePaths.get(0);
                    }
                    GlideUtil.loadImage(getContext(),imgPath,secBannerA);
                    BannerBean bean2 = secBanners.get(1);
                    imgPath = bean2.getBicon();
                    if (CommonUtils.isSupported() && CommonUtils.assetExists(getContext(), staticImagePaths.get(1))){
                        imgPath = "file:///android_asset/" + staticImagePaths.get(1);
                    }
                    GlideUtil.loadImage(getContext(),imgPath,secBannerB);
                }catch (Exception e){
                    e.printStackTrace();
                }
                finishRefresh();
            }
        });
    }

    /**
     * Fills the category grid and shows the seek bar, with scrolling, only when there are more
     * than five sections: six shows them and five hides them. On failure or an empty result, the
     * same rule is applied to the list already held, so a failed refresh keeps the earlier state.
     */
    private void loadSections(){
        ServerApi.getBanners3(new ResultCallback() {
            @Override
            public void onException(Exception e) {
                finishRefresh();
                if (sectionBeans != null && sectionBeans.size()>5){
                    seekBar.setVisibility(View.VISIBLE);
                    scrollView.setScrollEnabled(true);
                }else {
                    seekBar.setVisibility(View.GONE);
                    scrollView.setScrollEnabled(false);
                }
            }

            @Override
            public void onDataReceived(String result) {
                try {
                    List<BannerBean> beanList= JSON.parseArray(result,BannerBean.class);
                    if (beanList == null || beanList.size() <= 0){
                        onException(null);
                        return;
                    }
                    sectionBeans = beanList;
                    sectionAdapter.setNewData(sectionBeans);
                    if (sectionBeans != null && sectionBeans.size() > 5){
                        seekBar.setVisibility(View.VISIBLE);
                        scrollView.setScrollEnabled(true);
                    }else {
                        seekBar.setVisibility(View.GONE);
                        scrollView.setScrollEnabled(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                finishRefresh();
            }
        });
    }

    /**
     * Requests grid page `page` with pageSize items. On error the page steps back, the adapter is
     * reset to the current guessList, and the empty view is shown when nothing is held. These
     * callbacks call loadMoreComplete rather than finishRefresh, so the grid load does not update
     * lastRefreshTime.
     */
    private void loadGuessLike(){
        ServerApi.getHelpLikeList(page,pageSize, new ResultCallback() {
            @Override
            public void onResultError(int errorCode ,String result) {
                super.onResultError(errorCode,result);
                if (page > 1){
                    page--;
                }
                try {
                    adapter.setNewData(guessList);
                    mRefreshLayout.loadMoreComplete();
                    if (guessList == null || guessList.size() <= 0){
                        showEmpty(0,11,"");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataReceived(String result) {
                super.onDataReceived(result);
                try {
                    List<GuessLikeBean> datas = JSON.parseArray(result,GuessLikeBean.class);
                    // Page 1 replaces the list, even with null. Later pages append only non-empty
                    // results and then redraw the whole adapter.
                    if(page==1){
                        guessList = datas;
                        adapter.setNewData(guessList);
                    }else {
                        if (datas != null && datas.size() > 0){
                            guessList.addAll(datas);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    mRefreshLayout.loadMoreComplete();
                    // A null parse turns adapter load-more off and restores the footer. Any
                    // non-null list, even an empty one, removes the footer and enables load-more
                    // in COMMON_MODEL.
                    if (datas == null){
                        adapter.setEnableLoadMore(false);
                        adapter.setFooterView(footerView);
                    }else{
                        adapter.removeAllFooterView();
                        adapter.setEnableLoadMore(true);
                        mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
                    }
                    if (guessList == null || guessList.size() <= 0){
                        showEmpty(0,11,"");
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    // A parse or adapter failure is handled like a server error, which also rolls
                    // the page back.
                    onResultError(-1,"json is null");
                }
            }
        });
    }

    /**
     * Called from the header load callbacks, so the first one to finish stops the spinner and the
     * later ones only update the time. lastRefreshTime is set even when no refresh was running,
     * for example after the initial loads. That makes onRefresh ignore a pull that comes within
     * three seconds of any of them.
     */
    public void finishRefresh(){
        if (mRefreshLayout !=null && mRefreshLayout.isRefreshing()){
            mRefreshLayout.refreshComplete();
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Bound to the back-to-top button by JxFragment_ViewBinding. It hides the button and smoothly
     * scrolls the grid back to position 0, where the header sits.
     */
    public void onClicked(View v)
    {
        hideBackTop();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainFragment");
        try {
            // banner stays null until initViews runs, so a resume before that does nothing. An
            // exception from startAutoPlay is only logged.
            if (banner != null){
                banner.startAutoPlay();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        if (banner != null){
            banner.stopAutoPlay();
        }
    }

    /**
     * The position follows bannerImages, which loadBanners keeps aligned with bannerList.
     */
    @Override
    public void OnBannerClick(int position) {
        openBanner(bannerList.get(position));
    }

    /**
     * Positions come from sectionAdapter, whose data is sectionBeans once loadSections succeeds.
     */
    private BaseQuickAdapter.OnItemChildClickListener sectionClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            openBanner(sectionBeans.get(position));
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener goodClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (goodList != null && goodList.size() > 0){
                openWare(goodList.get(position));
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener hotClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (hotList != null && hotList.size() > 0){
                openWare(hotList.get(position));
            }
        }
    };

    /**
     * Reloads every section only when at least 3000 ms have passed since lastRefreshTime. For
     * example, a pull 2 s after the last header load finished just stops the spinner. page is
     * reset to 1 right before loadGuessLike, so the grid is replaced rather than appended.
     */
    @Override
    public void onRefresh() {
        if (System.currentTimeMillis()-lastRefreshTime >= 1000*3){
            loadBanners();
            loadSections();
            loadSecBanners();
            loadGoods();
            loadHot();
            page = 1;
            loadGuessLike();
        }else {
            finishRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. A failed load puts it back, so the next pull
        // asks for that page again.
        page++;
        loadGuessLike();
    }

    /**
     * Grid items are GuessLikeBean objects. GuessLikeBean.parse turns one into the WareBean that
     * openWare expects, and openWare returns early on a null bean.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (guessList != null && guessList.size() > 0){
            openWare(GuessLikeBean.parse(guessList.get(position)));
        }
    }

    /**
     * The more button opens GoodActivity, and the two side banners go through openBanner. Any
     * other registered view, meaning the four material images, opens MaterialActivity with index 0
     * to 3; an id that matches none of them keeps index 0.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        Intent intent;
        if (vid == R.id.home_jx_good_more){
            intent = new Intent(getActivity(), GoodActivity.class);
        }else if (vid == R.id.home_jx_sec_banner_a){
            // Taps before loadSecBanners has stored a list, or on a second banner the server did
            // not send, do nothing.
            if (secBanners == null){
                return;
            }
            BannerBean bean = secBanners.get(0);
            openBanner(bean);
            return;
        }else if (vid == R.id.home_jx_sec_banner_b){
            if (secBanners == null || secBanners.size() < 2){
                return;
            }
            BannerBean bean = secBanners.get(1);
            openBanner(bean);
            return;
        }else{
            int index = 0;
            if (vid == R.id.home_jx_mat_a){
                index = 0;
            }else if (vid == R.id.home_jx_mat_b){
                index = 1;
            }else if (vid == R.id.home_jx_mat_c){
                index = 2;
            }else if (vid == R.id.home_jx_mat_d){
                index = 3;
            }

            intent = new Intent();
            intent.setClass(getActivity(), MaterialActivity.class);
            intent.putExtra("index",index);
        }
        startActivity(intent);
    }

    /**
     * Passes the bean as JSON in the data extra and starts DetailActivity for a result with
     * request code 2019, which is also put in the reqcode extra. The analytics call records the
     * tap with the fixed value 30.
     */
    private void openWare(WareBean bean){
        if (bean == null){
            return;
        }
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(bean));
        intent.putExtra("reqcode",2019);
        startActivityForResult(intent,2019);

        AnalyticsEvents.trackBannerClick(getContext(),30);
    }
    /**
     * Records the tap with btype before branching, so a tap is counted even when nothing opens.
     * btype 0 opens links as a URL. btype 1 decodes the shops JSON into a WareBean and opens
     * DetailActivity. btype 2 needs links to hold an integer, since Integer.parseInt throws
     * otherwise, and opens BannerListActivity with it as section and bname as title. btype 3 opens
     * links only when they are non-empty, and any other btype opens nothing.
     */
    private void openBanner(BannerBean bean){
        if (bean == null){
            return;
        }
        int btype = bean.getBtype();
        //点击统计
        AnalyticsEvents.trackBannerClick(getContext(),btype);
        if (btype == 0){
            CommonUtils.openUrl(getContext(),bean.getLinks());
        }else if(btype == 1){
            String shops = bean.getShops();
            if (TextUtils.isEmpty(shops)){
                return;
            }
            WareBean wareBean = JSON.parseObject(shops,WareBean.class);
            if (wareBean == null){
                return;
            }
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(wareBean));
            startActivity(intent);
        }else if (btype == 2){
            Intent intent = new Intent(getContext(), BannerListActivity.class);
            intent.putExtra("section",Integer.parseInt(bean.getLinks()));
            intent.putExtra("title",bean.getBname());
            startActivity(intent);
        }else if (btype == 3){
            String link = bean.getLinks();
            if (TextUtils.isEmpty(link)){
                return;
            }
            CommonUtils.openUrl(getContext(),link);
        }
    }

    private class BannerImageLoader extends ImageLoader{
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            GlideUtil.loadImage(context,(String)path,imageView);
        }
    }
}
