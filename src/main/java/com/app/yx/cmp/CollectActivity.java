/*
 * Lists the user's saved wares from a local WareRepository in a single column. Each item has share
 * and cancel buttons, and a menu popup offers one entry that clears everything. initScreenMetrics
 * opens the repository and starts the first query, and onViewReady builds the adapter. Every
 * cancel or clear reloads through loadCollections, which replaces collectList and the adapter's
 * data together. Sharing uses the stored link and token when both are present. Otherwise it
 * converts the sid through TjkApi, saves the result and then opens the ActionSheet, with a
 * five-second countdown as a backstop that closes the loading dialog.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.adapter.CollectionAdapter;
import com.app.yx.cmp.adapter.MenuAdapter;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api2.TjkApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.bean.convert.ConvertBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.SimpleListener;
import com.app.yx.core.callback.api.ConvertCallback;
import com.app.yx.core.clipboard.ClipboardUtil;
import com.app.yx.core.db.WareRepository;
import com.app.core.dialog.ActionSheet;
import com.app.core.dialog.LoadingDialog;
import com.app.core.dialog.PopupBuilder;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.dialog.DialogListener;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    ImageView mBack;
    ImageView mMenu;
    EasyRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private CollectionAdapter adapter;
    private LoadingDialog loadingDialog;
    private WareRepository wareRepository;
    /**
     * Mirrors the adapter's data, because adapter positions index straight into this list.
     */
    private List<WareBean> collectList;
    /**
     * A new popup is built on each showMenuPopup; this field keeps the latest one so the menu
     * click can dismiss it.
     */
    private PopupBuilder menuPopup;
    /**
     * menuView is inflated once in onInitView and reused by every popup.
     */
    private View emptyView, menuView;

    /**
     * The sheet stays open when a case returns early. It is dismissed only after a case has
     * carried out its action.
     */
    private void showShareDialog(final WareBean bean) {
        ActionSheet sheet = new ActionSheet(this);
        sheet.setListener(new DialogListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick(View v) {
                // tag 0 copies the token, 1 the link, 2-4 open sharing on channel 0-2
                Integer tag = (Integer) v.getTag();
                switch (tag.intValue()) {
                    case 0:
                        String pwd = bean.getCrtoken();
                        // A token that is empty or equals the literal "无" or "null" counts as
                        // absent; the sheet then stays open and no toast is shown.
                        if (TextUtils.isEmpty(pwd) || pwd.equals("无") || pwd.equals("null"))
                            return;
                        ClipboardUtil.copyText(getApplicationContext(), pwd);
                        CommonUtils.showToast("淘口令已复制");
                        break;
                    case 1:
                        String link = bean.getCrslink();
                        // Prefers the short link and falls back to the click link.
                        if (TextUtils.isEmpty(link)) link = bean.getCrllink();
                        if (TextUtils.isEmpty(link)) return;
                        ClipboardUtil.copyText(getApplicationContext(), link);
                        CommonUtils.showToast("链接已复制");
                        break;
                    case 2:
                        Intent intent = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent.putExtra("channel", 0);
                        intent.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent);
                        break;
                    case 3:
                        Intent intent2 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent2.putExtra("channel", 1);
                        intent2.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent2);
                        break;
                    case 4:
                        Intent intent4 = new Intent(getApplicationContext(), ShareBaobeiActivity.class);
                        intent4.putExtra("channel", 2);
                        intent4.putExtra("bean", JSON.toJSONString(bean));
                        startActivity(intent4);
                        break;
                    default:
                        return;
                }
                sheet.dismiss();
            }
        });
        sheet.show();
    }

    /**
     * Any exception, such as a position outside collectList, is caught and printed, so a stale tap
     * does nothing.
     */
    private void cancelCollect(int position) {
        try {
            final WareBean bean = collectList.get(position);
            // The list is reloaded only in the repository's completion callback, after the flag
            // has been changed.
            wareRepository.setCollected(bean.getSid(), false, () -> loadCollections());
            ErrorCodes.reportPaymentError(2, bean.getSid());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * The loading dialog and the timer start before either path, so both the fast path and the
     * conversion must end in dismissLoading.
     */
    private void shareItem(int position) {
        showLoadingDialog();
        startTimer();
        final WareBean bean = collectList.get(position);
        final String pwd = bean.getCrtoken();
        final String link = bean.getCrslink();
        AnalyticsEvents.trackShare(this, bean.getSid(), bean.getMtype());
        ErrorCodes.reportPaymentError(1, bean.getSid());
        // The link checked here is the short link, or the click link when the short link is empty.
        // For example, with an empty short link, click link "x" and token "t", the sheet opens at
        // once. With an empty token, the sid is converted instead.
        if (!(TextUtils.isEmpty(TextUtils.isEmpty(link) ? bean.getCrllink() : link)) && !TextUtils.isEmpty(pwd)) {
            dismissLoading();
            // Hands the sheet the result of WareBean.parse rather than the list item itself.
            showShareDialog(WareBean.parse(bean));
            return;
        }
        final String sid = bean.getSid();
        // sid is captured as final so the callback can save and report against it.
        TjkApi.convertLink(sid, new ConvertCallback() {
            @Override
            public void onBeanParsed(ConvertBean converted) {
                String shortLink = converted.getCoupon_short_url();
                String clickLink = converted.getCoupon_click_url();
                String pwd = converted.getTbk_pwd();
                // Stores the converted short link, click link and token against the sid in the
                // repository.
                wareRepository.saveConvertLink(sid, shortLink, clickLink, pwd);
                // Only links outside that short-link host are reported to analytics; a ware
                // without a coupon has no short link.
                if (shortLink != null && !shortLink.startsWith("https://s.click.taobao.com")) {
                    AnalyticsEvents.trackConvert(getApplicationContext(), sid, shortLink);
                }

                // The bean given to the sheet carries the freshly converted link and token, not
                // the stored ones.
                WareBean shared = WareBean.parse(bean);
                shared.setCrslink(shortLink);
                shared.setCrllink(clickLink);
                shared.setCrtoken(pwd);
                showShareDialog(shared);
                // The dialog is closed only after the sheet has been requested.
                dismissLoading();
            }

            @Override
            public void onFailure(int code, Exception e) {
                // On failure the dialog closes with a toast and no sheet opens.
                dismissLoading();
                CommonUtils.showToast("获取图文信息失败");

            }
        });
    }

    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Empties the whole collection through removeAll; the menu's "cancel all" entry uses it.
     */
    private void clearCollections() {
        try {
            if (wareRepository != null) wareRepository.removeAll();
            loadCollections();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * A null or empty result is replaced by a new empty list and shows the empty message. In
     * either case setNewData runs, so the adapter must already exist when the query answers.
     */
    private void loadCollections() {
        wareRepository.queryCollections(new ListenerAdapter<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> beans) {
                if (beans != null && beans.size() > 0) {
                    collectList = beans;
                } else {
                    collectList = new ArrayList<>();
                    showEmpty(0, 11, "没有收藏的宝贝");
                }
                adapter.setNewData(collectList);
            }
        });
    }

    private void showLoadingDialog() {
        // Each call creates a new dialog, and the field keeps only the newest one for
        // dismissLoading to close.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * The menu holds a single entry, so a click at any position clears the collection.
     */
    private BaseQuickAdapter.OnItemChildClickListener menuItemClickListener = (adapter, view, position) -> {
        clearCollections();
        if (menuPopup != null) menuPopup.dismiss();
    };

    /**
     * CollectActivity_ViewBinding wires this method to the back and menu views.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.collection_menu) {
            showMenuPopup();
        } else if (id == R.id.collection_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        adapter = new CollectionAdapter(R.layout.layout_coll_list_item, collectList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Refresh is disabled; the list changes only through loadCollections.
        mRefreshLayout.setRefreshEnabled(false);
        adapter.setEnableLoadMore(false);

        mRecyclerView.setAdapter(adapter);
        // The empty view is attached after the adapter has been set on the recycler.
        adapter.setEmptyView(emptyView);


    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        // The repository is created before the first query and closed in onDestroy.
        wareRepository = new WareRepository();
        collectList = new ArrayList<>();
        loadCollections();


    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Worked sizes for sizeUnit 80: margin 10, back icon 48, menu button 40, right margin
        // 26.
        int margin = sizeUnit / 8;
        int imgSize = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgSize, imgSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(params);
        mBack.setPadding(margin, margin, margin, margin);

        int btnSize = sizeUnit / 2;
        params = new RelativeLayout.LayoutParams(btnSize, btnSize);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int rightMargin = sizeUnit / 3;
        params.setMargins(0, 0, rightMargin, 0);
        mMenu.setLayoutParams(params);
        mRecyclerView.setHasFixedSize(true);
        // A grid with one column lays the items out as a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The empty view's parent is the refresh layout.
        emptyView = createEmptyView(mRefreshLayout);
        showEmpty(0, 11, "没有收藏的宝贝");

        // Inflated with a null root, so the popup decides its size.
        menuView = getLayoutInflater().inflate(R.layout.layout_menu, null);
        RecyclerView recycler = menuView.findViewById(R.id.menu_recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        List<String> menuItems = new ArrayList<>();
        menuItems.add("全部取消");
        BaseQuickAdapter<String, RecyclerViewHolder> menuAdapter = new MenuAdapter(R.layout.layout_menu_item, menuItems);
        menuAdapter.disableLoadMoreIfNotFullPage(recycler);
        menuAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        menuAdapter.isFirstOnly(true);
        menuAdapter.setEnableLoadMore(false);
        menuAdapter.setOnItemChildClickListener(menuItemClickListener);
        recycler.setAdapter(menuAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wareRepository != null) wareRepository.close();
    }

    private void showMenuPopup() {
        menuPopup = new PopupBuilder(this, menuView);
        // The popup is half the screen wide, dims the background to 0.5, and is anchored to the
        // menu icon.
        menuPopup.setWidth(screenWidth / 2);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setDimAmount(0.5f);
        menuPopup.setGravity(Gravity.BOTTOM);
        menuPopup.setAnchor(mMenu);
        // Shifts the popup left by half the screen width, minus half of sizeUnit, so it lines
        // up with the menu icon at the right edge.
        menuPopup.setXOffset(-screenWidth / 2 + sizeUnit / 2);
        // For screenWidth 1080 and sizeUnit 80, the x offset is -540 + 40 = -500 and the y offset
        // is 40.
        menuPopup.setYOffset(sizeUnit / 2);
        menuPopup.show();
    }

    /**
     * A five-second countdown tied to the STOP event; its onFinish dismisses the loading dialog
     * if the conversion has not answered by then.
     */
    private void startTimer() {
        // Every share starts its own countdown. It is bound to the STOP lifecycle event, and only
        // onFinish has work to do.
        CommonUtils.startCountdown(5, new SimpleListener<Long>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Long aLong) {

            }
        }).compose(bindUntilEvent(ActivityEvent.STOP)).subscribe();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.recyc_collection_share) {
            shareItem(position);
        } else if (id == R.id.recyc_collection_cancel) {
            cancelCollect(position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes collectList directly, which matches the adapter's data because both
        // are set from the same list.
        WareBean bean = collectList.get(position);
        // The codes passed to reportPaymentError are 0 for opening an item, 1 for sharing and 2
        // for cancelling, each with the ware's sid.
        ErrorCodes.reportPaymentError(0, bean.getSid());
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(WareBean.parse(bean)));
        startActivity(intent);
    }
}
