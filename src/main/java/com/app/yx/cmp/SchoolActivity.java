/*
 * Shows a list of guide entries and opens the tapped entry's link in H5Activity. initScreenMetrics
 * builds the entry list, onViewReady hands it to a SchoolAdapter with pull-to-refresh and
 * load-more both turned off, and onInitView sizes the back button and sets the layout manager.
 * onItemClick looks up the tapped entry in that same beans list by position, so the list and the
 * rows on screen have to stay in step.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yx.cmp.adapter.SchoolAdapter;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.SchoolBean;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    ImageView           mBack;
    EasyRefreshLayout   mRefreshLayout;
    RecyclerView        mRecyclerView;

    private SchoolAdapter   adapter;
    /**
     * Built in initScreenMetrics and passed to the adapter in onViewReady, so initScreenMetrics
     * has to run first or the adapter is given null instead of the entries.
     */
    private List<SchoolBean> beans;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_school;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Row positions reported to onItemClick are indexes into this same list.
        adapter = new SchoolAdapter(R.layout.layout_school_item, beans);
        // 设置item加载动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 每当数据加载完毕时 首次显示动画
        adapter.isFirstOnly(true);
        // 单击回调
        adapter.setOnItemClickListener(this);
        // 是否启用下拉刷新
        mRefreshLayout.setRefreshEnabled(false);
        // 是否启用加载更多
        adapter.setEnableLoadMore(false);// 禁用
        // 绑定适配器
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();

        // List order is display order: the buildSavingGuideLink entry always comes first, and the
        // other three are added only when shouldAutoUpdate returns true, so the list holds either
        // 1 or 4 entries.
        beans = new ArrayList<>();
        SchoolBean bean;

        // 省钱攻略
        bean = new SchoolBean();
        bean.setResid(R.mipmap.xt_sqgl);
        bean.setStitle("省钱攻略");
        bean.setLtitle("省钱攻略,教你如何购物更省");
        bean.setLink(CommonUtils.buildSavingGuideLink());
        beans.add(bean);

        // When this is false, only the first entry is shown.
        if (CommonUtils.shouldAutoUpdate()) {
            // 赚钱攻略
            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_zqgl);
            bean.setStitle("赚钱攻略");
            bean.setLtitle("领券购物省钱,收货后填单还能返佣,戳我赚钱");
            bean.setLink(CommonUtils.buildEarningGuideLink());
            beans.add(bean);

            // 提现攻略
            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_txgl);
            bean.setStitle("提现攻略");
            bean.setLtitle("新手提现教程,全称高能,感觉人生已达到了巅峰");
            bean.setLink(CommonUtils.buildWithdrawGuideLink());
            beans.add(bean);

            // 如何获取订单号
            bean = new SchoolBean();
            bean.setResid(R.mipmap.xt_ddgl);
            bean.setStitle("如何获取订单号");
            bean.setLtitle("小白教学：如何获取订单号?");
            bean.setLink(CommonUtils.buildOrderNumberGuideLink());
            beans.add(bean);
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // Integer sizes from sizeUnit; for 80 px, margin is 10 and backSize is 48. With padding
        // and margins on every side, the image draws in a 28 px square.
        int margin = sizeUnit / 8;
        int backSize = (sizeUnit * 3) / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        // Centers the button vertically in its RelativeLayout parent, while the margins keep it
        // off the edges.
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(margin, margin, margin, margin);

        // RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // LinearLayoutManager with only a context lays the rows out in a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The view binding attaches this to the back button; it closes the screen whatever view is
     * passed.
     */
    public void onClicked(View view) {

        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // An out-of-range position or any other exception is caught and printed, so a bad tap does
        // nothing rather than crash the screen.
        try {
            if (beans != null) {
                SchoolBean bean = beans.get(position);
                if (bean != null) {
                    // The entry's short title becomes the page title and its link is the page to
                    // load.
                    CommonUtils.startWebActivity(this, H5Activity.class, bean.getStitle(), bean.getLink(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
