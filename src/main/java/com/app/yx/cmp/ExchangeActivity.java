/*
 * Shows the user's points balance, a horizontal list of gifts to redeem, a form for binding a
 * wechat value and a collapsible history of past redemptions, all as rows of one parent
 * RecyclerView. onInitView builds three row views into pages in a fixed order (header, pin
 * container, history), and onViewReady hands that list to the adapter, whose row 1 is also the
 * adsorbent position returned by adsorbentListener. The pinArrow check box drives the history row:
 * checking it loads history from the server and sizes the row, and unchecking collapses it to zero
 * height. Redeeming a gift posts an order and then expands or reloads the history. Each ServerApi
 * call needs a non-empty pid and utoken from the user loaded in initScreenMetrics.
 */
package com.app.yx.cmp;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.yx.cmp.adapter.GiftAdapter;
import com.app.yx.cmp.adapter.TixianAdapter;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.user.ExchargeBean;
import com.app.yx.core.bean.user.GiftBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.clipboard.ClipboardUtil;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.adsortbent.BaseRecyclerAdapter;
import com.app.yx.core.view.adsortbent.ChildRecyclerView;
import com.app.yx.core.view.adsortbent.ParentRecyclerView;
import com.app.yx.core.view.adsortbent.SingleAdsorbentListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uis.groupadapter.GroupAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, check-change and gift item-child listener; the history list uses
 * copyClickListener instead.
 */
public class ExchangeActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Current user record, set in initScreenMetrics and replaced by refreshUser; its pid, utoken,
     * points and wechat values are read at each call, so later calls see the newest record.
     */
    private UserBean user;
    private UserRepo userManager;
    /**
     * Height of the pin container row, twice titleHeight; it is also subtracted when sizing the
     * expanded history.
     */
    private int headerHeight;
    private int titleHeight;
    /**
     * Row views for the parent adapter in display order: 0 header, 1 headerContainer, 2 history.
     * getAdsorbentPosition returns 1, so the build order in onInitView must stay as it is.
     */
    private List<View> pages;
    private View headView;
    private TextView bindHintView;
    private RelativeLayout bindLayout;
    private EditText wechatInput;
    private TextView bindButton;
    private ImageView bindCloseIcon;
    private LinearLayout wechatInfoLayout;
    private TextView userWechatText;
    private TextView kefuWechatText;
    private TextView copyButton;
    private CheckBox pinArrow;
    private View pinView;
    private TextView refreshView;
    private View historyView;
    private FrameLayout emptyView;
    /**
     * Last history list that loaded with at least one item; null until then and left unchanged by
     * failed loads, which decides between the empty and the full row height.
     */
    private List<ExchargeBean> historyList;
    private TixianAdapter historyAdapter;
    private RelativeLayout headerContainer;
    private List<GiftBean> giftList;
    private GiftAdapter giftAdapter;

    /**
     * Posts a redemption order for gift id rid. It stops with a toast when no wechat value is
     * bound or when pid or utoken is empty, so the server is called only with all four values.
     */
    private void exchangePoints(String rid) {
        String wechat = user.getWechat();
        if (TextUtils.isEmpty(wechat)) {
            CommonUtils.showToast("请先绑定微信号");
            return;
        }
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            CommonUtils.showToast("兑换失败");
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            CommonUtils.showToast("兑换失败");
            return;
        }
        ServerApi.remitOrder(pid, utoken, rid, wechat, new ResultCallback() {
            @Override
            public void onResultError(int status, String errorMessage) {
                CommonUtils.showToast("兑换失败,请联系客服微信");
            }

            @Override
            public void onDataReceived(String data) {
                CommonUtils.showToast("提交成功,请复制取款码发送至客服微信获取返利");
                // On success the history is shown fresh: if it is already expanded it is reloaded
                // directly, otherwise checking the box fires onCheckedChanged, which does the
                // load.
                if (pinArrow.isChecked())
                    loadTixianHistory();
                else
                    pinArrow.setChecked(!pinArrow.isChecked());
            }
        });
    }

    /**
     * Switches the header between the bind hint (no wechat value) and the info block showing the
     * user's and the support account; the bind form is hidden in both cases, so a successful bind
     * also closes it.
     */
    private void updateWechatViews(String wechat) {
        if (TextUtils.isEmpty(wechat)) {
            bindHintView.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            wechatInfoLayout.setVisibility(View.GONE);
        } else {
            bindLayout.setVisibility(View.GONE);
            bindHintView.setVisibility(View.GONE);
            wechatInfoLayout.setVisibility(View.VISIBLE);
            userWechatText.setText(getString(R.string.excharge_tx_user_wechat, wechat));
            // Falls back to a fixed placeholder name when the record has no zwechat value; the
            // copy branch in onClick uses the same fallback, so the copied name matches the shown
            // one.
            String kefuWechat = user.getZwechat();
            if (TextUtils.isEmpty(kefuWechat)) {
                kefuWechat = "service_account";
            }
            kefuWechatText.setText(getString(R.string.excharge_tx_kefu_wechat, kefuWechat));
        }
    }

    private void submitBindWechat() {
        String wechat = wechatInput.getText().toString();
        if (TextUtils.isEmpty(wechat)) {
            CommonUtils.showToast("微信号不能为空");
            return;
        }
        // After the repository reports the update, the user record is refreshed and the header
        // switches to the info block using the typed value rather than the refreshed record.
        userManager.updateWechat(user.getPid(), wechat, () -> {
            refreshUser();
            updateWechatViews(wechat);
        });
    }

    private void refreshUser() {
        // Registers a listener on the repository; a non-null result replaces user, and a null one
        // leaves the old record in place.
        userManager.addResultsListener(result -> {
            if (result != null) {
                user = (UserBean) result;
            }
        });
    }

    /**
     * Builds row 0: balance, bind hint and form, wechat info and the gift list. It reads user, so
     * initScreenMetrics must have set it, and it creates giftAdapter, which the callbacks in
     * loadGiftList use.
     */
    private void initHeadView() {
        headView = getLayoutInflater().inflate(R.layout.layout_excharge_head, null);
        pages.add(headView);
        TextView yuerView = this.findView(headView, R.id.tixian_yuer);
        long points = user.getPoints();
        String text = "0.0";
        // Points are in hundredths: 1234 becomes 12.34, formatted to one decimal as "12.3"; zero
        // or negative points keep "0.0".
        if (points > 0) {
            NumberFormat formatter = new DecimalFormat("0.0");
            text = formatter.format(points / 100.0);
        }
        text = "￥" + text;
        SpannableString spanString = new SpannableString(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(24, true);
        // The span starts at index 1, so the leading currency sign keeps the default size and only
        // the number is drawn at 24 dip; in "￥12.3" only "12.3" is enlarged.
        spanString.setSpan(span, 1, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        yuerView.setText(spanString);

        bindHintView = findView(headView, R.id.tixian_type_text);
        // The hint is 0.6 × sizeUnit tall with a third of sizeUnit as side padding; with sizeUnit
        // 120 that is 72 high with 40 padding on each side.
        LinearLayout.LayoutParams bindHintLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (sizeUnit * 0.6));
        bindHintLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bindHintView.setLayoutParams(bindHintLayoutParams);
        bindHintView.setPadding(sizeUnit / 3, 0, sizeUnit / 3, 0);
        int greenBack = getResources().getColor(R.color.greenb);
        GradientDrawable drawableNormal = new GradientDrawable();
        //设置颜色宽度
        drawableNormal.setStroke(2, greenBack);
        // A radius of sizeUnit is larger than half the hint's height (0.6 × sizeUnit), so
        // the ends come out fully rounded.
        drawableNormal.setCornerRadius(sizeUnit);
        bindHintView.setBackground(drawableNormal);
        bindHintView.setTextColor(greenBack);
        bindHintView.setText("请先绑定微信号");
        bindHintView.setOnClickListener(this);

        bindLayout = findView(headView, R.id.tixian_bind_layout);
        // The bind form is 2.5 × sizeUnit tall; with sizeUnit 120 that is 300.
        bindLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2.5 * sizeUnit)));
        wechatInput = findView(headView, R.id.tixian_bind_wechat);
        // The input takes half the screen width and the bind button a quarter, both 0.8 × sizeUnit
        // tall; on a 1080-wide screen that is 540 and 270.
        LinearLayout.LayoutParams inputLayoutParams = new LinearLayout.LayoutParams(screenWidth / 2, (int) (sizeUnit * 0.8));
        wechatInput.setLayoutParams(inputLayoutParams);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15);
        background.setColor(getResources().getColor(R.color.bgcolor));
        wechatInput.setBackground(background);

        bindButton = findView(headView, R.id.tixian_bind_wechat_btn);
        bindButton.setText("立即绑定");
        LinearLayout.LayoutParams bindButtonLayoutParams = new LinearLayout.LayoutParams(screenWidth / 4, (int) (sizeUnit * 0.8));
        bindButtonLayoutParams.setMargins(20, 0, 20, 0);
        bindButton.setLayoutParams(bindButtonLayoutParams);
        GradientDrawable bindBackground = new GradientDrawable();
        bindBackground.setCornerRadius(15);
        bindBackground.setColor(getResources().getColor(R.color.greenb));
        bindButton.setBackground(bindBackground);
        bindButton.setOnClickListener(this);

        bindCloseIcon = findView(headView, R.id.tixian_bind_close);
        RelativeLayout.LayoutParams bindIconLayoutParams = new RelativeLayout.LayoutParams(sizeUnit / 2, sizeUnit / 2);
        bindIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bindCloseIcon.setLayoutParams(bindIconLayoutParams);
        bindCloseIcon.setOnClickListener(this);

        wechatInfoLayout = findView(headView, R.id.tixian_wechat_layout);
        userWechatText = findView(headView, R.id.tixian_wechat_user);
        kefuWechatText = findView(headView, R.id.tixian_wechat_kefu);
        copyButton = findView(headView, R.id.tixian_wechat_copy);
        copyButton.setText("复制");
        LinearLayout.LayoutParams copyButtonLayoutParams = new LinearLayout.LayoutParams(sizeUnit, sizeUnit / 2);
        copyButtonLayoutParams.setMargins(10, 0, 10, 0);
        copyButton.setLayoutParams(copyButtonLayoutParams);
        GradientDrawable copyBackground = new GradientDrawable();
        copyBackground.setCornerRadius(15);
        copyBackground.setColor(getResources().getColor(R.color.greenb));
        copyButton.setBackground(copyBackground);
        copyButton.setOnClickListener(this);

        // Chooses between the hint and the info block from the stored wechat value; this must run
        // after all of those views are found above.
        updateWechatViews(user.getWechat());

        View title = findView(headView, R.id.tixian_hongbao_title);
        title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeUnit));

        RecyclerView hbRecyclerView = this.findView(headView, R.id.tixian_hongbao_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hbRecyclerView.setLayoutManager(layoutManager);
        // giftList is whatever loadGiftList has stored so far, possibly null; later results arrive
        // through setNewData.
        giftAdapter = new GiftAdapter(R.layout.layout_gift_list_item, giftList);
        giftAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        giftAdapter.isFirstOnly(true);
        // Item-child taps go to onItemChildClick, which redeems the tapped gift.
        giftAdapter.setOnItemChildClickListener(this);
        giftAdapter.setHeaderAndEmpty(false);
        giftAdapter.setEnableLoadMore(false);
        hbRecyclerView.setAdapter(giftAdapter);
    }

    /**
     * Builds row 2, the history list. It starts at height 0, so it stays collapsed until pinArrow
     * is checked.
     */
    private void initHistoryView() {
        historyView = getLayoutInflater().inflate(R.layout.layout_excharge_tixian, null);
        pages.add(historyView);
        historyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ChildRecyclerView historyRecyclerView = this.findView(historyView, R.id.tixian_his_child_recycler);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = this.findView(historyView, R.id.tx_empty_view);
        TextView emptyText = this.findView(historyView, R.id.tx_empty_text);
        Drawable drawable = getResources().getDrawable(R.mipmap.empty_no_data);
        drawable.setBounds(0, 0, sizeUnit, sizeUnit);
        emptyText.setCompoundDrawablePadding(20);
        emptyText.setCompoundDrawables(null, drawable, null, null);
        emptyText.setText("没有提现记录");
        historyAdapter = new TixianAdapter(R.layout.layout_tixian_list_item, historyList);
        // Item-child taps copy that row's qcode through copyClickListener.
        historyAdapter.setOnItemChildClickListener(copyClickListener);
        historyAdapter.setEnableLoadMore(false);
        historyAdapter.setHeaderAndEmpty(true);
        historyRecyclerView.setAdapter(historyAdapter);
    }

    /**
     * Builds row 1: headerContainer, headerHeight tall, for the pin bar. pinView is not attached
     * here; adsorbentListener returns both pinView and headerContainer to the parent RecyclerView.
     */
    private void initPinView() {
        int pad = sizeUnit / 3;
        headerContainer = new RelativeLayout(this);
        headerContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        headerContainer.setGravity(Gravity.CENTER);
        pages.add(headerContainer);
        pinView = getLayoutInflater().inflate(R.layout.layout_excharge_pin, null);
        RelativeLayout pinLayout = this.findView(pinView, R.id.tixian_pin_layout);
        pinLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeUnit));
        // A tap anywhere on the bar toggles pinArrow through onClick.
        pinLayout.setOnClickListener(this);
        refreshView = this.findView(pinView, R.id.tixian_his_refresh);
        refreshView.setText("刷新");
        LinearLayout.LayoutParams refreshLayoutParams = new LinearLayout.LayoutParams(sizeUnit, sizeUnit / 2);
        refreshLayoutParams.setMargins(20, 0, 0, 0);
        refreshView.setLayoutParams(refreshLayoutParams);
        GradientDrawable refreshBackground = new GradientDrawable();
        refreshBackground.setColor(getResources().getColor(R.color.bgcolor));
        refreshBackground.setCornerRadius(sizeUnit / 2);
        refreshBackground.setStroke(2, getResources().getColor(R.color.gray));
        refreshView.setBackground(refreshBackground);
        refreshView.setOnClickListener(this);
        pinArrow = this.findView(pinView, R.id.tixian_pin_arrow);
        RelativeLayout.LayoutParams pinLayoutParams = new RelativeLayout.LayoutParams(sizeUnit / 2, sizeUnit / 2);
        pinLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        pinLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pinLayoutParams.setMargins(0, 0, pad / 3, 0);
        pinArrow.setLayoutParams(pinLayoutParams);
        // Check changes go to onCheckedChanged, which either loads or collapses the history.
        pinArrow.setOnCheckedChangeListener(this);
        LinearLayout titleLayout = this.findView(pinView, R.id.tixian_pin_title_layout);
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeUnit));
    }

    /**
     * Loads the history and resizes row 2 to match. Without a pid or utoken it does nothing, and
     * the row keeps its current height.
     */
    private void loadTixianHistory() {
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            return;
        }
        ServerApi.getRefundOrderList(1, 5000, pid, utoken, new ResultCallback() {
            @Override
            public void onResultError(int status, String errorMessage) {
                // A reply that comes after the history was collapsed leaves it collapsed.
                if (!pinArrow.isChecked()) return;
                ViewGroup.LayoutParams historyLayoutParams = historyView.getLayoutParams();
                // Failures keep whatever list was loaded before. The short empty layout (3 ×
                // sizeUnit) is used only when nothing was ever loaded.
                if (historyList == null || historyList.size() <= 0) {
                    historyLayoutParams.height = sizeUnit * 3;
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    historyLayoutParams.height = screenHeight - statusBarHeight - titleHeight - headerHeight;
                    emptyView.setVisibility(View.INVISIBLE);
                }
                historyView.setLayoutParams(historyLayoutParams);
                // Rebinds the adapter to the kept list, so an earlier list still shows after a
                // failed reload.
                historyAdapter.setNewData(historyList);
            }

            @Override
            public void onDataReceived(String data) {
                // Checked first, so a late reply cannot re-expand a collapsed row.
                if (!pinArrow.isChecked()) return;
                // An empty body, a missing list key and an empty list all go to onResultError,
                // which keeps any earlier list; an empty list from the server therefore does not
                // clear old rows.
                if (TextUtils.isEmpty(data)) {
                    onResultError(-1, "");
                    return;
                }
                JSONObject response = JSON.parseObject(data);
                if (response == null || !response.containsKey("list")) {
                    onResultError(-1, "");
                    return;
                }
                String listJson = response.getString("list");
                List<ExchargeBean> list = JSONObject.parseArray(listJson, ExchargeBean.class);
                if (list == null || list.size() <= 0) {
                    onResultError(-1, "");
                    return;
                }
                ViewGroup.LayoutParams historyLayoutParams = historyView.getLayoutParams();
                // Fills the screen below the status bar, title and pinned header: with
                // screenHeight 2000, statusBarHeight 60 and sizeUnit 120 this gives 2000 − 60 −
                // 120 − 240 = 1580.
                historyLayoutParams.height = screenHeight - statusBarHeight - titleHeight - headerHeight;
                historyView.setLayoutParams(historyLayoutParams);
                // historyList is replaced only here, and only by a list with at least one item.
                historyList = list;
                historyAdapter.setNewData(historyList);
                emptyView.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Fetches the gifts for the horizontal list; like the other requests, it needs pid and utoken.
     */
    private void loadGiftList() {
        String pid = user.getPid();
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        String utoken = user.getUtoken();
        if (TextUtils.isEmpty(utoken)) {
            return;
        }
        ServerApi.getDeliveredOrderList(pid, utoken, new ResultCallback() {
            @Override
            public void onResultError(int status, String errorMessage) {
                // Clears the adapter only if nothing was loaded before, so a failed reload keeps
                // earlier gifts on screen.
                if (giftList == null || giftList.size() <= 0) {
                    giftAdapter.setNewData(null);
                }
            }

            @Override
            public void onDataReceived(String data) {
                // Unlike the history, the body is parsed directly as a JSON array of gifts.
                List<GiftBean> list = JSONObject.parseArray(data, GiftBean.class);
                if (list == null || list.size() <= 0) {
                    onResultError(-1, "");
                    return;
                }
                giftList = list;
                giftAdapter.setNewData(giftList);
            }
        });
    }

    /**
     * Bound by ExchangeActivity_ViewBinding, which also wires mBack to onClicked.
     */
    ImageView mBack;
    ParentRecyclerView mRecyclerView;
    RelativeLayout titleLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // 注册适配器
        GroupAdapter adapter = new BaseRecyclerAdapter(pages);
        adapter.setItemCacheSize(10);
        // 设置RecyclerView布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 绑定 RecyclerView 和适配器关系
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setScrollListenEnabled(true);
        mRecyclerView.setTopAdsorbEnabled(false);
        mRecyclerView.setBottomAdsorbEnabled(true);

        mRecyclerView.addOnScrollListener(adsorbentListener);
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        // Both heights scale with sizeUnit: 120 gives a 120 title and a 240 header.
        // headerHeight also equals the pinned-bar height in adsorbentListener.
        titleHeight = sizeUnit;
        headerHeight = titleHeight * 2;
        userManager = new UserRepo();
        user = userManager.getUser();
        if (user == null) {
            CommonUtils.showToast("获取积分信息失败,请重新登录");
            finish();
            return;
        }
        loadGiftList();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
        // With sizeUnit 120, the back button is 72 square with 15 margin and 15 padding.
        int pad = sizeUnit / 8;
        int size = (sizeUnit * 3) / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(pad, pad, pad, pad);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(pad, pad, pad, pad);
        pages = new ArrayList<>();
        initHeadView();
        initPinView();
        initHistoryView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            loadTixianHistory();
        } else {
            ViewGroup.LayoutParams historyLayoutParams = historyView.getLayoutParams();
            historyLayoutParams.height = 0;
            historyView.setLayoutParams(historyLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        String text = "";
        if (vId == R.id.tixian_pin_layout) {
            pinArrow.setChecked(!pinArrow.isChecked());
            return;
        } else if (vId == R.id.tixian_type_text) {
            // Shows the bind form in place of the hint; the close icon reverses this.
            bindHintView.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            return;
        } else if (vId == R.id.tixian_bind_close) {
            bindLayout.setVisibility(View.GONE);
            bindHintView.setVisibility(View.VISIBLE);
            return;
        } else if (vId == R.id.tixian_bind_wechat_btn) {
            submitBindWechat();
            return;
        } else if (vId == R.id.tixian_wechat_copy) {
            String kefuWechat = user.getZwechat();
            if (TextUtils.isEmpty(kefuWechat)) {
                kefuWechat = "service_account";
            }
            ClipboardUtil.copyText(this.getApplicationContext(), kefuWechat);
            text = "客服微信号已复制到剪切板";
        } else if (vId == R.id.tixian_his_refresh) {
            // When the row is collapsed, refresh only expands it; the load then comes from
            // onCheckedChanged, and no toast is shown.
            if (!pinArrow.isChecked()) {
                pinArrow.setChecked(true);
                return;
            }
            loadTixianHistory();
            // This toast is shown right after the request starts, before any reply arrives.
            text = "数据已刷新";
        } else {
            return;
        }
        CommonUtils.showToast(text);
    }

    /**
     * Back button handler, wired by ExchangeActivity_ViewBinding.
     */
    public void onClicked(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userManager is null if the activity is destroyed before initScreenMetrics creates it.
        if (userManager != null) {
            userManager.close();
        }
    }

    /**
     * Tells the parent RecyclerView which row sticks: row 1 (headerContainer), with pinView as its
     * content, screen wide and 2 × sizeUnit tall.
     */
    private SingleAdsorbentListener adsorbentListener = new SingleAdsorbentListener() {
        @Override
        public int getAdsorbentPosition() {
            return 1;
        }

        @Override
        public View getAdsorbentView() {
            return pinView;
        }

        @Override
        public ViewGroup getAdsorbentContainer() {
            return headerContainer;
        }

        @Override
        public int getAdsorbentHeight() {
            return sizeUnit * 2;
        }

        @Override
        public int getAdsorbentWidth() {
            return screenWidth;
        }
    };

    /**
     * Copies the qcode of the tapped history row; position matches historyList because every
     * setNewData call on this adapter passes that same list.
     */
    private BaseQuickAdapter.OnItemChildClickListener copyClickListener = (adapter, view, position) -> {
        ClipboardUtil.copyText(this, historyList.get(position).getQcode());
        CommonUtils.showToast("取款码已复制");
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (giftList != null && giftList.size() > 0) {
            GiftBean bean = giftList.get(position);
            if (bean != null) {
                if(Integer.parseInt(bean.getRcode())>user.getPoints()){
                    CommonUtils.showToast("余额不足");
                }else{
                    exchangePoints(bean.getRid());
                }
                return;
            }
        }
        CommonUtils.showToast("兑换失败");
    }
}
