/*
 * Shows a two-column grid of wares fetched from the server for one section, under a colored header
 * with a back button, pull-to-refresh and a back-to-top button. initScreenMetrics reads the
 * section and title from the intent. onInitView builds the header, grid layout, empty view and
 * footer. onViewReady creates the adapter from those views and issues the first load, so
 * onInitView must run before it. loadWares serves both the first load and every pull-to-refresh;
 * its callback swaps in the new list and ends the refresh. Tapping a child view inside a cell
 * serializes that ware to JSON and opens DetailActivity.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.GridAdapter;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.view.IconImageSpan;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RefreshMode;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BannerListActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        EasyRefreshLayout.RefreshListener {

    /**
     * These view fields are filled by BannerListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    View mHolder;
    LinearLayout mTitleLayout;
    TextView mBack;
    ImageView mTitleImg;
    TextView mTitleText;
    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTopLayout;

    /**
     * Created in onViewReady; loadWares' callback writes into it.
     */
    private GridAdapter adapter;
    private View emptyView, footerView;
    /**
     * Stays null until the first non-empty response arrives, then always holds the latest
     * non-empty list.
     */
    private List<WareBean> wares;
    private String title;
    /**
     * Holds a color resource id, not a color value; setupViews resolves it through
     * getResources().getColor for both the status-bar holder and the title bar.
     */
    private int bgColor = R.color.yellowb;
    /**
     * Defaults to 15 when the intent is null or has no "section" extra.
     */
    private int section = 15;

    /**
     * Each of the three callback outcomes ends in finishRefresh, so the spinner stops whether the
     * request fails, times out or succeeds.
     */
    private void loadWares() {
        showLoading(11, "");
        ServerApi.getShopListByPage(section, new ResultCallback() {
            @Override
            public void onTimeout() {
                // A timeout stops the pull-to-refresh spinner, as the other two outcomes do.
                showEmpty(1, 11, "");
                finishRefresh();
            }

            @Override
            public void onException(Exception error) {
                // An exception passes 0 as showEmpty's first argument, where a timeout passes 1.
                showEmpty(0, 11, "");
                finishRefresh();
            }

            @Override
            public void onDataReceived(String data) {

                if (!TextUtils.isEmpty(data)) {
                    // Parses the response body as a JSON array of WareBean with fastjson.
                    List<WareBean> list = JSON.parseArray(data, WareBean.class);
                    if (list != null && list.size() > 0) {
                        // Only a non-empty parsed list replaces the old one; null or empty leaves
                        // wares as it was.
                        wares = list;
                        adapter.setNewData(wares);
                        // The footer appears only past four wares. For example, five wares fill
                        // three rows of two and get the footer, while four wares fill exactly two
                        // rows and get none.
                        if (wares.size() > 4)
                            adapter.setFooterView(footerView);
                        else
                            adapter.removeAllFooterView();
                    }
                }

                // Empty state shows only if nothing has ever loaded, since wares keeps the last
                // good list.
                if (wares == null || wares.size() <= 0) {
                    showEmpty(0, 11, "");
                }
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        // mRefreshLayout is null after unbind, so a callback that arrives late skips the call
        // instead of touching a released view.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    /**
     * Sizes the header from the status bar height and sizeUnit; the base class must set both
     * before this runs.
     */
    private void setupViews() {
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        mHolder.setBackgroundColor(getResources().getColor(bgColor));
        mTitleLayout.setBackgroundColor(getResources().getColor(bgColor));

        // With sizeUnit 90, size is 30. The icon is then 30x30, the right-hand corners have radius
        // 30, and the padding is 33 left, 7 top and bottom, and 15 right.
        int size = sizeUnit / 3;
        // the placeholder text is replaced by the back icon
        SpannableString spannable = new SpannableString("[icon]");
        Drawable backIcon = getResources().getDrawable(R.mipmap.ic_back);
        backIcon.setBounds(0, 0, size, size);
        // The end index 6 is the length of the placeholder text, so changing that text means
        // changing this index too.
        spannable.setSpan(new IconImageSpan(backIcon), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBack.setText(spannable);
        // GradientDrawable takes radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two right corners are rounded.
        float[] corners = {0, 0, size, size, size, size, 0, 0};
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLACK);
        // An alpha of 100 out of 255 makes the black background translucent.
        background.setAlpha(100);
        background.setCornerRadii(corners);
        mBack.setBackground(background);
        mBack.setPadding((int) (size * 1.1), size / 4, size / 2, size / 4);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Leaves half of sizeUnit above and below the centered title image, which sets the title
        // bar's height.
        params.setMargins(0, sizeUnit / 2, 0, sizeUnit / 2);
        mTitleImg.setLayoutParams(params);
        mTitleText.setText(title);
    }

    /**
     * BannerListActivity_ViewBinding wires this method to both the back view and the move-top
     * view.
     */
    public void onClicked(View view) {
        int id = view.getId();
        if (id == R.id.banner_list_back) {
            finish();
        } else if (id == R.id.banner_list_move_top) {
            // Hides the button first, then scrolls the grid back to its first item.
            hideBackTop();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_list;
    }

    @Override
    protected View getBackTopView() {
        // Hands the move-top container to the base class for its back-to-top handling.
        return moveTopLayout;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // wares is still null here. The adapter starts empty and shows the empty view until
        // setNewData runs.
        adapter = new GridAdapter(R.layout.layout_grid_item, wares);

        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemChildClickListener(this);
        // Keeps the header and footer visible together with the empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);

        mRefreshLayout.setRefreshEnabled(true);
        // Load-more is turned off in both the adapter and the refresh layout, which is why
        // onLoadMore has an empty body. Pull-to-refresh is the only way to reload.
        adapter.setEnableLoadMore(false);
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRefreshLayout.setLoadMoreMode(RefreshMode.NONE);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
        // Runs the first load once the adapter is attached.
        loadWares();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        if (getIntent() != null) {
            section = getIntent().getIntExtra("section", 15);
            title = getIntent().getStringExtra("title");
            // A null or empty title extra falls back to the default heading.
            if (TextUtils.isEmpty(title)) title = "好物推荐";
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        setupViews();
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The empty view is built inside the recycler's parent container.
        emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
        // Shows the loading state before the adapter exists; loadWares shows it again when the
        // request starts.
        showLoading(11, "");
        footerView = createFooterView();
        layoutBackTop();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        loadWares();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter and indexes wares directly. This only holds while the
        // adapter shows wares itself and no header view shifts the index.
        WareBean bean = wares.get(position);


        if (bean != null) {
            // Sends the ware's sid through ErrorCodes.reportServerError with code 6 before opening
            // the detail screen.
            ErrorCodes.reportServerError(6, bean.getSid());
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            // Passes the whole bean, serialized as JSON, under the "data" extra.
            intent.putExtra("data", JSON.toJSONString(bean));
            startActivity(intent);
        }

    }


}
