/*
 * Runs product search: the user types a keyword or taps a history tag, and doSearch resets paging,
 * sort and the coupon filter, saves the keyword and calls requestSearch. requestSearch sends
 * keyword, page, sortCode and onlyCoupon to TjkApi.searchProducts, and the answer comes back
 * through searchCallback, which replaces the grid on page 1, appends on later pages and turns
 * load-more on or off. The sort buttons (onTouch), the coupon switch and onLoadMore change that
 * shared state and call requestSearch again, which drops any call made within a second of the
 * previous one. Focusing the edit field shows the history panel, and a search shows the sort bar
 * in its place.
 */
package com.app.yx.cmp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.SearchAdapter;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api2.TjkApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.bean.SrhTagBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.api.SearchCallback;
import com.app.yx.core.db.SrhTagRepo;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.SwitchButton;
import com.app.yx.core.view.recycler.CustomLoadMoreView;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnTouchListener, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.RefreshListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    ImageView                mBack;
    ImageView                searchIcon;
    EditText                 mEditText;
    TextView                 mSearchBtn;
    LinearLayout mGonglueLayout;
    TextView     mGonglueMore;
    LinearLayout mHistoryLayout;
    TextView     mHistoryText;
    TextView     mHistoryClear;
    TagFlowLayout                   mFlowLayout;
    RadioGroup                      mGroup;
    RadioButton                     mSortDefault;
    RadioButton                     mSortPrice;
    RadioButton                     mSortSales;
    LinearLayout                    mSortLayout;
    TextView                        mSortText;
    SwitchButton                    mSwitchBtn;
    EasyRefreshLayout               mRefreshLayout;
    RecyclerView                    mRecyclerView;
    FrameLayout                     moveTop;

    private InputMethodManager inputMethodManager;

    // 搜索排序图标资源
    private static int[] sortIcons = {
            R.mipmap.ic_sort_desc,
            R.mipmap.ic_sort_aesc,
            R.mipmap.ic_sort_none
    };

    private List<String>     historyList;
    private HistoryTagAdapter historyAdapter;

    private View emptyView;

    private View footerView;

    /**
     * A 1-based page number. doSearch, the sort buttons and the coupon switch set it back to 1,
     * and onLoadMore moves it forward.
     */
    private int     page     = 1;
    /**
     * 40 is the default used by doSearch and the first sort button; onTouch sets 20 or 21 for
     * price and 10 or 11 for sales.
     */
    private int     sortCode = 40;
    private boolean onlyCoupon = false;
    private String          keyword = "";
    private SearchAdapter   searchAdapter;
    private List<SearchBean> searchList;
    private SrhTagRepo       historyRepo;
    /**
     * Because this is static, its value outlasts a single screen, so a search on a new instance
     * within a second of the last call is also dropped. Its starting value of 0 makes the first
     * call pass.
     */
    private static long lastSearchTime;

    /**
     * Toggling the filter restarts the results from page 1 with the same keyword and sort.
     */
    private SwitchButton.OnCheckedChangeListener couponSwitchListener = (button, checked) -> {
        onlyCoupon = checked;
        page = 1;

        requestSearch();

        if (mRefreshLayout != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    };

    // 数据接口回调
    private SearchCallback searchCallback = new SearchCallback() {

        @Override
        public void onSearchResults(List<SearchBean> beanList) {

            // Page 1 replaces the results. Later pages call addAll on searchList and then
            // notifyDataSetChanged, which only works because searchList is the list passed to the
            // adapter here.
            if (page == 1) {
                searchList = beanList;
                if (searchList != null && searchList.size() > 0) {
                    // 搜索结果
                    showResultState(true);
                } else {
                    showEmpty(0, 11, "没有找到您要的宝贝");
                    showResultState(false);
                }

                searchAdapter.setNewData(searchList);
            } else {
                if (beanList != null && beanList.size() > 0) {
                    searchList.addAll(beanList);
                    searchAdapter.notifyDataSetChanged();
                }
                // Ends the load-more spinner whether or not the page brought new rows.
                mRefreshLayout.loadMoreComplete();
            }

            // A non-empty page means more may follow; an empty one turns paging off for this
            // query.
            if (beanList != null && beanList.size() > 0) {
                searchAdapter.setEnableLoadMore(true);
                mRefreshLayout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
            } else {
                searchAdapter.setEnableLoadMore(false);
                mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);

                // 没有更多数据时，已有结果较多才显示底部布局
                if (searchList != null && searchList.size() > 4) {
                    searchAdapter.setFooterView(footerView);
                } else {
                    searchAdapter.removeAllFooterView();
                }
            }

            // Fewer than 5 results asks for the next page at once; the call still passes through
            // the throttle in requestSearch.
            // An empty page ends the asking.
            if (searchList != null && searchList.size() < 5 && beanList != null && beanList.size() > 0) {
                onLoadMore();
            }
        }

        @Override
        public void onFailure(int status, Exception e) {
            // A failure on page 1 clears the grid and shows the empty view. On later pages it only
            // stops the spinner and keeps the rows already shown.
            if (page == 1) {
                searchAdapter.setNewData(null);
                searchAdapter.setEnableLoadMore(false);
                showEmpty(0, 11, "没有找到您要的宝贝");
            } else {
                mRefreshLayout.loadMoreComplete();
            }
            // The sort bar stays visible even after a failure, so the user can change sort or
            // filter and try again.
            showResultState(true);
            toggleKeyboard(false);
        }
    };

    @Override
    protected int getLayoutId() {

        return R.layout.activity_search;
    }

    @Override
    protected View getBackTopView() {

        return moveTop;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // 只有个 Tags
        historyAdapter = new HistoryTagAdapter(historyList);
        mFlowLayout.setAdapter(historyAdapter);

        // 搜索内容
        searchAdapter = new SearchAdapter(R.layout.layout_srh_list_item, searchList);
        // 设置item加载动画
        searchAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 每当数据加载完毕时 首次显示动画
        searchAdapter.isFirstOnly(true);
        // 设置短按点击子控件的监听器
        searchAdapter.setOnItemChildClickListener(this);
        // 启用顶部和空布局 有这句代码 Header和Empty才会显示
        searchAdapter.setHeaderAndEmpty(true);
        // 绑定EmptyView
        searchAdapter.setEmptyView(emptyView);
        // 是否启用下拉刷新
        mRefreshLayout.setRefreshEnabled(false);
        // 是否启用加载更多
        searchAdapter.setEnableLoadMore(false);// 禁用
        // 绑定加载更多布局
        searchAdapter.setLoadMoreView(new CustomLoadMoreView());

        // 绑定适配器
        mRecyclerView.setAdapter(searchAdapter);
        // 滑动状态监听回调
        mRefreshLayout.setRefreshListener(this);
        // 添加滑动监听器
        mRecyclerView.addOnScrollListener(scrollListener);

        // A keyword passed by the caller starts a search at once, with the cursor placed at the
        // end of the text.
        if (this.getIntent().hasExtra("keyword")) {
            String key = this.getIntent().getStringExtra("keyword");
            if (!TextUtils.isEmpty(key)) {
                mEditText.setText(key);
                mEditText.setSelection(key.length());
                doSearch();
            }
        }
        // If the focus listener is already attached, gaining focus runs onFocusChange, which shows
        // the history panel.
        mEditText.requestFocus();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();

        // 数据库操作类
        historyRepo = new SrhTagRepo();
        historyList = new ArrayList<>();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadHistory();
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // 返回
        int margin = sizeUnit / 8;
        int backSize = (sizeUnit * 3) / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);
        // 放大镜
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(sizeUnit / 3, sizeUnit / 3);
        iconParams.setMargins(0, 0, 15, 0);
        searchIcon.setLayoutParams(iconParams);
        searchIcon.setImageResource(R.mipmap.search_gray);
        // 搜索栏
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEditText.setLayoutParams(editParams);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setOnEditorActionListener(this);
        // 搜索按钮
        mSearchBtn.setText("搜索");

        // For example, a 1080 px screen gives 972 px, centered by the gravity below.
        int gonglueWidth = screenWidth * 9 / 10;
        LinearLayout.LayoutParams gonglueParams = new LinearLayout.LayoutParams(gonglueWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        gonglueParams.setMargins(0, 30, 0, 0);
        gonglueParams.gravity = Gravity.CENTER;
        mGonglueLayout.setLayoutParams(gonglueParams);

        GradientDrawable gonglueBackground = new GradientDrawable();
        gonglueBackground.setColor(getResources().getColor(R.color.bgcolor));
        gonglueBackground.setCornerRadius(15);
        mGonglueLayout.setBackground(gonglueBackground);

        SpannableString historyTitle = new SpannableString("[icon]  历史搜索");
        Drawable historyIcon = getResources().getDrawable(R.drawable.ic_history);
        historyIcon.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);//要设置大小否则是不显示的
        // The span covers characters 0 to 6, exactly the six-character "[icon]" placeholder, so
        // the icon is drawn in place of that text before the title.
        historyTitle.setSpan(new CenterImageSpan(historyIcon, ImageSpan.ALIGN_BASELINE), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mHistoryText.setText(historyTitle);

        // 搜索历史
        mHistoryClear.setText("清空");
        // Tags设置
        mFlowLayout.setOnTagClickListener(this);

        // RadioGroup
        int txtHeight = (int) (sizeUnit * 0.7);
        int txtMargin = sizeUnit / 2;
        RadioGroup.LayoutParams sortParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, txtHeight);
        sortParams.setMargins(txtMargin, 0, txtMargin, 0);
        mSortDefault.setLayoutParams(sortParams);
        mSortDefault.setText("综合");
        // onTouch reads the tag as a state number. -1 is never tested, because the first sort
        // button ignores its state.
        mSortDefault.setTag(-1);
        mSortDefault.setOnTouchListener(this);

        mSortPrice.setLayoutParams(sortParams);
        mSortPrice.setText("价格");
        mSortPrice.setTag(2);
        mSortPrice.setOnTouchListener(this);
        // Price and sales both start in state 2, so their first tap picks descending order.
        updateSortIcon(mSortPrice, 2);

        mSortSales.setLayoutParams(sortParams);
        mSortSales.setText("销量");
        mSortSales.setTag(2);
        mSortSales.setOnTouchListener(this);
        updateSortIcon(mSortSales, 2);

        // 只显示优惠券
        RelativeLayout.LayoutParams couponTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, txtHeight);
        couponTextParams.setMargins(txtMargin, 0, 0, 0);
        mSortText.setLayoutParams(couponTextParams);
        Drawable couponIcon = getResources().getDrawable(R.mipmap.ic_has_coupon);
        couponIcon.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);//要设置大小否则是不显示的
        mSortText.setCompoundDrawables(couponIcon, null, null, null);
        mSortText.setCompoundDrawablePadding(10);
        mSortText.setText("仅显示有券商品");

        // With sizeUnit 80 the switch is 88 by 48 px.
        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams((int) (sizeUnit * 1.1), (int) (sizeUnit * 0.6));
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchParams.setMargins(0, 0, txtMargin, 0);
        mSwitchBtn.setLayoutParams(switchParams);
        mSwitchBtn.setOnCheckedChangeListener(couponSwitchListener);

        // RecyclerView
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // onViewReady passes emptyView to the adapter, so this method has to run before
        // onViewReady for the empty view to be set.
        emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
        footerView = createFooterView();

        // 回顶
        layoutBackTop();
    }

    /**
     * One handler for several views, chosen by id. The move-top button hides itself and scrolls
     * the grid back to the first row.
     */
    public void onClicked(View view) {
        int id = view.getId();

        if (id == R.id.search_back) {
            finish();
        } else if (id == R.id.search_gonglue_more) {
            Intent intent = new Intent(this, SchoolActivity.class);
            startActivity(intent);
        } else if (id == R.id.search_history_clear) {
            clearHistory();
        } else if (id == R.id.search_edit_view) {
            mEditText.requestFocus();
            showResultState(true);
        } else if (id == R.id.base_activity_move_top) {
            hideBackTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (historyRepo != null) {
            historyRepo.close();
        }
    }

    /**
     * Only the keyboard's search key starts a search. Returning false lets the field carry on with
     * its own handling of the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Losing focus changes nothing here; doSearch and the edit-view click switch back to the
        // result state.
        if (hasFocus) {
            showResultState(false);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position is an index into searchList, the list the adapter is showing.
        SearchBean bean = searchList.get(position);
        if (bean == null) {
            return;
        }
        // Rows whose SearchBean cannot be turned into a WareBean are ignored.
        WareBean wareBean = SearchBean.parse(bean);
        if (wareBean == null) {
            return;
        }
        openDetail(wareBean);
        ErrorCodes.reportCartError(1, wareBean.getSid());
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position matches historyList because the tag adapter was built from that list.
        String key = historyList.get(position);
        mEditText.setText(key);
        mEditText.setSelection(key.length());
        doSearch();
        return false;
    }

    /**
     * Returning false in both branches lets the RadioButton still handle the touch and check
     * itself. On press, only the icon of the button currently checked is reset to neutral; its tag
     * keeps its old state.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RadioButton checkedSort = null;
            int id = mGroup.getCheckedRadioButtonId();
            if (id == R.id.search_sort_b) {
                checkedSort = mSortPrice;
            } else if (id == R.id.search_sort_c) {
                checkedSort = mSortSales;
            }
            updateSortIcon(checkedSort, 2);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Trace for price: tag 2 gives 20 and tag 0; the next tap sees 0 and gives 21 and tag
            // 1; the next sees 1 and gives 20 again. A button left at tag 1 and later tapped again
            // starts with descending order.
            int status = (int) view.getTag();

            int vid = view.getId();
            if (vid == R.id.search_sort_a) {
                sortCode = 40;
            } else if (vid == R.id.search_sort_b) {
                if (status == 2 || status == 1) {
                    sortCode = 20;// 降序
                    view.setTag(0);
                    updateSortIcon(view, 0);
                } else {
                    sortCode = 21;// 升序
                    view.setTag(1);
                    updateSortIcon(view, 1);
                }
            } else if (vid == R.id.search_sort_c) {
                if (status == 2 || status == 1) {
                    sortCode = 10;// 销量降序
                    view.setTag(0);
                    updateSortIcon(view, 0);
                } else {
                    sortCode = 11;// 销量升序
                    view.setTag(1);
                    updateSortIcon(view, 1);
                }
            }

            // A new sort always starts from the first page.
            page = 1;

            requestSearch();

            if (mRefreshLayout != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        page += 1;
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // A request dropped by the throttle leaves the page as it was, to be asked for again.
        if (!requestSearch()) {
            page -= 1;
            mRefreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {

        // 这里是不需要下拉刷新的
    }

    /**
     * The button is dimmed and the search starts on press, and full opacity comes back on release.
     * Returning true keeps the rest of the gesture coming to this view.
     */
    public boolean onTouched(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getBackground().setAlpha(160);
            doSearch();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.getBackground().setAlpha(255);
        }
        return true;
    }

    private class HistoryTagAdapter extends TagAdapter<String> {

        public HistoryTagAdapter(List<String> datas) {

            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String text) {

            // Each tag is a new TextView made from the keyword at that position.
            return createTagView(text);
        }
    }

    private TextView createTagView(String value) {
        TextView tag = new TextView(this);
        tag.setText(value);
        tag.setTextSize(13);
        // A keyword longer than 20 ems is cut to one line ending in an ellipsis.
        tag.setMaxEms(20);
        tag.setSingleLine(true);
        tag.setSingleLine();
        tag.setMaxLines(1);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setTextColor(getResources().getColor(R.color.gray));
        tag.setBackgroundResource(R.drawable.srh_hist_tag_style);
        return tag;
    }

    private void openDetail(WareBean bean) {
        Intent intent = new Intent(this, DetailActivity.class);
        // The detail screen gets the ware as a fastjson string under the "data" extra.
        intent.putExtra("data", JSON.toJSONString(bean));
        startActivity(intent);
    }

    /**
     * showResults true shows the sort bar and hides history; false does the opposite.
     */
    private void showResultState(boolean showResults) {
        mHistoryLayout.setVisibility(showResults ? View.GONE : View.VISIBLE);
        mSortLayout.setVisibility(showResults ? View.VISIBLE : View.GONE);
        // Text is dark gray while results are shown and gray while history is shown.
        mEditText.setTextColor(showResults ? getResources().getColor(R.color.darkgray) : getResources().getColor(R.color.gray));
    }

    /**
     * A null view returns at once. A view that is not a RadioButton, or a sort outside 0 to 2,
     * throws inside the try, and the exception is printed and ignored.
     */
    private void updateSortIcon(View view, int sort) {
        if (view == null) {
            return;
        }
        try {
            RadioButton rb = (RadioButton) view;
            int r = sortIcons[sort];
            Drawable drawable = getResources().getDrawable(r);
            drawable.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);
            rb.setCompoundDrawablePadding(5);
            rb.setCompoundDrawables(null, null, drawable, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the repository is written. historyList is filled once, in initScreenMetrics, so a new
     * keyword shows up as a tag only when the screen is built again.
     */
    private void saveHistory(String key) {

        SrhTagBean bean = new SrhTagBean();
        bean.setKeyword(key);
        historyRepo.save(bean);
    }

    private void toggleKeyboard(boolean show) {
        // Gets the manager again if it is still null, for example when this runs before
        // initScreenMetrics.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (show) {
            inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        } else {
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }

    }

    /**
     * Clears the stored rows first, then the list the tag adapter shows, then redraws the tags.
     */
    private void clearHistory() {
        historyRepo.clearAll();
        historyList.clear();
        historyAdapter.notifyDataChanged();
    }

    /**
     * Tags appear in the order the repository returns them. An empty or null result leaves
     * historyList empty.
     */
    private void loadHistory() {

        List<SrhTagBean> beans = historyRepo.loadAll();
        if (beans != null && beans.size() > 0) {
            for (SrhTagBean bean : beans) {
                historyList.add(bean.getKeyword());
            }
        }
    }

    private boolean requestSearch() {
        // The time is stored even when the call is dropped, so calls at 0, 800 and 1600 ms send
        // only the first: each later one is 800 ms after the call before it.
        long elapsed = System.currentTimeMillis() - lastSearchTime;// 毫秒
        lastSearchTime = System.currentTimeMillis();
        if (elapsed <= 1000) {
            return false;
        }

        // Asks for 30 items per page, using the current keyword, page, sort and coupon filter.
        TjkApi.searchProducts(keyword, page, 30, sortCode, onlyCoupon, searchCallback);
        return true;
    }

    private void doSearch() {
        // Every space is removed, so "red shoes" is searched as "redshoes", and input made only of
        // spaces counts as empty.
        String key = mEditText.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(key)) {
            CommonUtils.showToast("请输入要搜索的宝贝名称");
            return;
        }
        if (!keyword.equals(key)) {
            keyword = key;
        }
        // The same keyword searched again restarts at page 1 too.
        page = 1;
        showResultState(true);
        toggleKeyboard(false);
        mEditText.clearFocus();
        showLoading(11, "正在搜索宝贝");
        keyword = key;

        // A new search puts sort, coupon filter and sort icons back to their defaults and checks
        // the first sort button.
        sortCode = 40;
        onlyCoupon = false;
        mSwitchBtn.setChecked(false);
        updateSortIcon(mSortPrice, 2);
        updateSortIcon(mSortSales, 2);
        mGroup.check(R.id.search_sort_a);
        // The result is not checked, so a search within a second of the last request is dropped,
        // while the keyword is still saved and tracked below.
        requestSearch();

        if (mRefreshLayout != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }

        // 保存历史记录
        saveHistory(key);

        // 分析数据
        AnalyticsEvents.trackSearch(getApplicationContext(), key);
        // Reports the keyword with code 0; opening a result reports the ware's id with code 1.
        ErrorCodes.reportCartError(0, keyword);
    }
}
