/*
 * Tests that drive the order submit, order list and points exchange screens under Robolectric
 * against StandInServer. Before each test, noStoredUser empties UserRepo. The test then calls
 * logIn, which registers a random phone through the SMS code flow, credits points if any, logs in
 * and saves the user so the screens find a session. Reply turns each asynchronous ServerApi
 * callback into a value that the test thread can wait for. showsText searches a view tree for
 * exact text, so a test can tell when a list has loaded.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.Wait;
import com.app.yx.center.CenterFragment;
import com.app.yx.cmp.adapter.OrderLinearAdapter;
import com.app.yx.cmp.adapter.TixianAdapter;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.bean.user.ExchargeBean;
import com.app.yx.core.bean.user.OrderBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.standin.StandInServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Order submit and list, and the points exchange, against the stand-in server with a user who
 * logged in through the app's own login call and UserRepo, as LoginActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersScreensTest {

    /**
     * One shared generator, so the phone numbers and order ids differ from call to call.
     */
    private static final Random RANDOM = new Random();

    /** A reply of the own backend. */
    private static class Reply extends ResultCallback {
        /**
         * These are volatile so the test thread that polls in await sees writes made on whatever
         * thread delivers the callback.
         */
        volatile boolean done;
        volatile String data;
        /**
         * Starts at 1, which await takes as success, so only onResultError can make await fail.
         */
        volatile int code = 1;

        @Override
        public void onDataReceived(String data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onResultError(int code, String msg) {
            this.code = code;
            done = true;
        }

        /**
         * Blocks until either callback has run, then fails the test unless the code is still 1. It
         * returns this so a caller can chain .data.
         */
        Reply await() {
            Wait.until(() -> done);
            assertEquals(1, code);
            return this;
        }
    }

    @Before
    public void noStoredUser() {
        // The server must be running before any repo or API call. Clearing may finish later, so
        // the test waits until no user reads back before closing the repo.
        StandInServer.ensureStarted();
        UserRepo repo = new UserRepo();
        repo.clearAll();
        Wait.until(() -> repo.getUser() == null);
        repo.close();
    }

    /** Registers a new phone (SMS code from the server), gives it points, then logs in. */
    private static UserBean logIn(long points) {
        // 10000000 + nextInt(90000000) lies in 10000000..99999999 and always has eight digits, so
        // the phone has eleven digits. For example, nextInt returning 5 gives 13910000005.
        String phone = "139" + (10000000 + RANDOM.nextInt(90000000));
        Reply sms = new Reply();
        ServerApi.sendSms(phone, "app", sms);
        sms.await();
        Reply registered = new Reply();
        // The SMS code is read back from the server for this phone, so it has to come after
        // sms.await.
        ServerApi.register(phone, "pw", StandInServer.lastSmsCode(phone), "none", registered);
        String pid = JSON.parseObject(registered.await().data, UserBean.class).getPid();
        // The pid from the registration reply identifies whom to credit. Zero points skips the
        // call.
        if (points > 0) {
            StandInServer.givePoints(pid, points);
        }
        Reply login = new Reply();
        ServerApi.login(phone, 1, "pw", "none", login);
        UserBean user = JSON.parseObject(login.await().data, UserBean.class);
        user.setLoginTime(System.currentTimeMillis());
        AtomicBoolean saved = new AtomicBoolean();
        UserRepo repo = new UserRepo();
        repo.saveUser(user, new ListenerAdapter<UserBean>() {
            @Override
            public void onComplete() {
                saved.set(true);
            }
        });
        // Waits for the save to complete so that screens built next read this user from UserRepo.
        Wait.until(saved::get);
        repo.close();
        return user;
    }

    /**
     * Depth-first over the tree. It matches the whole text of a TextView, not a substring.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setup runs create, start and resume. The order id is typed and submit clicked, but nothing
     * waits for the reply here.
     */
    private static OrderCommitActivity submitOrder(String oid) {
        OrderCommitActivity screen = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.order_comit_oid)).setText(oid);
        screen.findViewById(R.id.order_comit_sub).performClick();
        return screen;
    }

    @Test
    public void submittedOrderShowsInTheComingTab() {
        logIn(0);
        // 1000000000 + nextInt(1000000000) lies in 1000000000..1999999999, so the id has twelve
        // characters and starts with "881".
        String oid = "88" + (1000000000L + RANDOM.nextInt(1000000000));
        // Registers the order with the server as claimable for the ware id before the screen
        // submits it.
        StandInServer.addClaimableOrder(oid, "600100013790");
        OrderCommitActivity screen = submitOrder(oid);
        // The screen finishes only on success, so this wait also confirms the submit went through.
        Wait.until(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The intent the commit screen started is reused to build the list, so its extras reach
        // OrderListActivity.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        TabLayout tabs = list.findViewById(R.id.order_list_tab);
        // The list must open on tab 1, where a newly submitted order appears.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("即将到账", tabs.getTabAt(1).getText().toString());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the fragment of page 1.
        Fragment page = list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_list_viewpager + ":1");
        RecyclerView recycler = page.getView().findViewById(R.id.order_list_recycler);
        // The page loads its orders asynchronously, so the test waits for the row with this order
        // id.
        Wait.until(() -> showsText(recycler, "订单编号:" + oid));
        List<OrderBean> orders = ((OrderLinearAdapter) recycler.getAdapter()).getData();
        assertEquals(1, orders.size());
        assertTrue(showsText(recycler, "即将到账"));
    }

    @Test
    public void unknownOrderIdShowsTheError() {
        logIn(0);
        OrderCommitActivity screen = submitOrder("123456789");
        // On failure the screen shows the error toast and stays open.
        Wait.until(() -> "未找到此订单或订单已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    private static ExchangeActivity openExchange() {
        ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        // The gift button appears only once the screen has loaded its content, so callers wait for
        // it.
        Wait.until(() -> screen.findViewById(R.id.tixian_hongbao_btn) != null);
        return screen;
    }

    @Test
    public void redeemingAGiftSpendsPointsAndAddsAWithdrawal() {
        // 700 points: the 500-point gift leaves 200, the value checked on the server, the mine tab
        // and the balance.
        UserBean user = logIn(700);
        // the mine tab, left for the exchange screen
        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches CenterFragment at once, and pause and stop leave it in the background
        // as when the user moves on.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CenterFragment()).commitNow();
        main.pause().stop();
        ExchangeActivity screen = openExchange();
        Wait.until(() -> ((ImageView) screen.findViewById(R.id.tixian_hongbao_bg)).getDrawable() != null);
        screen.findViewById(R.id.tixian_type_text).performClick();
        ((EditText) screen.findViewById(R.id.tixian_bind_wechat)).setText("wx_tester");
        screen.findViewById(R.id.tixian_bind_wechat_btn).performClick();
        // The WeChat layout turns visible once binding has succeeded, which the gift click needs.
        Wait.until(() -> screen.findViewById(R.id.tixian_wechat_layout).getVisibility() == View.VISIBLE);

        // the first gift is the 5-yuan red packet for 500 points
        screen.findViewById(R.id.tixian_hongbao_btn).performClick();
        Wait.until(() -> "提交成功,请复制取款码发送至客服微信获取返利".equals(ShadowToast.getTextOfLatestToast()));
        // the history opens below the gifts: scroll down until its record shows
        RecyclerView page = screen.findViewById(R.id.tixian_parent_recycler);
        // The history row is only laid out once scrolled into view, so each poll scrolls again
        // until its code view exists.
        Wait.until(() -> {
            page.scrollToPosition(2);
            return screen.findViewById(R.id.tixian_his_item_qcode) != null;
        });
        RecyclerView history = screen.findViewById(R.id.tixian_his_child_recycler);
        List<ExchargeBean> records = ((TixianAdapter) history.getAdapter()).getData();
        assertEquals(1, records.size());
        ExchargeBean record = records.get(0);
        assertTrue(showsText(history, record.getQcode()));
        // 500 points become 5.00, with status 0 on the new record.
        assertEquals("5.00", record.getDmoney());
        assertEquals(0, record.getDstatus());

        Reply info = new Reply();
        ServerApi.getUserInfo(user.getPid(), user.getUtoken(), "none", info);
        // Confirms on the server that 700 - 500 = 200 points remain.
        assertEquals(200, JSON.parseObject(info.await().data, UserBean.class).getPoints());

        // back on the mine tab the points are current, and so is the exchange screen's balance
        main.restart().resume();
        TextView points = main.get().findViewById(R.id.center_header_jifen);
        Wait.until(() -> "200".equals(points.getText().toString()));
        ExchangeActivity again = openExchange();
        // 200 points show as ￥2.0, the same rate as 500 points for 5.00.
        assertEquals("￥2.0", ((TextView) again.findViewById(R.id.tixian_yuer)).getText().toString());
        again.findViewById(R.id.tixian_hongbao_btn).performClick();
        // Runs the work the click posted to the main looper so its toast is the latest.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 200 points are below the 500 the gift costs.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemingWithTooFewPointsIsRefused() {
        // 499 is one point short of the 500-point gift.
        logIn(499);
        ExchangeActivity screen = openExchange();
        screen.findViewById(R.id.tixian_hongbao_btn).performClick();
        // lets ButterKnife take clicks again for the tests after this one
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeWithoutAUserToastsAndCloses() {
        // noStoredUser left no user, so the toast appears and the screen finishes during setup.
        ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        assertEquals("获取积分信息失败,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
