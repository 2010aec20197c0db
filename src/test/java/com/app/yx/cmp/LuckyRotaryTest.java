/*
 * Drives LuckyRotaryActivity, LuckyRotaryRecordActivity and LuckyRotaryKefuActivity against
 * StandInServer. Users are made by calling ServerApi's sendSms, register and login in turn and
 * saved through UserRepo, so the wheel finds them when it opens. setUp starts and resets the
 * server and points Realm at a new file, so no user from an earlier test is found; tests then set
 * the server's cash percentage, prize lists or clock before opening the wheel. Each tap is a click
 * followed by idling the main looper. Results are read from the wheel cell that shows the focused
 * background and from the dialog, toast or started activity that follows.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.Wait;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.db.UserRepo;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class LuckyRotaryTest {
    /** The wheel's cells in prize-slot order 0..7, clockwise from the top left. */
    private static final int[] SLOT_CELLS = {R.id.item1, R.id.item2, R.id.item3, R.id.item6,
            R.id.item9, R.id.item8, R.id.item7, R.id.item4};

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
        // Both calls run before every test: the server is started if needed and then reset, before
        // the test applies its own prize settings.
        StandInServer.reset();
        // A store of its own per test, so no user of an earlier test is found.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("lucky-" + UUID.randomUUID() + ".realm").build());
    }

    /**
     * The reply goes into the array's single slot. A null reply is stored as the empty string, so
     * a wait on a non-null slot still ends.
     */
    private static ResultCallback into(String[] reply) {
        return new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                reply[0] = data == null ? "" : data;
            }
        };
    }

    /** Registers the phone with the SMS code the server sent, then logs in as LoginActivity does. */
    private static UserBean login(String phone) {
        String[] reply = new String[1];
        ServerApi.sendSms(phone, "优选", into(reply));
        Wait.until(() -> reply[0] != null);
        // The slot is cleared between calls, so each wait waits for its own reply and not the
        // previous one.
        reply[0] = null;
        // The SMS code is read back from the server, so sendSms must come first.
        ServerApi.register(phone, "secret12", StandInServer.lastSmsCode(phone), "none", into(reply));
        Wait.until(() -> reply[0] != null);
        reply[0] = null;
        ServerApi.login(phone, 1, "secret12", "none", into(reply));
        Wait.until(() -> reply[0] != null);
        // The login reply is parsed as the user, including the pid and utoken that later API calls
        // use.
        return JSON.parseObject(reply[0], UserBean.class);
    }

    private static UserBean loggedIn(String phone) {
        UserBean user = login(phone);
        // The login time is set before saving; the no-user test shows that without a saved user
        // the wheel opens with 0 turns and a login dialog.
        user.setLoginTime(System.currentTimeMillis());
        boolean[] saved = new boolean[1];
        new UserRepo().saveUser(user, new ListenerAdapter<UserBean>() {
            @Override
            public void onComplete() {
                saved[0] = true;
            }
        });
        // saveUser finishes asynchronously, so the user must exist before any wheel screen is
        // built.
        Wait.until(() -> saved[0]);
        return user;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's click debouncing reset, as the next tap on a device finds it. */
    private static void click(View view) {
        view.performClick();
        // Without idling, the debounced listener could ignore the next click in the same test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The slot whose cell the wheel's highlight rests on. */
    private static int focusedSlot(LuckyRotaryActivity activity) {
        // -1 means no cell shows the focused background, which the refused-spin test expects.
        int found = -1;
        for (int slot = 0; slot < SLOT_CELLS.length; slot++) {
            View background = activity.findViewById(SLOT_CELLS[slot]).findViewById(R.id.item_bg);
            // Cells without a background are skipped; the others are matched by the resource their
            // drawable was created from.
            if (background.getBackground() != null
                    && shadowOf(background.getBackground()).getCreatedFromResId() == R.mipmap.lucky_prize_bg_focused) {
                // A second focused cell fails here, so exactly one is focused whenever a slot is
                // returned.
                assertEquals("one focused cell", -1, found);
                found = slot;
            }
        }
        return found;
    }

    @Test
    public void spinStopsOnTheCashPrizeTheServerDrewAndTheRecordsListIt() {
        // At 100 the server draws cash, and the comment below names the amount it picks.
        StandInServer.setCashPercent(100);
        UserBean user = loggedIn("13800000011");
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        // The count of three turns appears once the server's reply has loaded the wheel.
        Wait.until(() -> text(activity, R.id.rotary_msg).equals("您今日剩余 3次 抽奖机会"));

        click(activity.findViewById(R.id.rotary_btn));
        // The kefu screen is started once the wheel stops on cash, so a started activity marks the
        // end of the spin.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The server drew cash, its first bag amount (0.5), which the wheel shows in slot 7.
        assertEquals(7, focusedSlot(activity));
        // item4 is slot 7 in SLOT_CELLS, the cell the highlight must rest on.
        TextView name = activity.findViewById(R.id.item4).findViewById(R.id.item_name);
        assertEquals("0.5元现金红包", name.getText().toString());
        // The spin used one of the three turns.
        assertEquals("您今日剩余 2次 抽奖机会", text(activity, R.id.rotary_msg));
        Intent kefu = shadowOf(activity).getNextStartedActivity();
        assertEquals(LuckyRotaryKefuActivity.class.getName(), kefu.getComponent().getClassName());

        click(activity.findViewById(R.id.rotary_record));
        Intent records = shadowOf(activity).getNextStartedActivity();
        // The record button passes the saved user's phone, which the records screen uses to load
        // its list.
        assertEquals(user.getPhone(), records.getStringExtra("phone"));
        LuckyRotaryRecordActivity list = Robolectric.buildActivity(LuckyRotaryRecordActivity.class, records).setup().get();
        RecyclerView recycler = list.findViewById(R.id.rotary_record_recycler);
        // Both counts are checked so that the row has been bound and laid out before
        // getChildAt(0).
        Wait.until(() -> recycler.getAdapter().getItemCount() == 1 && recycler.getChildCount() == 1);
        View row = recycler.getChildAt(0);
        // The amount is formatted through PriceUtil.format, the same as the screen.
        assertEquals(PriceUtil.format(0.5f) + "元现金红包",
                ((TextView) row.findViewById(R.id.rot_record_item_name)).getText().toString());
        TextView claim = row.findViewById(R.id.rot_record_item_btn);
        assertEquals("立即领取", claim.getText().toString());

        click(claim);
        // Claiming cash leads to the kefu screen as well.
        assertEquals(LuckyRotaryKefuActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponWinStopsOnItsCellAndTheDialogButtonOpensItsLinkInTaobao() {
        // At 0 every draw is a coupon, which the client then picks.
        StandInServer.setCashPercent(0);
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        taobao.applicationInfo = new ApplicationInfo();
        taobao.applicationInfo.packageName = taobao.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        loggedIn("13800000014");
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        Wait.until(() -> text(activity, R.id.rotary_msg).equals("您今日剩余 3次 抽奖机会"));

        click(activity.findViewById(R.id.rotary_btn));
        // A coupon win shows a dialog instead of starting a screen, so the wait is on that dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The client picked one of the five coupons; the wheel rests on the cell of that name.
        String won = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rot_cp_name)).getText().toString();
        // The cell under the highlight must carry the name shown in the dialog.
        TextView cell = activity.findViewById(SLOT_CELLS[focusedSlot(activity)]).findViewById(R.id.item_name);
        assertEquals(won, cell.getText().toString());
        // The price after the coupon is the item's price less the coupon.
        String[][] prizes = {{"女装满99减30券", "59", "30"}, {"美妆满50减10券", "49", "10"},
                {"数码满199减50券", "149", "50"}, {"零食满39减10券", "59", "10"}, {"家居满89减20券", "9.9", "20"}};
        // get() fails if the won name is none of the five; each row holds the name, the price text
        // after the prefix and the coupon amount.
        String[] prize = Arrays.stream(prizes).filter(p -> p[0].equals(won)).findFirst().get();
        assertEquals("券后￥ " + prize[1], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rot_cp_price)).getText().toString());
        assertEquals(prize[2], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rot_cp_coupon)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rot_cp_btn));
        // The button's intent is taken from the application's queue, not the activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.taobao.taobao", opened.getComponent().getPackageName());
        // The link opened in Taobao is checked only for its https scheme.
        assertTrue(opened.getDataString().startsWith("https://"));
    }

    @Test
    public void shortPrizeListsStillLoadTheWheelAndTheCouponWonIsUsableOnItsExpiryDay() {
        StandInServer.setCashPercent(0);
        UserBean user = loggedIn("13800000015");
        // Two bag amounts and one coupon, fewer than the wheel's slots; that coupon (30 days)
        // expires today on a server clock 30 days back.
        StandInServer.setWheelPrizes(2, 1);
        StandInServer.advanceDays(-30);
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        Wait.until(() -> text(activity, R.id.rotary_msg).equals("您今日剩余 3次 抽奖机会"));

        click(activity.findViewById(R.id.rotary_btn));
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // With only one coupon in the list, a coupon draw can only be that one.
        assertEquals("女装满99减30券", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rot_cp_name)).getText().toString());

        // The records screen is built directly with just the phone extra, the one the record
        // button passes.
        Intent records = new Intent().putExtra("phone", user.getPhone());
        LuckyRotaryRecordActivity list = Robolectric.buildActivity(LuckyRotaryRecordActivity.class, records).setup().get();
        RecyclerView recycler = list.findViewById(R.id.rotary_record_recycler);
        Wait.until(() -> recycler.getAdapter().getItemCount() == 1 && recycler.getChildCount() == 1);
        View row = recycler.getChildAt(0);
        assertEquals("女装满99减30券", ((TextView) row.findViewById(R.id.rot_record_item_name)).getText().toString());
        // The expiry date is today, yet the button below still offers use, so a coupon on its
        // expiry day counts as usable.
        assertEquals(LocalDate.now() + " 过期", ((TextView) row.findViewById(R.id.rot_record_item_dtime)).getText().toString());
        assertEquals("立即使用", ((TextView) row.findViewById(R.id.rot_record_item_btn)).getText().toString());
    }

    @Test
    public void userWithNoTurnsLeftIsRefused() {
        UserBean user = loggedIn("13800000012");
        String[] reply = new String[1];
        // Three draws through the API use up the user's turns before the screen opens.
        for (int turn = 0; turn < 3; turn++) {
            reply[0] = null;
            ServerApi.getActBagOrTurn(1, user.getPid(), user.getUtoken(), into(reply));
            Wait.until(() -> reply[0] != null);
        }
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        Wait.until(() -> text(activity, R.id.rotary_msg).equals("您今日剩余 0次 抽奖机会"));

        click(activity.findViewById(R.id.rotary_btn));
        // The refusal is reported as a toast right after the click.
        assertEquals("今日机会已用完", ShadowToast.getTextOfLatestToast());
        // The wheel must not start turning, and no cell may be focused.
        assertFalse(activity.mRotaryView.isRotating());
        assertEquals(-1, focusedSlot(activity));
    }

    @Test
    public void withoutUserTheLoginDialogOpensLoginAndTheLoginResultLoadsTheWheel() {
        LuckyRotaryActivity activity = Robolectric.buildActivity(LuckyRotaryActivity.class).setup().get();
        // With no saved user, the wheel opens with 0 turns and shows the login dialog.
        assertEquals("您今日剩余 0次 抽奖机会", text(activity, R.id.rotary_msg));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.d_rot_login_btn));
        // The login screen is started for a result, so the test can answer it below.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Intent result = new Intent().putExtra("state", true)
                .putExtra("bean", JSON.toJSONString(login("13800000013")));
        // receiveResult delivers the result for the intent that was started, as a finished login
        // would.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, result);
        Wait.until(() -> text(activity, R.id.rotary_msg).equals("您今日剩余 3次 抽奖机会"));
        TextView name = activity.findViewById(R.id.item2).findViewById(R.id.item_name);
        // The 1.88 cash prize in item2 shows that the wheel's prizes loaded after the login.
        assertEquals("1.88元现金红包", name.getText().toString());
    }

    @Test
    public void kefuCopiesTheServiceAccountAndOpensWechat() {
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        // A launcher filter on this component lets the screen's launch intent for that package
        // resolve to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        LuckyRotaryKefuActivity activity = Robolectric.buildActivity(LuckyRotaryKefuActivity.class).setup().get();
        // The screen shows the account text held in the setting_rotary_alt string resource.
        assertEquals(activity.getString(R.string.setting_rotary_alt), text(activity, R.id.rot_kf_wechat));

        click(activity.findViewById(R.id.rot_kf_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信公众号已复制", ShadowToast.getTextOfLatestToast());
        // The copy is followed by a launch into the WeChat package, read from the application's
        // queue.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
    }
}
