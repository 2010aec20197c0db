package com.app.yx.center;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.CollectActivity;
import com.app.yx.cmp.ExchangeActivity;
import com.app.yx.cmp.HistoryActivity;
import com.app.yx.cmp.HtmlActivity;
import com.app.yx.cmp.InfoActivity;
import com.app.yx.cmp.LoginActivity;
import com.app.yx.cmp.LuckyRotaryActivity;
import com.app.yx.cmp.MessageActivity;
import com.app.yx.cmp.OrderCommitActivity;
import com.app.yx.cmp.OrderListActivity;
import com.app.yx.cmp.SchoolActivity;
import com.app.yx.cmp.SettingActivity;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.util.CommonUtils;

/**
 * 个人中心: the header (login, or the stored user with the points the server reports), the order
 * row, the lucky-draw banner and the menu. The header is read again when the login, setting or
 * message screen hands back its result.
 */
public class CenterFragment extends BaseFragment {
    // request codes; LoginActivity, MessageActivity and SettingActivity hand back their own
    // result codes (789 or 890, 456, 900)
    private static final int REQUEST_LOGIN = 3001;
    private static final int REQUEST_MESSAGE = 3000;
    private static final int REQUEST_SETTING = 3003;

    LinearLayout headerLayout;
    ImageView userIcon;
    LinearLayout unloginLayout;
    TextView loginNow;
    LinearLayout loginLayout;
    TextView userPhone;
    TextView jifenHint;
    TextView userJifen;
    TextView userMoney;
    TextView exchargeBtn;
    LinearLayout horMenuLayout;
    TextView orderAdd;
    TextView orderHandle;
    TextView orderComp;
    TextView orderLose;
    ImageView rotaryImg;
    LinearLayout verMenuLayout;
    TextView corder;
    TextView czuji;
    TextView cmesg;
    TextView unreadBadge;
    TextView ccoll;
    TextView cgong;
    TextView cshare;
    TextView cabout;
    TextView canno;
    TextView csetting;

    private UserRepo userRepo;
    private UserBean user;
    // kept while the page has no view, as MainActivity reports the count on every message change
    private int unreadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_center;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        // The repo is closed in onDestroyView; the user-info reply checks the views first, so a
        // late reply does not save through it.
        userRepo = new UserRepo();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // An oval filled with the red colour, so the count sits in a round badge.
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(getResources().getColor(R.color.red));
        unreadBadge.setBackground(badge);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Applies a count that arrived while the page had no view.
        setUnreadCount(unreadCount);
    }

    /** Each time the page comes back into view the stored user is shown and asked of the server. */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * The number of unread messages, shown on the message entry; none hides the badge.
     */
    public void setUnreadCount(int count) {
        unreadCount = count;
        // Before the views are bound, or after they are released, only the count is kept.
        if (unreadBadge == null) {
            return;
        }
        unreadBadge.setText(String.valueOf(count));
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the stored user, or the login offer when none is stored; a stored user's points are
     * then asked of the server.
     */
    private void showUser() {
        // Read again each time, since login, logout and settings change the stored user elsewhere.
        user = userRepo.getUser();
        if (user == null) {
            userIcon.setImageResource(R.mipmap.ic_logout_icon);
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            return;
        }
        userIcon.setImageResource(R.mipmap.ic_login_icon);
        unloginLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        userPhone.setText(user.getPhone());
        showPoints(user.getPoints());
        // Every resume with a stored user sends one user-info request.
        loadUserInfo(user);
    }

    /**
     * points are hundredths of a yuan, so they are also shown as money.
     */
    private void showPoints(long points) {
        userJifen.setText(String.valueOf(points));
        userMoney.setText("￥" + CommonUtils.formatCents(points));
    }

    /**
     * The server's user info brings the current points, which are shown and stored with the user.
     */
    private void loadUserInfo(final UserBean stored) {
        ServerApi.getUserInfo(stored.getPid(), stored.getUtoken(), "", new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                // the page's views are released when it is left before the reply arrives
                if (userJifen == null) {
                    return;
                }
                UserBean info = JSON.parseObject(data, UserBean.class);
                showPoints(info.getPoints());
                // The stored login time is carried onto the server's info before that info
                // replaces the stored user.
                info.setLoginTime(stored.getLoginTime());
                userRepo.saveUser(info);
            }
        });
    }

    private void login() {
        // The login result itself is not read here; the resume that follows shows the new user.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * tab of OrderListActivity: 0 all, 1 coming, 2 complete, 3 lost
     */
    private void openOrders(int tab) {
        Intent intent = new Intent(getContext(), OrderListActivity.class);
        // The tab goes in as the "type" extra.
        intent.putExtra("type", tab);
        startActivity(intent);
    }

    private void open(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is share_hint filled with the app name.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_hint, getString(R.string.app_name)));
        startActivity(Intent.createChooser(intent, getString(R.string.center_vmenu_share)));
    }

    public void onClicked(View view) {
        int id = view.getId();
        // The header icon logs in when no user is stored and opens the settings otherwise.
        if (id == R.id.center_header_icon) {
            if (user == null) {
                login();
            } else {
                startActivityForResult(new Intent(getContext(), SettingActivity.class), REQUEST_SETTING);
            }
        } else if (id == R.id.center_unlogin_log) {
            login();
        } else if (id == R.id.center_jifen_layout) {
            open(ExchangeActivity.class);
        } else if (id == R.id.center_hmenu_add) {
            open(OrderCommitActivity.class);
        } else if (id == R.id.center_hmenu_hand) {
            openOrders(1);
        } else if (id == R.id.center_hmenu_comp) {
            openOrders(2);
        } else if (id == R.id.center_hmenu_lose) {
            openOrders(3);
        } else if (id == R.id.center_rotary_banner) {
            open(LuckyRotaryActivity.class);
        } else if (id == R.id.center_vmenu_orders) {
            openOrders(0);
        } else if (id == R.id.center_vmenu_zuji) {
            open(HistoryActivity.class);
        } else if (id == R.id.center_vmenu_msg) {
            // Opened for a result so the unread count can come back.
            startActivityForResult(new Intent(getContext(), MessageActivity.class), REQUEST_MESSAGE);
        } else if (id == R.id.center_vmenu_coll) {
            open(CollectActivity.class);
        } else if (id == R.id.center_vmenu_gonglue) {
            open(SchoolActivity.class);
        } else if (id == R.id.center_vmenu_share) {
            shareApp();
        } else if (id == R.id.center_vmenu_about) {
            open(InfoActivity.class);
        } else if (id == R.id.center_vmenu_announce) {
            Intent announceIntent = new Intent(getContext(), HtmlActivity.class);
            announceIntent.putExtra("title", getString(R.string.center_vmenu_policy));
            announceIntent.putExtra("link", "file:////android_asset/announce.html");
            startActivity(announceIntent);
        } else if (id == R.id.center_vmenu_setting) {
            startActivityForResult(new Intent(getContext(), SettingActivity.class), REQUEST_SETTING);
        }
    }

    /**
     * Setting hands back 900 with "login" when it asks for a login; messages hand back 456 with
     * "checked" when a message was read or deleted and the "unread" count left, which
     * MainActivity's tab badge gets too. A login (789, or 890 after a register) or a logout or
     * change in setting shows on the resume that follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Branches go by result code only; the request code is not checked.
        if (resultCode == 900 && data.getBooleanExtra("login", false)) {
            login();
        } else if (resultCode == 456 && data.getBooleanExtra("checked", false)) {
            // A missing count reads as 0, which hides the badge.
            int unread = data.getIntExtra("unread", 0);
            setUnreadCount(unread);
            // The tab badge is updated only when the host is a BaseActivity.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).onStateChanged(unread);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The repo made in initScreenMetrics is closed along with the view.
        userRepo.close();
    }
}
