/*
 * Hosts CenterFragment, or its subclass, in a bare AppCompatActivity and checks its logged-out and
 * logged-in headers, the screens its entries start, and the results it receives back. Each test
 * clears stored users first. Accounts are created through ServerApi against StandInServer and
 * saved with UserRepo, so the fragment reads them as it would after a real login. click returns
 * the intent each tap started, which the tests then inspect or hand back with receiveResult.
 */
package com.app.yx.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.app.yx.Wait;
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
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;

/**
 * The mine tab hosted as MainActivity hosts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterFragmentTest {

    /**
     * Set by host and read by click and by the result hand-back, so host must run before either of
     * them.
     */
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;

    @Before
    public void startServerWithNoStoredUser() {
        StandInServer.ensureStarted();
        // Stored users from an earlier test are removed, and the idle lets the removal land before
        // any fragment reads the store.
        new UserRepo().clearAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Generic so that CenterNoFanliFragment comes back with its own type. commitNow means the
     * fragment's views exist when this returns.
     */
    private <T extends CenterFragment> T host(T fragment) {
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Clicks, then lets ButterKnife's click debounce end. */
    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next started activity from the shadow, or null if none was started. Each call
        // consumes one intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Blocks until onDataReceived sets the reply. There is no onException override, so a failed
     * call only ends through Wait's timeout.
     */
    private static String reply(java.util.function.Consumer<ResultCallback> call) {
        String[] data = new String[1];
        call.accept(new ResultCallback() {
            @Override
            public void onDataReceived(String result) {
                data[0] = result;
            }
        });
        Wait.until(() -> data[0] != null);
        return data[0];
    }

    /** Registers a new phone, logs it in through the API and stores the user as LoginActivity does. */
    private static UserBean loggedInUser() {
        // Ten thousand to ninety-nine million, nine hundred ninety-nine thousand, nine hundred
        // ninety-nine are always eight digits, so with the prefix the phone always has eleven; for
        // example, nextInt returning 0 gives 13610000000.
        String phone = "136" + (10000000 + new Random().nextInt(90000000));
        // The callback does nothing; the code is read from the server through lastSmsCode instead.
        ServerApi.sendSms(phone, "优选", new ResultCallback() {
        });
        Wait.until(() -> StandInServer.lastSmsCode(phone) != null);
        // The register reply is only awaited, not checked; what matters is the login that follows.
        reply(cb -> ServerApi.register(phone, "pw", StandInServer.lastSmsCode(phone), "", cb));
        UserBean user = JSON.parseObject(reply(cb -> ServerApi.login(phone, 1, "pw", "", cb)), UserBean.class);
        // Saving runs asynchronously with a no-op listener, hence the wait until the store returns
        // the user.
        new UserRepo().saveUser(user, new ListenerAdapter<>());
        Wait.until(() -> new UserRepo().getUser() != null);
        return user;
    }

    @Test
    public void loggedOutOffersLoginAndTheLoginResultShowsTheServersPoints() {
        CenterFragment center = host(new CenterFragment());
        assertEquals(View.VISIBLE, center.unloginLayout.getVisibility());
        assertEquals(View.GONE, center.loginLayout.getVisibility());

        Intent login = click(center.loginNow);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        UserBean user = loggedInUser();
        // The points are granted after login, so only the refresh that follows the login result
        // can show them.
        StandInServer.givePoints(user.getPid(), 1234);
        Intent result = new Intent().putExtra("requestCode", 3001).putExtra("state", true);
        // the page goes behind the login screen and comes back with its result
        screen.pause();
        shadowOf(activity).receiveResult(login, 789, result);
        screen.resume();

        assertEquals(View.GONE, center.unloginLayout.getVisibility());
        assertEquals(View.VISIBLE, center.loginLayout.getVisibility());
        assertEquals(user.getPhone(), center.userPhone.getText().toString());
        Wait.until(() -> "1234".equals(center.userJifen.getText().toString()));
        // 1234 points are shown as money at one decimal place: 12.34 is displayed as 12.3.
        assertEquals("￥12.3", center.userMoney.getText().toString());
        assertEquals(1234, new UserRepo().getUser().getPoints());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        CenterFragment center = host(new CenterFragment());
        // Each pair is a tappable view and the activity it should start. The points area has no
        // field, so it is looked up by id.
        Object[][] entries = {
                {center.orderAdd, OrderCommitActivity.class}, {center.orderHandle, OrderListActivity.class},
                {center.orderComp, OrderListActivity.class}, {center.orderLose, OrderListActivity.class},
                {center.rotaryImg, LuckyRotaryActivity.class}, {center.corder, OrderListActivity.class},
                {center.czuji, HistoryActivity.class}, {center.cmesg, MessageActivity.class},
                {center.ccoll, CollectActivity.class}, {center.cgong, SchoolActivity.class},
                {center.cabout, InfoActivity.class}, {center.canno, HtmlActivity.class},
                {center.csetting, SettingActivity.class},
                {activity.findViewById(R.id.center_jifen_layout), ExchangeActivity.class}};
        // orderHandle, orderComp and orderLose, the first three OrderListActivity entries, expect
        // types 1, 2 and 3. The fourth, corder, expects 0.
        int[] orderTabs = {1, 2, 3};
        int tab = 0;
        for (Object[] entry : entries) {
            Intent intent = click((View) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            if (entry[1] == OrderListActivity.class) {
                assertEquals(tab < 3 ? orderTabs[tab++] : 0, intent.getIntExtra("type", -1));
            }
        }
        // canno's intent from the loop has already been consumed, so it is tapped again to read
        // its link extra.
        Intent announce = click(center.canno);
        assertEquals("file:////android_asset/announce.html", announce.getStringExtra("link"));

        Intent chooser = click(center.cshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The app's share text sits in the send intent wrapped inside the chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void theUnreadCountShowsOnTheBadge() {
        CenterFragment center = new CenterFragment();
        // MainActivity reports the count before the tab is first shown
        center.setUnreadCount(2);
        host(center);
        assertEquals(View.VISIBLE, center.unreadBadge.getVisibility());
        assertEquals("2", center.unreadBadge.getText().toString());

        Intent messages = click(center.cmesg);
        // A messages result reporting zero unread is expected to hide the badge. 456 is only the
        // result code handed back.
        Intent result = new Intent().putExtra("requestCode", 3000).putExtra("checked", true).putExtra("unread", 0);
        shadowOf(activity).receiveResult(messages, 456, result);
        assertEquals(View.GONE, center.unreadBadge.getVisibility());
    }

    @Test
    public void withoutRebateTheLoggedInHeaderHidesThePoints() {
        // The user is stored before hosting, so the fragment starts in its logged-in state.
        loggedInUser();
        CenterNoFanliFragment center = host(new CenterNoFanliFragment());
        assertEquals(View.VISIBLE, center.loginLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.center_jifen_layout).getVisibility());
    }
}
