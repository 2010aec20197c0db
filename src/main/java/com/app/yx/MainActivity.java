/*
 * Hosts the tab screen: a RadioGroup of five tab buttons selects which fragment fills
 * R.id.tabLayout, with the fragments kept in a SparseArray keyed by button id. onViewReady starts
 * the permission flow and listens to the message store. Once permissions are held, the agreement
 * dialog and the daily activity report run. It also checks for an update, whose callback chains
 * into the startup dialogs: promotion, new-function and recommended item. Each resume reads the
 * clipboard and may open a search or item dialog from its contents. Back press first steps back
 * inside the find fragment, then shows an exit dialog built from the latest message.
 */
package com.app.yx;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.app.yx.center.CenterFragment;
import com.app.yx.center.CenterNoFanliFragment;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.cmp.RegisterActivity;
import com.app.yx.cmp.SearchActivity;
import com.app.yx.core.analytics.AnalyticsEvents;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.api2.TjkApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.bean.SmartSearchBean;
import com.app.yx.core.bean.Version;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.bean.convert.ConvertBean;
import com.app.yx.core.callback.api.ConvertCallback;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.callback.api.SmartSearchCallback;
import com.app.yx.core.clipboard.ClipboardUtil;
import com.app.yx.core.db.ActiveRepo;
import com.app.yx.core.db.MessageRepo;
import com.app.core.dialog.ArgumentDialog;
import com.app.core.dialog.ConfirmDialog;
import com.app.core.dialog.ExitDialog;
import com.app.core.dialog.FirstEnterDialog;
import com.app.core.dialog.NoticeDialog;
import com.app.core.dialog.RecommendDialog;
import com.app.core.dialog.SingleButtonDialog;
import com.app.core.dialog.SmartWareDialog;
import com.app.core.dialog.UpdateDialog;
import com.app.core.dialog.VagueSearchDialog;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.ConfigUtils;
import com.app.yx.core.util.NetworkUtils;
import com.app.yx.core.view.BadgeButton;
import com.app.yx.core.view.dialog.DialogListener;
import com.app.yx.find.FindFragment;
import com.app.yx.main.MainFragment;
import com.app.yx.tj.TuijianFragment;
import com.app.yx.type.TypeFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 主窗口
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Tab views are assigned by MainActivity_ViewBinding and set back to null by its unbind, which
     * is why refreshBadge and checkClipboard test for null before use.
     */
    RadioGroup group;
    RadioButton rbJX;
    RadioButton rbTJ;
    RadioButton rbFL;
    RadioButton rbFX;
    BadgeButton rbWD;

    /**
     * Indexed in step with tabTitleIds; onInitView gives index 0 to rbJX, 1 to rbFL, 2 to rbFX, 3
     * to rbTJ and 4 to rbWD, an order that differs from the field order above.
     */
    private static int[] tabIconIds = new int[]{R.drawable.tab_jingxuan, R.drawable.tab_fenlei
            , R.drawable.tab_find, R.drawable.tab_tuijian, R.drawable.tab_mine};
    private static int[] tabTitleIds = new int[]{R.string.main_tab_a, R.string.main_tab_b
            , R.string.main_tab_c, R.string.main_tab_d, R.string.main_tab_e};

    /**
     * Keyed by tab button id; onCheckedChanged looks up the checked id, so every button in the
     * group needs an entry or SparseArray.get returns null for the transaction.
     */
    private SparseArray<Fragment> fragments;
    private MainFragment mainFragment;
    private FindFragment findFragment;
    private CenterFragment centerFragment;
    /**
     * Only one of centerFragment and centerNoFanliFragment is created in onInitView, and the other
     * stays null; observeMessages checks both before pushing the unread count.
     */
    private CenterNoFanliFragment centerNoFanliFragment;
    private TypeFragment typeFragment;
    private TuijianFragment tuijianFragment;
    /**
     * Drives the badge on rbWD; it is written by the message listener and by onStateChanged.
     */
    private int unreadCount;
    /**
     * Requested together under request code 1024; permissionCheckCallback runs once all of them
     * are held.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.SYSTEM_ALERT_WINDOW};
    /**
     * Newest message by date, null until the store reports a non-empty result; it decides what
     * back press shows and whether showPromotion does anything.
     */
    private MessageBean latestMessage;
    /**
     * Starts as an empty list so observeMessages can read its size before any unread query has
     * returned.
     */
    private List<MessageBean> messages;
    private MessageRepo messageStore;
    /**
     * Taken from the launching intent's "assort_data" extra and handed to
     * TypeFragment.newInstance; null when the extra is absent.
     */
    private String assortData;
    /**
     * Time of the last clipboard check, used to skip checks less than 2000 ms apart.
     */
    private long lastClipboardCheck = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewReady() {
        // Starts the permission flow, the message listener and the update check; the update
        // callback is what leads into the startup dialogs.
        super.onViewReady();
        requestPermissions();
        observeMessages();
        checkVersion();
        AnalyticsEvents.trackAppStart(this, 0);
        AnalyticsEvents.trackPreserve(this);
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        // Closed in onDestroy; observeMessages and showDetailDialog rely on it being non-null.
        messageStore = new MessageRepo();
        messages = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            assortData = intent.getStringExtra("assort_data");
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Tab bar height is one twelfth of screenHeight, e.g. 1920 px gives 160 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 12);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.setLayoutParams(layoutParams);

        // Each button takes its text and icon from the same index of tabTitleIds and tabIconIds.
        group.setOnCheckedChangeListener(this);
        rbJX.setText(getString(tabTitleIds[0]));
        setTabIcon(rbJX, tabIconIds[0]);

        rbFL.setText(getString(tabTitleIds[1]));
        setTabIcon(rbFL, tabIconIds[1]);

        rbFX.setText(getString(tabTitleIds[2]));
        setTabIcon(rbFX, tabIconIds[2]);

        rbTJ.setText(getString(tabTitleIds[3]));
        setTabIcon(rbTJ, tabIconIds[3]);

        rbWD.setText(getString(tabTitleIds[4]));
        setTabIcon(rbWD, tabIconIds[4]);

        fragments = new SparseArray<>();

        mainFragment = MainFragment.newInstance();
        fragments.append(R.id.rb_jinxuan, mainFragment);
        typeFragment = TypeFragment.newInstance(assortData);
        fragments.append(R.id.rb_fenlei, typeFragment);
        findFragment = FindFragment.newInstance();
        fragments.append(R.id.rb_faxian, findFragment);
        tuijianFragment = TuijianFragment.newInstance();
        fragments.append(R.id.rb_tuijian, tuijianFragment);
        // The rb_huodong tab gets CenterFragment when CommonUtils.shouldAutoUpdate() is true,
        // otherwise CenterNoFanliFragment.
        if (CommonUtils.shouldAutoUpdate()) {
            centerFragment = new CenterFragment();
            fragments.append(R.id.rb_huodong, centerFragment);
        } else {
            centerNoFanliFragment = new CenterNoFanliFragment();
            fragments.append(R.id.rb_huodong, centerNoFanliFragment);
        }
        // Shows the first tab directly, because the group's listener only fires when the checked
        // button changes.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.tabLayout, fragments.get(R.id.rb_jinxuan)).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3002 is the request code showNewFunctionDialog uses for RegisterActivity; only a true
        // "state" extra leads to the user guide.
        if (requestCode == 3002 && data != null && data.hasExtra("state")) {
            boolean isNewUser = data.getBooleanExtra("state", false);
            if (isNewUser) {
                showUserGuide();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            boolean navigated = false;
            // On the find tab, back press first goes back inside the fragment's own history, if it
            // has any.
            if (group.getCheckedRadioButtonId() == R.id.rb_faxian && findFragment != null) {
                if (findFragment.canGoBack()) {
                    findFragment.goBack();
                    navigated = true;
                }
            }
            // With nothing to go back to, a latest message leads to the message exit dialog,
            // otherwise to the plain exit confirmation.
            if (!navigated) {
                if (latestMessage != null) {
                    showMessageDialog();
                } else {
                    confirmExit();
                }
            }
        } catch (Exception e) {
            // Any exception while handling back closes the activity.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // replace removes the previous tab's fragment from the container each time the checked
        // button changes.
        getSupportFragmentManager().beginTransaction().replace(R.id.tabLayout, fragments.get(checkedId)).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check in case initScreenMetrics never created the store.
        if (messageStore != null) {
            messageStore.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and the
        // method annotated with @AfterPermissionGranted(1024).
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Denial does nothing, so the agreement dialog and loadAppConfig do not run on this path.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs for whatever granted set EasyPermissions reports, and does the same work as
        // permissionCheckCallback.
        showUserAgreementDialog();
        loadAppConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; checkClipboard itself skips reads less than 2000 ms apart.
        refreshBadge();
        checkClipboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStateChanged(int count) {
        // The pushed count replaces the one derived from the message store until the next store
        // update.
        unreadCount = count;
        refreshBadge();
    }

    @AfterPermissionGranted(1024)
    public void permissionCheckCallback() {
        showUserAgreementDialog();
        loadAppConfig();
    }


    private void requestPermissions() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            permissionCheckCallback();
        } else {
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 1024, permissions);
            // Rationale and button texts shown by EasyPermissions before the system prompt.
            builder.setRationale("开启权限获取最新的优惠信息");
            builder.setPositiveButtonText("确定");
            builder.setNegativeButtonText("取消");
            builder.setTheme(R.style.PermissionDialog);
            EasyPermissions.requestPermissions(builder.build());
        }
    }

    /**
     * 显示用户协议
     */
    private void showUserAgreementDialog() {
        // Returns early once the "user_argument" flag is set; nothing in this class writes that
        // flag.
        boolean isAgreed = ConfigUtils.readFlag(this, "user_argument");
        if (isAgreed) {
            return;
        }
        ArgumentDialog dialog = new ArgumentDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                // Any click dismisses the dialog and then ends the process with System.exit(0).
                dialog.dismiss();
                System.exit(0);
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    private void checkVersion() {
        // Every outcome leads to a dialog: a Version with a non-empty src shows the update dialog,
        // while an error, empty data or a missing src falls through to showStartupDialog.
        ServerApi.checkUpdate(new ResultCallback() {
            @Override
            public void onResultError(int code, String message) {
                showStartupDialog();
            }

            @Override
            public void onDataReceived(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Version version = JSON.parseObject(data, Version.class);
                    if (null != version && !TextUtils.isEmpty(version.getSrc())) {
                        // A getForcea() value of 0 leaves the update dialog closable; see
                        // showUpdateDialog.
                        showUpdateDialog(version.getForcea(), version.getSrc());
                        return;
                    }
                }
                showStartupDialog();
            }
        });
    }

    private void loadAppConfig() {
        try {
            // A missing network only shows a toast; the rest still runs.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                CommonUtils.showToast("网络不可用");
            }
            ActiveRepo activeRepo = new ActiveRepo();
            // The flowable completes only when today has no active record, and completion triggers
            // the UV report and the start event with value 2; when a record exists it neither
            // emits nor completes, so nothing is reported.
            Flowable.create(emitter -> {
                if (null == activeRepo.getTodayActive()) {
                    emitter.onComplete();
                }
            }, BackpressureStrategy.LATEST)
                    .observeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        ServerApi.reportUv(new ActiveInfoReporter(this, activeRepo));
                        AnalyticsEvents.trackAppStart(getApplicationContext(), 2);
                    }).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The newest result by date is the latest message. Each state 0 query replaces the unread
     * list, so reading the last unread message brings the count to zero.
     */
    private void observeMessages() {
        messageStore.addResultsListener(results -> {
            // An empty result changes nothing, so latestMessage, the list and the badge keep their
            // previous values.
            if (null != results && results.size() > 0) {
                // Sorts by "date" descending, so index 0 is the newest message.
                MessageBean bean = results.sort("date", Sort.DESCENDING).get(0);
                if (null != bean) {
                    latestMessage = bean;
                }
                // Unread means state equal to 0; showDetailDialog sets state 1 on a clicked
                // message before saving it.
                List<MessageBean> msgBeans = results.where().equalTo("state", 0).findAll();
                if (null != msgBeans) {
                    messages = msgBeans;
                }
                unreadCount = messages.size();
                refreshBadge();
                // Only the tab fragment created in onInitView is non-null, so exactly one of these
                // two branches applies.
                if (null != centerFragment) {
                    centerFragment.setUnreadCount(unreadCount);
                }
                if (null != centerNoFanliFragment) {
                    centerNoFanliFragment.setUnreadCount(unreadCount);
                }
            }
        });
    }

    private void refreshBadge() {
        if (null != rbWD) {
            // Passes the current count to the badge.
            rbWD.setBadgeCount(unreadCount);
        }
    }

    private void confirmExit() {
        // Reports first; only a click in the dialog finishes the activity, and closing it leaves
        // the activity open.
        ErrorCodes.reportAuthError(0, "");
        ConfirmDialog dialog = new ConfirmDialog(this, "确定不再逛一会了吗？");
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * 显示双11活动操作
     */
    private void showDoubleElevenDialog() {
        // The button switches to the rb_faxian tab through group.check; show, click and close are
        // reported with codes 1, 2 and 3.
        SingleButtonDialog dialog = new SingleButtonDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                ErrorCodes.reportAccountError(1, "show double 11.");
            }

            @Override
            public void onClick(View v) {
                ErrorCodes.reportAccountError(2, "click double 11 dialog.");
                group.check(R.id.rb_faxian);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                ErrorCodes.reportAccountError(3, "close double 11 dialog.");
            }
        });
        dialog.show();
    }

    private void showUserGuide() {
        // A click stores the "new_user_guide" flag and selects the rbWD tab, which swaps the
        // fragment through onCheckedChanged.
        NoticeDialog dialog = new NoticeDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                try {
                    ConfigUtils.saveValue(getApplicationContext(), "new_user_guide", true);
                    group.check(rbWD.getId());
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * 显示新功能提示
     */
    private void showNewFunctionDialog() {
        // A click starts RegisterActivity with request code 3002, and its reply reaches
        // onActivityResult; closing the dialog instead moves on to showPromotion.
        FirstEnterDialog dialog = new FirstEnterDialog(this);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                try {
                    ErrorCodes.reportAccountError(1, "new function show for first enter.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View v) {
                startActivityForResult(
                        new Intent(getApplicationContext(), RegisterActivity.class), 3002);
                AnalyticsEvents.trackBannerClick(getApplicationContext(), 4);
                ErrorCodes.reportAccountError(2, "new function click for first enter.");
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                try {
                    ErrorCodes.reportAccountError(3, "new function close for first enter.");
                    showPromotion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    private void showMessageDialog() {
        // Without an icon, the exit dialog falls back to the plain confirmation.
        if (latestMessage == null || TextUtils.isEmpty(latestMessage.getSicon())) {
            confirmExit();
            return;
        }
        ExitDialog dialog = new ExitDialog(this, latestMessage);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                AnalyticsEvents.trackMessageClick(getApplicationContext(), 0, latestMessage.getSid());
                ErrorCodes.reportAuthError(0, latestMessage.getSid());
            }

            @Override
            public void onClick(View v) {
                String url;
                // The clicked view's Integer tag picks the action: 0 only reports, while any other
                // value opens the first non-empty link among crslink, crllink and cllink. Both
                // paths end in finish().
                if (((Integer) v.getTag()) == 0) {
                    ErrorCodes.reportAuthError(2, latestMessage.getSid());
                    AnalyticsEvents.trackMessageClick(getApplicationContext(), 2, latestMessage.getSid());
                    AnalyticsEvents.trackAppStart(getApplicationContext(), 1);
                } else {
                    ErrorCodes.reportAuthError(1, latestMessage.getSid());
                    url = latestMessage.getCrslink();
                    if (TextUtils.isEmpty(url)) {
                        url = latestMessage.getCrllink();
                        if (TextUtils.isEmpty(url)) {
                            url = latestMessage.getCllink();
                        }
                    }
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtils.openUrl(getApplicationContext(), url);
                    }
                }
                finish();
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show();
    }

    private void showStartupDialog() {
        // Before a fixed cutoff, this dialog shows at most once per calendar day, keyed in
        // ConfigUtils by today's yyyy-MM-dd string, and it replaces the rest of the startup chain
        // that day.
        if (System.currentTimeMillis() <= CommonUtils.parseDateToMillis("yyyy-MM-dd", "2019-11-12")) {
            String today = CommonUtils.formatNow("yyyy-MM-dd");
            boolean readDoubleEleven = ConfigUtils.readFlag(this, today);
            if (!readDoubleEleven) {
                showDoubleElevenDialog();
                ConfigUtils.saveValue(this, today, true);
                return;
            }
        }
        // A "new_function_dialog" value of 0 means the dialog has not been shown yet. It is set to
        // 1 as the dialog opens, so later starts go straight to showPromotion; on this start
        // showPromotion runs from the dialog's onClose.
        int noticed = ConfigUtils.readInt(this, "new_function_dialog");
        if (noticed == 0) {
            showNewFunctionDialog();
            ConfigUtils.saveValue(getApplicationContext(), "new_function_dialog", 1);
        } else {
            showPromotion();
        }
    }

    private void showPromotion() {
        // Skips the promotion when the latest message is from today: its yyyy-MM-dd HH:mm:ss date
        // is cut to yyyy-MM-dd and compared with today's string.
        if (null != latestMessage) {
            String time = CommonUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", latestMessage.getDate());
            String now = CommonUtils.formatNow("yyyy-MM-dd");
            if (time.equals(now)) {
                return;
            }
        }
        // Only the first ware in the response is used, and it goes through convertAndOpen; errors
        // and empty data show nothing.
        ServerApi.getShopList(22, 22001, 0
                , 0, 1, 1, new ResultCallback() {
                    @Override
                    public void onResultError(int code, String message) {
                        super.onResultError(code, message);
                    }

                    @Override
                    public void onDataReceived(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            List<WareBean> wares = JSON.parseArray(data, WareBean.class);
                            if (null != wares && wares.size() > 0) {
                                WareBean wareBean = wares.get(0);
                                if (null != wareBean) {
                                    convertAndOpen(wareBean);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Icons are square, half of sizeUnit on each side, e.g. 200 px gives 100 by 100.
     */
    private void setTabIcon(RadioButton rb, int iconId) {
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, sizeUnit / 2, sizeUnit / 2);
        rb.setCompoundDrawables(null, drawable, null, null);
        // 10 px gap between the top icon and the tab text.
        rb.setCompoundDrawablePadding(10);
    }

    private void showDetailDialog(WareBean item) {
        // The ware is converted to a MessageBean through JSON, matched by property name, so it can
        // be saved with the other messages.
        final String json = JSON.toJSONString(item);
        final MessageBean message = JSON.parseObject(json, MessageBean.class);

        RecommendDialog dialog = new RecommendDialog(this, item);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(getApplicationContext(), DetailActivity.class);
                detailIntent.putExtra("data", json);
                startActivity(detailIntent);
                // State 1 marks the message as read for the state 0 query in observeMessages once
                // onClose saves it.
                message.setState(1);
                dialog.dismiss();
            }

            @Override
            public void onClose() {
                // Saves the converted message to the store.
                messageStore.saveItem(message);
            }
        });
        dialog.show();
    }

    private void showSmartWareDialog(final int codeType, final WareBean ware) {
        // A codeType of 0 opens DetailActivity with the ware as JSON; any other value opens
        // SearchActivity with the ware's name as keyword. Closing clears the clipboard through
        // ClipboardUtil.
        SmartWareDialog dialog = new SmartWareDialog(this, ware);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                AnalyticsEvents.trackSmartSearch(getApplicationContext(), 0);
                ErrorCodes.reportUserError(0, ware.getSid());
            }

            @Override
            public void onClick(View v) {
                ErrorCodes.reportUserError(1, ware.getSid());
                dialog.dismiss();
                Intent intent;
                if (codeType == 0) {
                    AnalyticsEvents.trackSmartSearch(getApplicationContext(), 2);
                    intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(ware));
                } else {
                    AnalyticsEvents.trackSmartSearch(MainActivity.this.getApplicationContext(), 3);
                    intent = new Intent(MainActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", ware.getSname());
                }
                startActivity(intent);
            }

            @Override
            public void onClose() {
                AnalyticsEvents.trackSmartSearch(getApplicationContext(), 4);
                ClipboardUtil.clearClipboard(MainActivity.this);
            }
        });
        dialog.show();
    }

    private void showUpdateDialog(int forcea, final String url) {
        UpdateDialog dialog = new UpdateDialog(this);
        // A forcea value of 0 shows the close control, and any other value hides it; a click opens
        // the url and finishes the activity.
        dialog.setCloseVisible(forcea == 0);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                ErrorCodes.reportPermissionError(0);
            }

            @Override
            public void onClick(View v) {
                ErrorCodes.reportPermissionError(1);
                dialog.dismiss();
                openUrl(url);
                finish();
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
        AnalyticsEvents.trackUpdate(this, 0);
    }

    private void showSearchDialog(final String keyword) {
        // Null, empty and space-only keywords show nothing, e.g. "   " becomes "" once spaces are
        // removed.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ", ""))) {
            return;
        }
        VagueSearchDialog dialog = new VagueSearchDialog(this, keyword);
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {
                AnalyticsEvents.trackSmartSearch(getApplicationContext(), 1);
                ErrorCodes.reportUserError(2, keyword);
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsEvents.trackSmartSearch(getApplicationContext(), 3);
                ErrorCodes.reportUserError(3, keyword);
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SearchActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }

            @Override
            public void onClose() {
                AnalyticsEvents.trackSmartSearch(getApplicationContext(), 5);
                ErrorCodes.reportUserError(4, keyword);
            }
        });
        dialog.show();
    }

    private void openUrl(String url) {
        AnalyticsEvents.trackBannerClick(getApplicationContext(), 5);
        AnalyticsEvents.trackUpdate(MainActivity.this, 1);
        // If starting the default ACTION_VIEW handler throws, it retries with the
        // com.android.browser activity in a new task; an exception from that retry is not caught
        // here.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            startActivity(intent);
        }
    }

    private void convertAndOpen(final WareBean item) {
        // Copies the converted links and token onto the ware, then shows the recommend dialog
        // whether the conversion succeeded or failed.
        final String id = item.getSid();
        TjkApi.convertLink(id, new ConvertCallback() {
            @Override
            public void onBeanParsed(ConvertBean bean) {
                super.onBeanParsed(bean);
                if (null != bean) {
                    String shortUrl = bean.getCoupon_short_url();
                    item.setCrslink(shortUrl);
                    item.setCrllink(bean.getCoupon_click_url());
                    item.setSllink(bean.getSclick_url());
                    item.setCrtoken(bean.getTbk_pwd());
                    // An item without a coupon has no short URL.
                    if (shortUrl != null && !shortUrl.startsWith("https://s.click.taobao.com")) {
                        // Conversion is tracked only for a non-null short URL that does not start
                        // with the click-link prefix.
                        AnalyticsEvents.trackConvert(getApplicationContext(), id, shortUrl);
                    }
                }
                showDetailDialog(item);
            }

            @Override
            public void onFailure(int code, Exception e) {
                showDetailDialog(item);
            }
        });
    }

    private void checkClipboard() {
        // With the group unbound, the first tab is assumed.
        int checkedId = R.id.rb_jinxuan;
        if (null != group) {
            checkedId = group.getCheckedRadioButtonId();
        }
        // Only the rb_jinxuan, rb_fenlei and rb_tuijian tabs read the clipboard; e.g. resumes at
        // 10000 and 11500 ms read once, since 1500 < 2000.
        if (checkedId == R.id.rb_jinxuan || checkedId == R.id.rb_fenlei || checkedId == R.id.rb_tuijian) {
            long time = System.currentTimeMillis() - lastClipboardCheck;
            if (time < 2000) {
                return;
            }
            lastClipboardCheck = System.currentTimeMillis();
            readClipboardSearch();
        }
    }

    private void readClipboardSearch() {
        // Emits the clipboard text when it is non-empty, otherwise completes with nothing to do;
        // the chain is bound to the DESTROY event, so it is disposed with the activity.
        Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                    String content = ClipboardUtil.readClipboard(MainActivity.this);
                    if (!TextUtils.isEmpty(content)) {
                        emitter.onNext(content);
                    } else {
                        emitter.onComplete();
                    }
                }
                , BackpressureStrategy.LATEST)
                .doOnNext((String content) -> {
                    try {
                        // Content that isValidCode accepts, or that starts with the click-link
                        // prefix, goes straight to search with isPwd false; anything else has a
                        // keyword extracted first.
                        if (CommonUtils.isValidCode(content) || content.startsWith("https://s.click.taobao.com")) {
                            loadSearchResult(content, false);
                        } else {
                            String keyword = ClipboardUtil.extractContent(content);
                            // A keyword wrapped in $#$#$ markers has every marker removed before
                            // the search dialog, e.g. "$#$#$abc$#$#$" becomes "abc". An unwrapped
                            // keyword that passes isValidCode goes to search instead of the
                            // dialog.
                            if (keyword.startsWith("$#$#$") && keyword.endsWith("$#$#$")) {
                                keyword = keyword.replaceAll("\\$#\\$#\\$", "");
                            } else if (CommonUtils.isValidCode(keyword)) {
                                loadSearchResult(keyword, false);
                                return;
                            }
                            showSearchDialog(keyword);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .doOnComplete(() -> {

                })
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    /**
     * A smart result opens the ware dialog with codeType 0 (detail); a non-empty list uses its
     * first entry with codeType 1 (search). Failure falls back to the keyword search dialog, and
     * an empty list shows nothing.
     */
    protected void loadSearchResult(final String keyword, boolean isPwd) {
        TjkApi.searchSimilar(keyword, isPwd, new SmartSearchCallback() {

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                showSearchDialog(keyword);
            }

            @Override
            public void onSmartResult(SmartSearchBean bean) {
                super.onSmartResult(bean);
                WareBean ware = SmartSearchBean.parse(bean);
                showSmartWareDialog(0, ware);
            }

            @Override
            public void onSearchResults(List<SearchBean> results) {
                super.onSearchResults(results);
                if (null != results && results.size() > 0) {
                    WareBean ware = SearchBean.parse(results.get(0));
                    showSmartWareDialog(1, ware);
                }
            }
        });
    }
}
