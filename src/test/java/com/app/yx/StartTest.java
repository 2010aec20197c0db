/*
 * Launches the app through Host.launchUntil, which walks from the launcher activity to
 * MainActivity, then checks the tabs, the start-up dialogs and the activities they open. Every
 * test starts StandInServer first. Tests that change the server's answers or its clock undo that
 * with StandInServer.reset in a finally block, so a failed assertion cannot leak the change into
 * later tests. State the app reads at start, such as stored messages, config values and the
 * clipboard, is prepared before launch. Dialogs that depend on a server reply are awaited with
 * Wait.until rather than looked up once.
 */
package com.app.yx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.center.CenterFragment;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.cmp.MessageActivity;
import com.app.yx.core.api2.TjkApi;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.bean.convert.ConvertBean;
import com.app.yx.core.callback.api.ConvertCallback;
import com.app.yx.core.clipboard.ClipboardUtil;
import com.app.yx.core.db.MessageRepo;
import com.app.yx.core.util.ConfigUtils;
import com.app.yx.find.FindFragment;
import com.app.yx.main.MainFragment;
import com.app.yx.standin.StandInServer;
import com.app.yx.tj.TuijianFragment;
import com.app.yx.type.TypeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * The app as the launcher starts it: SplashActivity, then MainActivity and its tabs and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StandInServer.ensureStarted();
    }

    /**
     * The fragment placed in the R.id.tabLayout container, which is where the tab buttons put
     * their pages.
     */
    private static Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.tabLayout);
    }

    /**
     * Runs only what is already queued on the main looper. Unlike Wait.until, it does not wait for
     * network replies.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherReachesMainWithTheHomeTab() {
        MainActivity main = Host.launchUntil(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        assertEquals(R.id.rb_jinxuan, tabs.getCheckedRadioButtonId());
        assertTrue(shownTab(main) instanceof MainFragment);
        assertEquals("精选", ((TextView) main.findViewById(R.id.rb_jinxuan)).getText().toString());
        assertEquals("我的", ((TextView) main.findViewById(R.id.rb_huodong)).getText().toString());
    }

    @Test
    public void eachTabOpensItsPage() {
        MainActivity main = Host.launchUntil(MainActivity.class);
        // Buttons and pages are parallel arrays matched by index. The home button comes last, so
        // each click moves away from the button that was checked before it.
        int[] buttons = {R.id.rb_fenlei, R.id.rb_faxian, R.id.rb_tuijian, R.id.rb_huodong, R.id.rb_jinxuan};
        Class<?>[] pages = {TypeFragment.class, FindFragment.class, TuijianFragment.class,
                CenterFragment.class, MainFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            idle();
            // The page's simple name is the failure message, so a failing run names the tab that
            // opened the wrong page.
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shownTab(main)));
        }
    }

    @Test
    public void agreementAcceptedOnceIsNotAskedAgain() throws Exception {
        Host.grantPermissions();
        Host.launchUntil(MainActivity.class);
        Dialog agreement = Host.dialogWith(R.id.d_argu_agree);
        assertNotNull(agreement);
        Host.click(agreement, R.id.d_argu_agree);
        assertFalse(agreement.isShowing());

        // A second launch in the same test keeps the stored acceptance, so the agreement dialog
        // must not appear again.
        Host.launchUntil(MainActivity.class);
        assertNull(Host.dialogWith(R.id.d_argu_agree));
    }

    @Test
    public void forcedUpdateHidesTheCloseButton() {
        // The latest-version reply is replaced for this test only, and the finally block restores
        // it even when an assertion fails.
        StandInServer.setLatestVersion("{\"vs\":2021,\"src\":\"https://app.example/yx.apk\",\"forcea\":1,\"desc\":\"\"}");
        try {
            MainActivity main = Host.launchUntil(MainActivity.class);
            // The update dialog appears only after the server's version reply, hence the wait
            // instead of a single lookup.
            Wait.until(() -> Host.dialogWith(R.id.d_update_btn) != null);
            Dialog update = Host.dialogWith(R.id.d_update_btn);
            assertEquals(View.INVISIBLE, update.findViewById(R.id.d_update_close).getVisibility());

            Host.click(update, R.id.d_update_btn);
            // The update button is expected to start an activity for the download link and to
            // finish MainActivity, leaving no way past the update.
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals("https://app.example/yx.apk", download.getDataString());
            assertTrue(main.isFinishing());
        } finally {
            StandInServer.reset();
        }
    }

    @Test
    public void shortLinkOnTheClipboardLeadsToTheSmartWareDialogAndOnToDetail() {
        // The sid is turned into a short link through TjkApi and put on the clipboard before
        // launch, where MainActivity can find it when it starts.
        String sid = "600100001379";
        String[] shortLink = new String[1];
        TjkApi.convertLink(sid, new ConvertCallback() {
            @Override
            public void onBeanParsed(ConvertBean bean) {
                shortLink[0] = bean.getCoupon_short_url();
            }
        });
        Wait.until(() -> shortLink[0] != null);
        ClipboardUtil.copyText(RuntimeEnvironment.getApplication(), shortLink[0]);

        MainActivity main = Host.launchUntil(MainActivity.class);
        Wait.until(() -> Host.dialogWith(R.id.d_smart_btn) != null);
        Host.click(Host.dialogWith(R.id.d_smart_btn), R.id.d_smart_btn);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the ware as JSON under "data", and its sid must match the one
        // converted above.
        assertEquals(sid, JSON.parseObject(detail.getStringExtra("data")).getString("sid"));
    }

    @Test
    public void backOnTheHomeTabWithNoMessageAsksToConfirm() {
        // Stored messages are cleared so the launch starts with none.
        new MessageRepo().clearAll();
        MainActivity main = Host.launchUntil(MainActivity.class);
        // On the home tab, back is expected to open a confirm dialog rather than finish right
        // away; only the sure button finishes the activity.
        main.onBackPressed();
        Dialog confirm = Host.dialogWith(R.id.d_base_sure);
        assertEquals("确定不再逛一会了吗？", ((TextView) confirm.findViewById(R.id.d_base_title)).getText().toString());
        assertFalse(main.isFinishing());

        Host.click(confirm, R.id.d_base_sure);
        assertTrue(main.isFinishing());
    }

    private static MessageBean message(String sid, LocalDate day) {
        MessageBean message = new MessageBean();
        message.setSid(sid);
        // LocalDate prints as year-month-day, so the stored date is that day followed by a fixed
        // morning time.
        message.setDate(day + " 10:00:00");
        return message;
    }

    @Test
    public void todaysMessageStoredAfterAnOlderOneKeepsTheDailyWareAwayAndReadingAllClearsTheBadge() throws Exception {
        MessageRepo repo = new MessageRepo();
        repo.clearAll();
        // Yesterday's message is stored first and today's after it; this order is the case the
        // test's name describes.
        repo.saveItem(message("m1", LocalDate.now().minusDays(1)));
        repo.saveItem(message("m2", LocalDate.now()));
        // Lets any posted repository work land before the app starts reading messages.
        idle();
        Host.grantPermissions();
        // Both config values are stored before launch so MainActivity's start sees them. The keys
        // and values are the app's own.
        ConfigUtils.saveValue(RuntimeEnvironment.getApplication(), "user_argument", true);
        ConfigUtils.saveValue(RuntimeEnvironment.getApplication(), "new_function_dialog", 1);
        MainActivity main = Host.launchUntil(MainActivity.class);
        // Gives the daily ware dialog two seconds to appear if it were going to, before asserting
        // that it did not.
        Wait.idleFor(2000);
        assertNull(Host.dialogWith(R.id.d_recomd_close));

        main.findViewById(R.id.rb_huodong).performClick();
        idle();
        TextView badge = main.findViewById(R.id.center_msg_unread);
        // Both stored messages are unread, so the badge counts two.
        assertEquals("2", badge.getText().toString());
        // Reading all messages in the repository is expected to reach the badge without reopening
        // the tab.
        repo.markAllRead();
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Waits up to Wait's limit for the daily ware dialog, then closes it so the next launch starts
     * clean.
     */
    private static void closeTheDailyWare() {
        Wait.until(() -> Host.dialogWith(R.id.d_recomd_close) != null);
        Host.click(Host.dialogWith(R.id.d_recomd_close), R.id.d_recomd_close);
    }

    @Test
    public void theDailyWareShowsOnTheFirstStartOfEachDayAndLeavesItsMessage() throws Exception {
        new MessageRepo().clearAll();
        Host.grantPermissions();
        // The app's day is this machine's; the stand-in starts a day behind it.
        StandInServer.advanceDays(-1);
        try {
            Host.launchUntil(MainActivity.class);
            // The first start of the day shows the agreement, then a dialog that follows a server
            // reply, then the daily ware, each closed in turn.
            Host.click(Host.dialogWith(R.id.d_argu_agree), R.id.d_argu_agree);
            Wait.until(() -> Host.dialogWith(R.id.d_reg_close) != null);
            Host.click(Host.dialogWith(R.id.d_reg_close), R.id.d_reg_close);
            closeTheDailyWare();

            // Moving the server one day on makes the next launch the first of a new day, so the
            // daily ware shows again; the launch after it must not show it.
            StandInServer.advanceDays(1);
            Host.launchUntil(MainActivity.class);
            closeTheDailyWare();
            Host.launchUntil(MainActivity.class);
            Wait.idleFor(2000);
            assertNull(Host.dialogWith(R.id.d_recomd_close));

            // MessageActivity is built directly. Its single row, dated today, is the message the
            // daily ware left behind.
            RecyclerView list = Robolectric.buildActivity(MessageActivity.class).setup().get()
                    .findViewById(R.id.message_recycler_view);
            // The rows fill in asynchronously, so the test waits for exactly one.
            Wait.until(() -> list.getChildCount() == 1);
            assertEquals(LocalDate.now().toString(),
                    ((TextView) list.getChildAt(0).findViewById(R.id.recyc_message_date)).getText().toString());
        } finally {
            // Undoes both day shifts so later tests see the server's normal clock.
            StandInServer.reset();
        }
    }
}
