/*
 * Drives the login, register, settings, change and about screens through their own views, against
 * StandInServer. Each test starts from an empty user store and, where it needs an account,
 * registers a fresh random phone with a code the server issued. The tests then check the finished
 * activity's result code and extras, the toasts shown, and what UserRepo holds. One test swaps
 * RxJava's computation scheduler for a TestScheduler and resets it in a finally block.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.app.yx.Wait;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Login, register, settings and the change screen, each driven as a user would against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * One password used both to register and to log in, so that the login tests can reach an
     * account made just before.
     */
    private static final String PSW = "abc12345";

    /**
     * Started here rather than before the class, so that the server's TLS comes from the same
     * security provider as the app's; the users a former test stored are cleared as a fresh
     * install has none.
     */
    @Before
    public void startServerWithNoStoredUser() {
        StandInServer.ensureStarted();
        new UserRepo().clearAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String newPhone() {
        // Prefix plus eight random digits. The random number keeps each test's account apart from
        // those that earlier tests registered on the same server.
        return "137" + (10000000 + new Random().nextInt(90000000));
    }

    /** Clicks, then lets ButterKnife's click debounce end, as the next click would find it. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        // Waits until the latest toast has exactly this text. An earlier toast with other text
        // does not end the wait.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Asserts that the activity finished with this result code and returns its data for the caller
     * to inspect.
     */
    private static Intent result(Activity activity, int code) {
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Fills in the register screen with a code the server sent to the phone and submits it. */
    private static RegisterActivity register(String phone) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.phone.setText(phone);
        reg.psw.setText(PSW);
        assertTrue(reg.sendSmsBtn.isClickable());
        click(reg.sendSmsBtn);
        // Right after sending, the button shows a countdown between fifty and fifty-nine seconds
        // and stops being a send button.
        assertTrue(reg.sendSmsBtn.getText().toString().matches("5\\d秒后重试"));
        Wait.until(() -> StandInServer.lastSmsCode(phone) != null);
        // The register button stays unclickable until the code field is filled.
        assertFalse(reg.reg.isClickable());
        reg.smscode.setText(StandInServer.lastSmsCode(phone));
        assertTrue(reg.reg.isClickable());
        click(reg.reg);
        return reg;
    }

    private static UserBean registered(String phone) {
        RegisterActivity reg = register(phone);
        // Waits for the register screen to finish, then returns the user it stored.
        Wait.until(reg::isFinishing);
        return new UserRepo().getUser();
    }

    private static LoginActivity login(String phone, String psw) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phone.setText(phone);
        // Login is clickable only once both phone and password are filled.
        assertFalse(login.login.isClickable());
        login.psw.setText(psw);
        assertTrue(login.login.isClickable());
        click(login.login);
        return login;
    }

    @Test
    public void registerANewPhoneStoresTheUserAndHandsItBack() {
        String phone = newPhone();
        RegisterActivity reg = register(phone);
        Wait.until(reg::isFinishing);

        // Register finishes with result code 890 and hands back the user as JSON under "bean".
        Intent data = result(reg, 890);
        assertTrue(data.getBooleanExtra("state", false));
        UserBean bean = JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
        UserBean stored = new UserRepo().getUser();
        assertEquals(phone, stored.getPhone());
        assertEquals(bean.getPid(), stored.getPid());
        assertEquals(bean.getUtoken(), stored.getUtoken());
    }

    @Test
    public void registerButtonFollowsAPhoneTypedLastAndThePasswordClearIcon() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.psw.setText(PSW);
        reg.smscode.setText("1234");
        assertFalse(reg.reg.isClickable());
        reg.phone.setText(newPhone());
        assertTrue(reg.reg.isClickable());

        // Clearing the password empties it and turns the register button off again.
        click(reg.pswClear);
        assertEquals("", reg.psw.getText().toString());
        assertFalse(reg.reg.isClickable());
    }

    @Test
    public void theSmsButtonComesBackWhenTheCountdownEnds() {
        // The countdown runs on RxJava's computation scheduler. Replacing it lets each round of
        // the wait move the clock one second until the button comes back; the reset in finally
        // restores the default for other tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            reg.phone.setText(newPhone());
            click(reg.sendSmsBtn);
            String getCode = reg.getString(R.string.user_login_sms_get);
            Wait.until(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return reg.sendSmsBtn.isClickable() && getCode.equals(reg.sendSmsBtn.getText().toString());
            });
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void registerAnExistingPhoneSaysTheUserExists() {
        String phone = newPhone();
        registered(phone);

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        again.phone.setText(phone);
        // The code is one the server never sent to this phone; the test still expects the
        // user-exists toast and a screen that stays open.
        again.smscode.setText("1234");
        again.psw.setText(PSW);
        click(again.reg);
        waitForToast("用户已存在,请直接登录");
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginWithTheRightPasswordStoresTheNewSession() {
        String phone = newPhone();
        UserBean first = registered(phone);
        String firstToken = first.getUtoken();

        LoginActivity login = login(phone, PSW);
        Wait.until(login::isFinishing);

        Intent data = result(login, 789);
        assertTrue(data.getBooleanExtra("state", false));
        UserBean bean = JSON.parseObject(data.getStringExtra("bean"), UserBean.class);
        assertEquals(first.getPid(), bean.getPid());
        // Each login is expected to issue a new token, and the stored user must hold the newer
        // one.
        assertNotEquals(firstToken, bean.getUtoken());
        assertEquals(bean.getUtoken(), new UserRepo().getUser().getUtoken());
        // the city the server's table gives for this machine's address
        String[] city = new String[1];
        ServerApi.getUserInfo(bean.getPid(), bean.getUtoken(), "", new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                city[0] = JSON.parseObject(data).getString("city");
            }
        });
        Wait.until(() -> city[0] != null);
        assertEquals("杭州", city[0]);
    }

    @Test
    public void loginWithAWrongPasswordFails() {
        String phone = newPhone();
        registered(phone);

        LoginActivity login = login(phone, "wrong1234");
        waitForToast("登录失败,用户名或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void logOutDeletesTheStoredUser() {
        registered(newPhone());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The button's label depends on whether a user is stored.
        assertEquals(setting.getString(R.string.setting_btn_loginb), setting.loginBtn.getText().toString());

        click(setting.loginBtn);
        // Logging out finishes with code 900 and a logout flag. The stored user is removed
        // asynchronously, hence the wait.
        Intent data = result(setting, 900);
        assertTrue(data.getBooleanExtra("logout", false));
        Wait.until(() -> new UserRepo().getUser() == null);
    }

    @Test
    public void loggedOutSettingsAskForALogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(setting.getString(R.string.setting_btn_logina), setting.loginBtn.getText().toString());

        // While logged out, the cancel button only shows a toast, and the screen stays open.
        click(setting.logoffBtn);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        click(setting.loginBtn);
        assertTrue(result(setting, 900).getBooleanExtra("login", false));
    }

    @Test
    public void cancellingTheAccountDeletesItOnTheServer() {
        String phone = newPhone();
        registered(phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(setting.logoffBtn);
        // The cancel confirmation is the latest dialog shown, and its sure button sends the
        // deletion.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.d_logoff_sure));
        waitForToast("注销成功");
        result(setting, 900);
        Wait.until(() -> new UserRepo().getUser() == null);

        // Logging in again with the same phone must fail, showing that the account was removed on
        // the server and not only locally.
        login(phone, PSW);
        waitForToast("用户不存在,请先注册");
    }

    @Test
    public void changeTheWechatIdWithACode() {
        String phone = newPhone();
        registered(phone);
        // The code from sign-up is kept so the wait below can tell when a newer code has arrived.
        String usedCode = StandInServer.lastSmsCode(phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(setting.wechatLayout);
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(SettingChangeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("type", -1));

        SettingChangeActivity change = Robolectric.buildActivity(SettingChangeActivity.class, open).setup().get();
        change.phone.setText(phone);
        // A phone gets one code a minute: the server's clock moves on past the code of the sign-up.
        StandInServer.advanceDays(1);
        try {
            click(change.sendSmsBtn);
            Wait.until(() -> !usedCode.equals(StandInServer.lastSmsCode(phone)));
        } finally {
            // Moves the server's clock back in finally, even if no new code comes.
            StandInServer.advanceDays(-1);
        }
        change.smscode.setText(StandInServer.lastSmsCode(phone));
        change.valueInput.setText("wx_new_id");
        assertTrue(change.submit.isClickable());
        click(change.submit);
        Wait.until(change::isFinishing);

        Intent data = result(change, 999);
        assertTrue(data.getBooleanExtra("state", false));
        assertEquals("wx_new_id", new UserRepo().getUser().getWechat());
        // Hands the change screen's result back to settings, which is expected to show the new id
        // in its formatted label.
        shadowOf(setting).receiveResult(open, 999, data);
        assertEquals(setting.getString(R.string.setting_wechat_my, "wx_new_id"), setting.wechatTextb.getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // About shows the app's version name after a fixed prefix, and its back view finishes the
        // screen.
        assertEquals("Ver:1.0", info.mVersion.getText().toString());
        click(info.mBack);
        assertTrue(info.isFinishing());
    }
}
