/*
 * Loads and lists the orders for one order state. newInstance puts the state in the arguments.
 * initData reads that state, along with pid and utoken from the stored user. initView prepares the
 * recycler and the empty view, and initAdapter attaches the adapter and starts loadOrders.
 * loadOrders relies on pid, utoken and adapter, and initAdapter relies on emptyView. A response is
 * parsed with fastjson into OrderListBean: a non-empty list replaces the adapter data, and
 * anything else shows the empty message when no orders are on screen.
 */
package com.app.yx.cmp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.OrderLinearAdapter;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.user.OrderBean;
import com.app.yx.core.bean.user.OrderListBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderListFragment extends BaseFragment {

    EasyRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    private View emptyView;

    /**
     * Used when the arguments carry no "state"; it equals the first code in
     * OrderListActivity.stateCodes.
     */
    private int orderState = 10;

    private UserRepo userManager;

    private String pid;

    private String utoken;


    /**
     * Nothing here changes pageIndex or pageSize, so every request asks for page 1 with size 5000.
     */
    private int pageIndex = 1;

    private int pageSize = 5000;

    private List<OrderBean> orders;

    private OrderLinearAdapter adapter;



    public static OrderListFragment newInstance(int state){
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_order_list;
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new OrderLinearAdapter(R.layout.fg_order_list_item, orders);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Pull-to-refresh and load-more are both off, so this screen fetches its orders only
        // through the single loadOrders call below.
        mRefreshLayout.setRefreshEnabled(false);
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        // Called last because the response handler writes into adapter, which has to be set by
        // then.
        loadOrders();
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("state")) {
            orderState = bundle.getInt("state", 0);
        }
        // The repository opened here is closed in onDestroy.
        userManager = new UserRepo();
        UserBean user = userManager.getUser();
        if (user != null){
            pid = user.getPid();
            utoken = user.getUtoken();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        emptyView = createEmptyView(mRefreshLayout);
        showEmpty(0, 11, "没有订单记录");

    }

    public void loadOrders(){
        // With no stored user, or a user without pid or utoken, no request is sent and the empty
        // view set in initView stays visible.
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(utoken)){
            return;
        }
        ServerApi.getOrderList(pageIndex, pageSize, orderState, pid, utoken, new ResultCallback() {
            @Override
            public void onResultError(int code, String message) {
                // Orders already shown stay visible after a failed reload; the empty message
                // appears only when nothing has been loaded.
                if (orders == null || orders.size() <= 0){
                    showEmpty(0, 11, "没有订单记录");
                }
            }

            @Override
            public void onDataReceived(String data) {
                // A null parse result and an empty list both go through onResultError(-1, ""), so
                // they look the same as a server error.
                OrderListBean listBean = JSON.parseObject(data, OrderListBean.class);
                if (listBean == null){
                    onResultError(-1, "");
                    return;
                }
                List<OrderBean> list = listBean.getList();
                if (list != null && list.size() > 0){
                    // The new list replaces the adapter's data rather than being appended.
                    orders = list;
                    adapter.setNewData(orders);
                } else {
                    onResultError(-1, "");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the repository.
        if (userManager != null) {
            userManager.close();
        }
    }
}
