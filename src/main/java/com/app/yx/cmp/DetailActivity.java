/*
 * Shows one ware, read from JSON in the "data" extra, as a single scrolling list. Two adapter
 * headers sit above a paged list of similar items: the first holds the image banner, price, coupon
 * and seller grades, and the second holds a collapsible block of detail images. The code needs
 * initScreenMetrics, then onInitView, then onViewReady, because each step uses fields that the one
 * before it sets. A scroll listener fades the title bar and picks the section tab. Coupon and
 * share actions turn the ware's sid into links through TjkApi and store the result in
 * WareRepository, with a loading dialog and a countdown as the fallback.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.DetailSameAdapter;
import com.app.yx.cmp.adapter.ImageAdapter;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.api2.TjkApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.bean.convert.ConvertBean;
import com.app.yx.core.bean.convert.DetailBean;
import com.app.yx.core.bean.convert.SellerBean;
import com.app.yx.core.bean.convert.ShopDsrBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.SimpleListener;
import com.app.yx.core.callback.api.ConvertCallback;
import com.app.yx.core.callback.api.DetailCallback;
import com.app.yx.core.callback.api.SearchCallback;
import com.app.yx.core.clipboard.ClipboardUtil;
import com.app.yx.core.db.DetailRepo;
import com.app.yx.core.db.WareRepository;
import com.app.core.dialog.ActionSheet;
import com.app.core.dialog.LoadingDialog;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.GlideImageLoader;
import com.app.yx.core.view.IconImageSpan;
import com.app.yx.core.view.dialog.DialogListener;
import com.app.yx.core.view.recycler.EasyLinearLayoutManager;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.reactivex.disposables.Disposable;
import io.realm.RealmList;

import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles view clicks, banner page changes, the detail-images checkbox, taps on similar-item rows
 * and load-more requests from the refresh layout.
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.RefreshListener {

    ImageView mBack;
    View placeholdView;
    ImageView titleBack;
    RadioButton itemTab;
    RadioButton detailTab;
    RadioButton recommendTab;
    FrameLayout btmLayout;
    TextView mCollect;
    TextView mShare;
    TextView mPurchase;
    LinearLayout headLayout;

    RecyclerView mRecyclerView;
    EasyRefreshLayout mRefreshLayout;
    /**
     * headView and wimgView become the adapter's two header views. footerView is shown when a page
     * comes back empty, and emptyView is the adapter's empty view.
     */
    private View headView, wimgView, footerView, emptyView;
    /**
     * smallImageUrls feeds the banner and the page indicator's total. imageUrls stays null until
     * detail images are first loaded, and after that it is reused when the checkbox is ticked
     * again.
     */
    private List<String> smallImageUrls, imageUrls;
    /**
     * Null until the first search page arrives. Page 1 replaces the list and later pages append to
     * it.
     */
    private List<SearchBean> sameItems;
    private DetailSameAdapter sameAdapter;
    private ImageAdapter imageAdapter;
    private DetailBean detailBean;
    private WareBean wareBean;
    private WareRepository wareRepository;
    private DetailRepo detailRepository;
    /**
     * onLoadMore increments pageIndex before each later request. Nothing here resets it, so each
     * load-more asks for the next page of 50.
     */
    private int pageSize = 50, pageIndex = 1;
    /**
     * showLoading builds a new dialog on every call, so hideLoading dismisses only the latest one.
     */
    private LoadingDialog loadingDialog;
    /** The fallback countdown of a link conversion; hiding the loading ends it. */
    private Disposable countdown;
    private int scrollOffset;
    /**
     * Drives two things from the running scroll offset: the title bar fade and which section tab
     * is checked.
     */
    private RecyclerView.OnScrollListener sectionScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // scrollOffset is a running sum of dy deltas, not a value read from the list, so it
            // stays correct only while every scroll passes through this listener.
            scrollOffset += dy;
            // Dividing by 4 slows the fade. An offset of 400 gives 100, the header is fully opaque
            // once the offset reaches 980 (245 × 4), and it is fully transparent up to 43, because
            // 43 / 4 is 10 in integer division.
            updateTitleAlpha(scrollOffset / 4);
            // Tabs switch at thresholds measured against header heights, each lowered by three
            // sizeUnit so a tab activates slightly before its section reaches the top. Past
            // head plus wimg height selects "推荐", past head height selects "详情", and otherwise
            // "宝贝". Each branch checks isChecked first so an already selected button is not set
            // again.
            if (scrollOffset >= headView.getMeasuredHeight() + wimgView.getMeasuredHeight() - sizeUnit * 3) {
                if (!recommendTab.isChecked()) {
                    recommendTab.setChecked(true);
                }
            } else if (scrollOffset >= headView.getMeasuredHeight() - sizeUnit * 3) {
                if (!detailTab.isChecked()) {
                    detailTab.setChecked(true);
                }
            } else if (!itemTab.isChecked()) {
                itemTab.setChecked(true);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // This runs only when the scroll state changes, so the back-to-top button appears or
            // hides once scrolling settles, at a threshold of two screen heights.
            if (scrollOffset < screenHeight * 2) {
                hideBackTop();
            } else {
                showBackTop();
            }
        }
    };
    /**
     * Last applied title alpha, 0-255.
     */
    private int alphaLevel = 0;
    private Banner banner;
    private TextView indicatorView, titleView, priceView, originalPriceView;
    private TextView salesView, rebateView, couponView;
    private RelativeLayout loopLayout;
    private ImageView shopIconView;
    private TextView shopNameView, shopCityView;
    private TextView descGradeView, servGradeView, postGradeView;
    private TextView descLevelView, servLevelView, postLevelView;
    private CheckBox loadTagBox;
    private RecyclerView moreRecycler;
    FrameLayout moveTop;
    /**
     * Replaces the title's text selection menu with R.menu.menu_text, which has one select-all
     * item and one copy item.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        private Menu actionMenu;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.menu_text, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Saved here so that the copy action can close the menu once the title is on the
            // clipboard.
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.detail_title_select_all) {
                titleView.setSelected(true);
            } else if (itemId == R.id.detail_title_copy) {
                // Trimming removes the leading spaces that bindHeadView puts before the name for
                // the site icon span.
                String title = titleView.getText().toString().trim();
                ClipboardUtil.copyText(getApplicationContext(), title);
                CommonUtils.showToast("已复制到剪切板");
                actionMenu.close();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    /**
     * Makes sure the ware has a token and a link before the share sheet opens. If the ware already
     * has them, the sheet opens at once; otherwise a conversion request fills them in first.
     */
    private void fetchShareLink() {
        showLoading();
        // The countdown is type 1, so when it ends it only dismisses the loading dialog and
        // never opens a link.
        startCountdown(5, 1);
        String crtoken = wareBean.getCrtoken();
        String crslink = wareBean.getCrslink();
        // A conversion is requested when both the short and long links are empty, or when the
        // token is empty. Example: an empty short link, a set long link and a set token skip the
        // request.
        if (TextUtils.isEmpty(TextUtils.isEmpty(crslink) ? wareBean.getCrllink() : crslink) || TextUtils.isEmpty(crtoken)) {
            String sid = wareBean.getSid();
            TjkApi.convertLink(sid, new ConvertCallback() {

                @Override
                public void onFailure(int errno, Exception e) {
                    hideLoading();
                    CommonUtils.showToast("获取图文信息失败");
                }

                @Override
                public void onBeanParsed(ConvertBean bean) {
                    String couponShortUrl = bean.getCoupon_short_url();
                    String couponClickUrl = bean.getCoupon_click_url();
                    String crtoken = bean.getTbk_pwd();
                    // Storing the results on the bean and in the repository means the next share
                    // or purchase for this sid can skip the request.
                    wareBean.setCrslink(couponShortUrl);
                    wareBean.setCrllink(couponClickUrl);
                    wareBean.setCrtoken(crtoken);
                    wareRepository.saveConvertLink(wareBean.getSid(), couponShortUrl, couponClickUrl, crtoken);
                    // Only a short URL that does not start with this prefix is reported to
                    // analytics; a ware without a coupon has none.
                    if (couponShortUrl != null && !couponShortUrl.startsWith("https://s.click.taobao.com")) {
                        AnalyticsEvents.trackConvert(getApplicationContext(), sid, couponShortUrl);
                    }
                    hideLoading();
                    showShareMenu(wareBean);
                }
            });
        } else {
            hideLoading();
            showShareMenu(wareBean);
        }
    }

    /**
     * Keeps the subscription in countdown so that hideLoading can cancel it once a network answer
     * arrives first. When it runs out, it always dismisses the loading dialog. With type 0 it also
     * opens the plain source link. Binding to STOP ends it when the activity stops.
     */
    private void startCountdown(final int time, final int type) {
        countdown = CommonUtils.startCountdown(time, new SimpleListener<Long>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Long value) {
            }

            @Override
            public void onFinish() {
                hideLoading();
                if (type == 0) {
                    openSourceLink();
                }
            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    /**
     * Level 0 gives yellow, -1 gives red, and any other value keeps the green default. Each call
     * builds a new rounded drawable with a 5 px radius.
     */
    private void setLevelBackground(TextView levelView, int level) {
        int colorId = R.color.green;
        switch (level) {
            case 0:
                colorId = R.color.yellow;
                break;
            case -1:
                colorId = R.color.red;
                break;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5);
        drawable.setColor(getResources().getColor(colorId));
        levelView.setBackground(drawable);
    }

    /**
     * Each sheet button carries an Integer tag, which the cast here needs. Tags 2, 3 and 4 start
     * ShareBaobeiActivity with channel 0, 1 and 2, passing the ware as JSON in "bean".
     */
    private void showShareMenu(final WareBean wareBean) {
        final ActionSheet sheet = new ActionSheet(this);
        sheet.setListener(new DialogListener() {
            @Override
            public void onClick(View view) {
                // Tag: 0 copies the token, 1 copies the link, 2-4 open the share channels
                switch ((Integer) view.getTag()) {
                    case 0:
                        String crtoken = wareBean.getCrtoken();
                        // An empty token, or one of the two placeholder strings, leaves the sheet
                        // open with nothing copied.
                        if (TextUtils.isEmpty(crtoken) || crtoken.equals("无") || crtoken.equals("null")) {
                            return;
                        }
                        ClipboardUtil.copyText(getApplicationContext(), crtoken);
                        CommonUtils.showToast("淘口令已复制");
                        break;
                    case 1:
                        // The short link is preferred and the long link is the fallback. If both
                        // are empty, nothing is copied.
                        String url = wareBean.getCrslink();
                        if (TextUtils.isEmpty(url)) {
                            url = wareBean.getCrllink();
                        }
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        ClipboardUtil.copyText(getApplicationContext(), url);
                        CommonUtils.showToast("链接已复制");
                        break;
                    case 2:
                        Intent intent0 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent0.putExtra("channel", 0);
                        intent0.putExtra("bean", JSON.toJSONString(wareBean));
                        startActivity(intent0);
                        break;
                    case 3:
                        Intent intent1 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent1.putExtra("channel", 1);
                        intent1.putExtra("bean", JSON.toJSONString(wareBean));
                        startActivity(intent1);
                        break;
                    case 4:
                        Intent intent2 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent2.putExtra("channel", 2);
                        intent2.putExtra("bean", JSON.toJSONString(wareBean));
                        startActivity(intent2);
                        break;
                    default:
                        return;
                }
                // Reached only after a handled tag. The early returns above and the default case
                // leave the sheet open.
                sheet.dismiss();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClose() {
            }
        });
        sheet.show();
    }

    /**
     * Fills the shop row and the three grade rows. When seller data or its evaluations are
     * missing, it uses the ware's shop title and city instead.
     */
    private void bindSellerInfo(SellerBean sellerBean) {
        if (sellerBean == null || sellerBean.getEvaluates() == null) {
            GlideUtil.loadResource(this, R.mipmap.ic_shop, shopIconView);
            String shopTitle = wareBean.getShopTitle();
            shopNameView.setText(shopTitle == null ? "" : shopTitle);
            shopCityView.setText(wareBean.getProvcity() != null ? "城市: " + wareBean.getProvcity() : "");
            // In this fallback each grade is CommonUtils.randomInt(6, 9) followed by ".0 ", with
            // the level text "高" on green (level 1).
            descGradeView.setText(CommonUtils.randomInt(6, 9) + ".0 ");
            descLevelView.setText("高");
            setLevelBackground(descLevelView, 1);
            servGradeView.setText(CommonUtils.randomInt(6, 9) + ".0 ");
            servLevelView.setText("高");
            setLevelBackground(servLevelView, 1);
            postGradeView.setText(CommonUtils.randomInt(6, 9) + ".0 ");
            postLevelView.setText("高");
            setLevelBackground(postLevelView, 1);
            return;
        }
        if (TextUtils.isEmpty(sellerBean.getShopIcon())) {
            GlideUtil.loadResource(this, R.mipmap.ic_shop, shopIconView);
        } else {
            GlideUtil.loadImage(this, sellerBean.getShopIcon(), shopIconView);
        }
        shopNameView.setText(sellerBean.getShopName());
        shopCityView.setText("粉丝:" + sellerBean.getFans());
        // Each evaluation is matched by its type key or a title substring. Entries that match none
        // are skipped, and a later entry for the same row overwrites an earlier one.
        List<ShopDsrBean> shopDsrs = sellerBean.getEvaluates();
        if (shopDsrs != null) {
            for (ShopDsrBean bean : shopDsrs) {
                if (bean.getType().equals("desc") || bean.getTitle().contains("宝贝描述")) {
                    descGradeView.setText(bean.getScore());
                    if (TextUtils.isEmpty(bean.getLevelText())) {
                        descLevelView.setText("高");
                        setLevelBackground(descLevelView, 1);
                    } else {
                        descLevelView.setText(bean.getLevelText());
                        // getLevel must hold an integer string for Integer.parseInt, and the
                        // parsed value picks the colour through setLevelBackground.
                        setLevelBackground(descLevelView, Integer.parseInt(bean.getLevel()));
                    }
                } else if (bean.getType().equals("serv") || bean.getTitle().contains("卖家服务")) {
                    servGradeView.setText(bean.getScore());
                    if (TextUtils.isEmpty(bean.getLevelText())) {
                        servLevelView.setText("高");
                        setLevelBackground(servLevelView, 1);
                    } else {
                        servLevelView.setText(bean.getLevelText());
                        setLevelBackground(servLevelView, Integer.parseInt(bean.getLevel()));
                    }
                } else if (bean.getType().equals("post") || bean.getTitle().contains("物流服务")) {
                    postGradeView.setText(bean.getScore());
                    if (TextUtils.isEmpty(bean.getLevelText())) {
                        postLevelView.setText("高");
                        setLevelBackground(postLevelView, 1);
                    } else {
                        postLevelView.setText(bean.getLevelText());
                        setLevelBackground(postLevelView, Integer.parseInt(bean.getLevel()));
                    }
                }
            }
        }
    }

    private void openUrl(String url) {
        CommonUtils.openUrl(this, url);
    }

    /**
     * A zero-length animation with fillAfter works as an instant alpha change that stays after it
     * ends. from and to are 0-255 levels that CommonUtils.toAlpha converts.
     */
    private AlphaAnimation createFadeAnimation(int from, int to) {
        AlphaAnimation animation = new AlphaAnimation(CommonUtils.toAlpha(from), CommonUtils.toAlpha(to));
        animation.setDuration(0L);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Fades the title header in while the floating back button fades out by the same amount.
     * Example: from alphaLevel 0, a value of 100 moves the header from 0 to 100 and the back
     * button from 255 to 155.
     */
    private void updateTitleAlpha(int value) {
        // Snap values near either end to fully transparent or fully opaque
        if (value >= 245) {
            value = 255;
        } else if (value <= 10) {
            value = 0;
        }
        if (value != 0 || value != 255) {
            mBack.startAnimation(createFadeAnimation(255 - alphaLevel, 255 - value));
            headLayout.startAnimation(createFadeAnimation(alphaLevel, value));
        }
        // Kept so the next call starts both animations from the alpha applied now, not from 0.
        alphaLevel = value;
    }

    /**
     * Cancelling the countdown first stops its onFinish from dismissing again or opening the
     * source link after a real answer has arrived.
     */
    private void hideLoading() {
        if (countdown != null) countdown.dispose();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Merges stored state into the ware and saves it as browsed with the current time. The
     * collected flag always comes from the stored copy. A stored short link is used only when the
     * ware has none and the stored one is non-empty, not the text "null", and starts with the
     * fixed short-link prefix.
     */
    private void recordBrowse() {
        WareBean curBean = wareRepository.findByField("sid", wareBean.getSid());
        if (curBean != null) {
            wareBean.setCollected(curBean.isCollected());
            if (TextUtils.isEmpty(wareBean.getCrslink())) {
                String clink = curBean.getCrslink();
                if (!TextUtils.isEmpty(clink) && !clink.equals("null") && clink.startsWith("https://s.click.taobao.com")) {
                    wareBean.setCrslink(clink);
                }
            }
        }
        String curTime = CommonUtils.formatNow("yyyy_MM_dd HH:mm:ss");
        wareBean.setDtime(curTime);
        wareBean.setBrowsed(true);
        wareRepository.saveItem(wareBean);
        // The collected flag may have just changed from the stored copy, so the bottom bar button
        // is redrawn.
        updateCollectButton();
    }

    /**
     * Looks up cached detail by sid. A missing seller or a lookup error falls back to
     * loadShopInfo, which fetches and caches the detail. When cached detail images exist, ticking
     * the checkbox goes through onCheckedChanged to loadDetailImages, which then uses them.
     */
    private void loadDetail() {
        detailRepository.findDetailBySid(wareBean.getSid(), new ListenerAdapter<DetailBean>() {
            @Override
            public void onSuccess(DetailBean detailBean) {
                DetailActivity.this.detailBean = detailBean;
                if (DetailActivity.this.detailBean.getSeller() == null) {
                    loadShopInfo();
                } else {
                    SellerBean sellerBean = DetailActivity.this.detailBean.getSeller();
                    bindSellerInfo(sellerBean);
                    // Only this cached branch updates the banner here, because loadShopInfo
                    // updates it itself after fetching.
                    banner.update(DetailActivity.this.detailBean.getImages());
                }
                RealmList<String> detailImages = DetailActivity.this.detailBean.getItem_detail();
                if (detailImages != null && detailImages.size() > 0) {
                    loadTagBox.setChecked(true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                loadShopInfo();
            }
        });
    }

    /**
     * Opens the coupon link. A stored short link opens directly, with no countdown and no request.
     * Otherwise the sid is converted, and both failure and a 10-second timeout fall back to the
     * plain source link.
     */
    private void openCouponLink() {
        showLoading();
        String shortLink = wareBean.getCrslink();
        // On this branch the dialog stays up until hideLoading runs, which onStop does.
        if (!TextUtils.isEmpty(shortLink)) {
            openUrl(shortLink);
        } else {
            String sid = wareBean.getSid();
            TjkApi.convertLink(sid, new ConvertCallback() {

                @Override
                public void onFailure(int errno, Exception e) {
                    hideLoading();
                    openSourceLink();
                }

                @Override
                public void onBeanParsed(ConvertBean bean) {
                    String crtoken = bean.getTbk_pwd();
                    String couponShortUrl = bean.getCoupon_short_url();
                    String couponClickUrl = bean.getCoupon_click_url();
                    wareBean.setCrtoken(crtoken);
                    wareBean.setCrslink(couponShortUrl);
                    wareBean.setCrllink(couponClickUrl);
                    hideLoading();
                    openUrl(couponShortUrl);
                    // Without a coupon short link the plain item link opens, as on failure.
                    if (TextUtils.isEmpty(couponShortUrl)) {
                        openSourceLink();
                    }
                    // The result is cached only while the repository exists. It is created in
                    // initScreenMetrics and closed in onDestroy.
                    if (wareRepository != null) {
                        wareRepository.saveConvertLink(sid, couponShortUrl, couponClickUrl, crtoken);
                    }
                    if (couponShortUrl != null && !couponShortUrl.startsWith("https://s.click.taobao.com")) {
                        AnalyticsEvents.trackConvert(getApplicationContext(), sid, couponShortUrl);
                    }
                }
            });
            // Type 0 dismisses the loading dialog and opens the source link when the countdown
            // ends unanswered. The countdown is bound to STOP, so it ends when the activity stops.
            startCountdown(10, 0);
            // Operation 1 is recorded only when a conversion is requested; onViewReady records 0
            // for opening the screen.
            ServerApi.recordOperation(1, sid);
        }
    }

    /**
     * Inflates the first header and lays it out from screenWidth and sizeUnit. It needs wareBean
     * and smallImageUrls, which initScreenMetrics sets.
     */
    private void bindHeadView() {
        headView = getLayoutInflater().inflate(R.layout.layout_detail_head, null);
        loopLayout = findView(headView, R.id.detail_loop_layout);
        banner = findView(headView, R.id.detail_loop_banner);
        indicatorView = findView(headView, R.id.detail_loop_indicator);
        titleView = findView(headView, R.id.detail_info_title);
        priceView = findView(headView, R.id.detail_info_price);
        originalPriceView = findView(headView, R.id.detail_info_sprice);
        salesView = findView(headView, R.id.detail_info_sales);
        rebateView = findView(headView, R.id.detail_info_fanli);
        shopIconView = findView(headView, R.id.detail_info_shop_icon);
        shopNameView = findView(headView, R.id.detail_info_shop_name);
        shopCityView = findView(headView, R.id.detail_info_shop_city);
        descGradeView = findView(headView, R.id.detail_shop_desc_grade);
        descLevelView = findView(headView, R.id.detail_shop_desc_level);
        servGradeView = findView(headView, R.id.detail_shop_serv_grade);
        servLevelView = findView(headView, R.id.detail_shop_serv_level);
        postGradeView = findView(headView, R.id.detail_shop_post_grade);
        postLevelView = findView(headView, R.id.detail_shop_post_level);
        couponView = findView(headView, R.id.detail_info_coupon);
        //LOOPER
        loopLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnPageChangeListener(this);
        banner.setImages(smallImageUrls);
        banner.start();
        // The page indicator is sizeUnit wide and half that tall, pinned bottom-right with
        // half-unit margins. Its pill shape comes from a large corner radius on a translucent
        // black fill.
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(sizeUnit, sizeUnit / 2);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorLayoutParams.setMargins(0, 0, sizeUnit / 2, sizeUnit / 2);
        indicatorView.setLayoutParams(indicatorLayoutParams);
        GradientDrawable indicatorBackground = new GradientDrawable();
        indicatorBackground.setColor(Color.parseColor("#50000000"));
        indicatorBackground.setCornerRadius(100);
        indicatorView.setBackground(indicatorBackground);
        //TITLE
        Drawable siteDrawable = getResources().getDrawable(wareBean.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        siteDrawable.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);
        CenterImageSpan imageSpan = new CenterImageSpan(siteDrawable, 0);
        SpannableString spannableString = new SpannableString("  " + wareBean.getSname());
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
        titleView.setCustomSelectionActionModeCallback(actionModeCallback);
        //PRICE
        float couponValue = wareBean.getCoupon();
        // The price shown is sprice minus the coupon value.
        float priceAfterCoupon = PriceUtil.subtract(wareBean.getSprice(), couponValue);
        SpannableStringBuilder builder = new SpannableStringBuilder("券后价￥");
        String priceStr = PriceUtil.format(priceAfterCoupon);
        builder.append(priceStr);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // "券后价" is three characters, so bold starts at the "￥". Example: priceStr "19.90" gives
        // "券后价￥19.90", nine characters long, bold from 3 to 9.
        builder.setSpan(boldSpan, 3, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(25, true);
        // Index 4 is the first digit. The dot's index in priceStr plus 4 is its position in the
        // builder, so the 25 dp size covers only the integer part: "19.90" has its dot at 2, so
        // chars 4 to 6 hold "19". With no dot, every digit is enlarged.
        int index = priceStr.indexOf(".");
        if (index < 0) {
            index = builder.length();
        } else {
            index = index + 4;
        }
        builder.setSpan(span, 4, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceView.setText(builder);
        //originPrice
        String originalPriceText = wareBean.getMtype() == 0 ? "淘宝" : "天猫";
        // The struck-through reference price is sprice when there is a coupon and syprice when
        // there is not.
        originalPriceText = originalPriceText + "价:" + (couponValue > 0 ? PriceUtil.format(wareBean.getSprice()) : PriceUtil.format(wareBean.getSyprice()));
        originalPriceView.setText(originalPriceText);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 销量
        salesView.setText(wareBean.getSales() + "已购买");
        //返利
        if (CommonUtils.shouldAutoUpdate()) {
            int commission = wareBean.getFcode();
            if (commission > 0) {
                CharSequence cents = "￥" + CommonUtils.formatCents(commission);
                CharSequence hint = getResources().getString(R.string.fanli_hint, cents);
                rebateView.setText(hint);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(8);
                background.setColor(getResources().getColor(R.color.pink));
                background.setAlpha(30);
                rebateView.setBackground(background);
            } else {
                rebateView.setText("");
            }
        } else {
            rebateView.setVisibility(View.GONE);
        }
        //ICON
        shopIconView.setLayoutParams(new LinearLayout.LayoutParams(sizeUnit / 3, sizeUnit / 3));
        //COUPON
        int width = (int) (0.9 * screenWidth);
        int height = width * 10 / 54;
        int margin = sizeUnit / 5;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, margin, 0, margin);
        couponView.setLayoutParams(layoutParams);
        String couponAmount = PriceUtil.format(wareBean.getCoupon());
        SpannableStringBuilder couponBuilder = new SpannableStringBuilder("￥" + couponAmount + "元优惠券");
        AbsoluteSizeSpan couponSpan = new AbsoluteSizeSpan(30, true);
        // The size span covers the amount only: index 1 skips the leading "￥" and couponAmount.length()
        // + 1 stops before "元优惠券". Example: "10" spans indexes 1 to 3.
        couponBuilder.setSpan(couponSpan, 1, couponAmount.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        couponView.setText(couponBuilder);
        couponView.setPadding(sizeUnit, 0, 0, 0);
        couponView.setOnClickListener(this);
    }

    /**
     * Sizes the bottom bar to one sizeUnit tall. Share and purchase are each 35% of the screen
     * wide and 80% of the bar tall, with gradient fills rounded on opposite outer corners so the
     * pair reads as one pill.
     */
    private void bindBottomBar() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeUnit);
        layoutParams.gravity = Gravity.BOTTOM;
        btmLayout.setLayoutParams(layoutParams);
        int itemWidth = (int) (0.35 * screenWidth);
        int itemHeight = (int) (sizeUnit * 0.8);
        int iconSize = sizeUnit / 3;
        updateCollectButton();
        LinearLayout.LayoutParams layoutParams2 = new
                LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        mShare.setLayoutParams(layoutParams2);
        Drawable drawableShare = getResources().getDrawable(R.mipmap.ic_d_share);
        drawableShare.setBounds(0, 0, iconSize, iconSize);
        // "icon" is a four-character placeholder that the IconImageSpan over indexes 0 to 4
        // replaces. The two spaces after it separate the image from the label.
        SpannableString spannableString = new SpannableString("icon  " + getString(R.string.detail_share));
        IconImageSpan imageSpan2 = new IconImageSpan(drawableShare);
        spannableString.setSpan(imageSpan2, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mShare.setText(spannableString);
        int color1 = getResources().getColor(R.color.yellow);
        int color2 = getResources().getColor(R.color.yellowb);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color1, color2});
        // Radii go in pairs clockwise from top-left, so share rounds its top-left and bottom-left
        // corners and purchase, below, rounds top-right and bottom-right.
        gradientDrawable.setCornerRadii(new float[]{itemHeight, itemHeight, 0, 0, 0, 0, itemHeight, itemHeight});
        mShare.setBackground(gradientDrawable);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        layoutParams3.setMargins(0, 0, sizeUnit / 3, 0);
        mPurchase.setLayoutParams(layoutParams3);
        drawableShare = getResources().getDrawable(R.mipmap.ic_d_coupon);
        drawableShare.setBounds(0, 0, iconSize, iconSize);
        spannableString = new SpannableString("icon  " + getString(R.string.detail_purchase));
        imageSpan2 = new IconImageSpan(drawableShare);
        spannableString.setSpan(imageSpan2, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPurchase.setText(spannableString);
        color1 = getResources().getColor(R.color.orange);
        color2 = getResources().getColor(R.color.red);
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color1, color2});
        gradientDrawable.setCornerRadii(new float[]{0, 0, itemHeight, itemHeight, itemHeight, itemHeight, 0, 0});
        mPurchase.setBackground(gradientDrawable);
    }

    /**
     * Inflates the second header: a tappable row with the load checkbox, an inner list of detail
     * images, and the similar-items title image.
     */
    private void bindWimgView() {
        wimgView = getLayoutInflater().inflate(R.layout.layout_detail_wimg, null);
        findView(wimgView, R.id.detail_info_load).setOnClickListener(this);
        loadTagBox = findView(wimgView, R.id.detail_info_load_tag);
        int radius = (int) (sizeUnit * 0.4);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(radius, radius);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, sizeUnit / 3, 0);
        loadTagBox.setLayoutParams(layoutParams);
        loadTagBox.setOnCheckedChangeListener(this);
        moreRecycler = findView(wimgView, R.id.detail_more_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure with nested scrolling off lets the inner image list grow to its full height
        // inside the outer list's header, while the outer list handles all scrolling.
        manager.setAutoMeasureEnabled(true);
        moreRecycler.setLayoutManager(manager);
        moreRecycler.setHasFixedSize(true);
        moreRecycler.setNestedScrollingEnabled(false);
        // Shares imageUrls, which is null at this point, and is filled later by setNewData.
        imageAdapter = new ImageAdapter(R.layout.detail_more_image_item, imageUrls);
        imageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        imageAdapter.isFirstOnly(true);
        imageAdapter.setEnableLoadMore(false);
        imageAdapter.disableLoadMoreIfNotFullPage(moreRecycler);
        moreRecycler.setAdapter(imageAdapter);
        ImageView imageView = findView(wimgView, R.id.detail_same_title);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                screenWidth * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, sizeUnit / 2, 0, sizeUnit / 2);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams2);
    }

    /**
     * Tries three sources in order: images already loaded, then cached item_detail images, then a
     * network fetch. The fetch falls back from item_detail to the general images and caches what
     * it finds. A failed fetch leaves the list empty.
     */
    private void loadDetailImages() {
        if (imageUrls != null && imageUrls.size() > 0) {
            imageAdapter.setNewData(imageUrls);
            return;
        }
        if (detailBean != null) {
            RealmList<String> detailImages = detailBean.getItem_detail();
            if (detailImages != null && detailImages.size() > 0) {
                // subList over the full range gives imageUrls every cached image in order.
                imageUrls = detailImages.subList(0, detailImages.size());
                imageAdapter.setNewData(imageUrls);
                return;
            }
        }
        TjkApi.fetchDetail(wareBean.getSid(), wareBean.getMtype(), false, new DetailCallback() {
            @Override
            public void onFailure(int errno, Exception e) {
            }

            @Override
            public void onDetailParsed(DetailBean detailBean) {
                if (detailBean != null) {
                    RealmList<String> detailImages = detailBean.getItem_detail();
                    if (detailImages == null || detailImages.size() <= 0) {
                        detailImages = detailBean.getImages();
                    }
                    if (detailImages != null && detailImages.size() > 0) {
                        try {
                            imageUrls = detailImages.subList(0, detailImages.size());
                            imageAdapter.setNewData(imageUrls);
                            // Storing the images against the sid lets the next visit read them
                            // from detailBean with no network call.
                            detailRepository.setDetailItem(wareBean.getSid(), detailImages);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests one page of similar items for this sid at the current pageIndex. A failure re-shows
     * whatever sameItems already holds and ends the refresh.
     */
    private void loadSameItems() {
        TjkApi.searchProducts(wareBean.getSid(), pageIndex, pageSize, 10, true, new SearchCallback() {
            @Override
            public void onFailure(int errno, Exception e) {
                super.onFailure(errno, e);
                try {
                    sameAdapter.setNewData(sameItems);
                    mRefreshLayout.finishRefresh();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onSearchResults(List<SearchBean> items) {
                super.onSearchResults(items);
                try {
                    // Page 1 replaces the list. A later page appends only when it has items, so an
                    // empty later page keeps what is shown.
                    if (pageIndex == 1) {
                        sameItems = items;
                        sameAdapter.setNewData(sameItems);
                    } else {
                        if (items != null && items.size() > 0) {
                            sameItems.addAll(items);
                            sameAdapter.notifyDataSetChanged();
                        }
                    }
                    mRefreshLayout.finishRefresh();
                    // A non-empty page turns load-more on. An empty one turns it off and shows the
                    // footer, which ends paging.
                    if (items != null && items.size() > 0) {
                        sameAdapter.removeAllFooterView();
                        sameAdapter.setEnableLoadMore(true);
                        mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
                    } else {
                        sameAdapter.setEnableLoadMore(false);
                        sameAdapter.setFooterView(footerView);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // An exception while binding takes the same path as a network failure,
                    // re-setting sameItems and finishing the refresh.
                    onFailure(-1, e2);
                }
            }
        });
    }

    /**
     * Fetches the detail with seller data from the network, copies the ware's sid onto it (the sid
     * loadDetail looks up by), then binds the seller, updates the banner and saves it. Failure or
     * a null result shows a no-shop-info message instead.
     */
    private void loadShopInfo() {
        TjkApi.fetchDetail(wareBean.getSid(), wareBean.getMtype(), true, new DetailCallback() {
            @Override
            public void onFailure(int errno, Exception e) {
                shopNameView.setText("暂无店铺信息");
            }

            @Override
            public void onDetailParsed(DetailBean detailBean) {
                try {
                    if (detailBean != null) {
                        DetailActivity.this.detailBean = detailBean;
                        DetailActivity.this.detailBean.setSid(wareBean.getSid());
                        bindSellerInfo(DetailActivity.this.detailBean.getSeller());
                        banner.update(DetailActivity.this.detailBean.getImages());
                        detailRepository.saveItem(DetailActivity.this.detailBean);
                    } else {
                        shopNameView.setText("暂无店铺信息");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * A ware with a coupon opens cllink; otherwise it opens sllink.
     */
    private void openSourceLink() {
        String url = wareBean.getCoupon() > 0 ? wareBean.getCllink() : wareBean.getSllink();
        openUrl(url);
    }

    private void updateCollectButton() {
        // A null ware is treated as not collected, so the button can be drawn before wareBean is
        // known.
        boolean isCollected = wareBean == null ? false : wareBean.isCollected();
        String text = (isCollected ? "已" : "") + "收藏";
        int imageId = isCollected ? R.mipmap.ic_d_collect : R.mipmap.ic_d_uncollect;
        int colorId = isCollected ? R.color.theme : R.color.gray;
        Drawable drawableLeft = getResources().getDrawable(imageId);
        drawableLeft.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);
        // Placing the icon in the top slot stacks it above the text.
        mCollect.setCompoundDrawables(null, drawableLeft, null, null);
        mCollect.setCompoundDrawablePadding(10);
        mCollect.setText(text);
        mCollect.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Left empty because onViewReady turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadSameItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected View getBackTopView() {
        return moveTop;
    }

    /**
     * Sets up the outer list, adds the two headers, then starts loading. Load-more begins as NONE
     * and turns on only after a non-empty page in loadSameItems.
     */
    @Override
    protected void onViewReady() {
        super.onViewReady();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new EasyLinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(sectionScrollListener);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.list_divider));
        mRecyclerView.addItemDecoration(divider);
        emptyView = createEmptyView(mRefreshLayout);
        showLoading(10, "");
        footerView = createFooterView();
        sameAdapter = new DetailSameAdapter(R.layout.detail_same_item, sameItems);
        sameAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sameAdapter.isFirstOnly(true);
        sameAdapter.setEnableLoadMore(false);
        sameAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        sameAdapter.setOnItemChildClickListener(this);
        // Keeps the headers visible while the empty view shows, so the ware's details appear
        // before any similar items arrive.
        sameAdapter.setHeaderAndEmpty(true);
        // The headers go in this order, head first and then wimg, which the scroll listener's tab
        // thresholds depend on.
        sameAdapter.addHeaderView(headView);
        sameAdapter.addHeaderView(wimgView);
        sameAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(sameAdapter);
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRefreshLayout.setRefreshListener(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The bottom margin equals the bottom bar height (sizeUnit), which keeps the list
        // clear of it.
        layoutParams.setMargins(0, 0, 0, sizeUnit);
        mRefreshLayout.setLayoutParams(layoutParams);
        // recordBrowse runs before loadDetail, so the collected flag and any stored short link are
        // merged before anything else reads them.
        loadSameItems();
        recordBrowse();
        loadDetail();
        ServerApi.recordOperation(0, wareBean.getSid());
    }

    /**
     * Reads the ware from the "data" extra and prepares the banner images. An empty image list
     * gets the single icon from getSicon, so the banner always has one image to show.
     */
    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("data")) {
            String json = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(json)) {
                wareBean = JSON.parseObject(json, WareBean.class);
            }
        }
        if (wareBean != null) {
            smallImageUrls = wareBean.getSmallImages();
        }
        if (smallImageUrls == null) {
            smallImageUrls = new ArrayList<>();
        }
        if (smallImageUrls.size() <= 0) {
            smallImageUrls.add(wareBean.getSicon());
        }
        wareRepository = new WareRepository();
        detailRepository = new DetailRepo();
    }

    /**
     * Sizes the two back buttons and the status bar placeholder, then builds the headers and the
     * bottom bar. bindHeadView and bindWimgView must run before onViewReady adds their views to
     * the adapter.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        int backSize = (int) (sizeUnit * 0.6);
        int margin = sizeUnit / 6;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        // The floating back button is pushed down by the status bar height. The title bar's back
        // button sits below the placeholder view, so it needs no such offset.
        backParams.setMargins(margin * 2, statusBarHeight + margin, 0, margin);
        mBack.setLayoutParams(backParams);
        placeholdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        RelativeLayout.LayoutParams titleBackParams = new RelativeLayout.LayoutParams(backSize, backSize);
        titleBackParams.setMargins(margin * 2, margin, 0, margin);
        titleBack.setLayoutParams(titleBackParams);
        itemTab.setText("宝贝");
        detailTab.setText("详情");
        recommendTab.setText("推荐");
        layoutBackTop();
        bindHeadView();
        bindWimgView();
        bindBottomBar();
    }

    /**
     * Always returns result code 123. The "reqcode" extra is set to 2019 only when the starting
     * intent carried one.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = new Intent();
        if (getIntent().hasExtra("reqcode")) {
            backIntent.putExtra("reqcode", 2019);
        }
        setResult(123, backIntent);
        finish();
    }

    /**
     * Ticking loads the detail images, and unticking clears the inner list while imageUrls stays
     * kept for the next tick.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            loadDetailImages();
        } else {
            imageAdapter.setNewData(null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.detail_info_load) {
            // Tapping the row toggles the checkbox, which then loads or clears the images through
            // onCheckedChanged.
            loadTagBox.setChecked(!loadTagBox.isChecked());
        } else if (id == R.id.detail_info_coupon) {
            openCouponLink();
            ErrorCodes.reportRequestError(0, wareBean.getSid());
        }
    }

    /**
     * Handles the title bar and bottom bar buttons by view id.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.detail_back || id == R.id.detail_backb) {
            onBackPressed();
        } else if (id == R.id.detail_btm_collect) {
            // The button updates before the repository write, so the button changes without
            // waiting for that write.
            boolean collected = wareBean.isCollected();
            wareBean.setCollected(!collected);
            updateCollectButton();
            wareRepository.setCollected(wareBean.getSid(), !collected, null);
            ErrorCodes.reportRequestError(2, wareBean.getSid());
        } else if (id == R.id.detail_btm_share) {
            fetchShareLink();
            ErrorCodes.reportRequestError(3, wareBean.getSid());
        } else if (id == R.id.detail_btm_purchase) {
            openCouponLink();
            ErrorCodes.reportRequestError(1, wareBean.getSid());
        } else if (id == R.id.detail_move_top || id == R.id.detail_title_bb) {
            // Checks the first tab directly, because the scroll listener may not reach it until
            // the smooth scroll ends.
            itemTab.setChecked(true);
            mRecyclerView.smoothScrollToPosition(0);
        } else if (id == R.id.detail_title_xq) {
            mRecyclerView.scrollToPosition(200);
        } else if (id == R.id.detail_title_tj) {
            mRecyclerView.smoothScrollToPosition(300);
        }
    }

    /**
     * Closes both repositories. Callbacks still pending after this use wareRepository only behind
     * its null check in openCouponLink.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wareRepository != null) {
            wareRepository.close();
        }
        if (detailRepository != null) {
            detailRepository.close();
        }
    }

    /**
     * The position is used as a direct index into sameItems. Each tap opens another DetailActivity
     * with the item turned into a ware by SearchBean.parse.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (sameItems != null && sameItems.size() > 0) {
                SearchBean item = sameItems.get(position);
                if (item != null) {
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(SearchBean.parse(item)));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Shows a 1-based "current/total" label, with 0 as the total when there is no image list.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            if (indicatorView != null) {
                indicatorView.setText((position + 1) + "/" + (smallImageUrls == null ? 0 : smallImageUrls.size()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Dismisses any loading dialog and cancels the countdown whenever the screen stops. The
     * countdown's STOP binding also ends it at this point.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }


}
