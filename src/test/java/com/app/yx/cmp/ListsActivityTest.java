/*
 * Checks HistoryActivity, CollectActivity and MessageActivity by writing wares and messages
 * straight through WareRepository and MessageRepo, then running the main looper so those writes
 * land before a screen opens and its adapter is read. Helpers build wares, store them as browsed,
 * collected or received, lay out a RecyclerView at a fixed size so its rows exist, and drive a
 * screen's popup menu by entry text. Each test gets an empty Realm file, so the lists hold only
 * what that test stored. Only the two sharing tests touch StandInServer, and the one that arms a
 * conversion without a coupon resets it in finally.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.yx.Wait;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.db.MessageRepo;
import com.app.yx.core.db.WareRepository;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Favourites, browsing history and messages, over data saved through the app's own repositories
 * as DetailActivity (browse, collect) and MainActivity (message) save it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsActivityTest {

    /** A new Realm name per test, so each starts empty. */
    @Before
    public void emptyStore() {
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("lists-" + UUID.randomUUID() + ".realm").build());
    }

    /**
     * syprice is always twice sprice, so a sprice of 39.9 gives the original price of 79.8 that
     * the favourites price text checks. Sales and date are fixed values.
     */
    private static WareBean ware(String sid, String sname, float sprice, float coupon) {
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setSname(sname);
        ware.setSprice(sprice);
        ware.setSyprice(sprice * 2);
        ware.setCoupon(coupon);
        ware.setSales(100);
        ware.setDate("2020-06-01 10:00:00");
        return ware;
    }

    /** What DetailActivity.recordBrowse stores when the detail page opens. */
    private static void browse(WareBean ware) {
        ware.setDtime(CommonUtils.formatNow("yyyy_MM_dd HH:mm:ss"));
        // Browsed and collected are set by separate calls on the record for the same sid; the
        // clearing tests check that removing one list keeps the other.
        ware.setBrowsed(true);
        new WareRepository().saveItem(ware);
        saved();
    }

    /** What DetailActivity's collect button stores. */
    private static void collect(String sid) {
        // The third argument is null, so there is no completion callback to wait on, and saved()
        // is relied on instead.
        new WareRepository().setCollected(sid, true, null);
        saved();
    }

    /** What MainActivity.showDetailDialog stores when its recommendation is closed unopened. */
    private static void receiveMessage(String sid, String sname, String date) {
        WareBean ware = ware(sid, sname, 20, 5);
        ware.setDate(date);
        // The ware is round-tripped through JSON to make a MessageBean that carries the same sid,
        // name and date.
        new MessageRepo().saveItem(JSON.parseObject(JSON.toJSONString(ware), MessageBean.class));
        saved();
    }

    /** Runs the repositories' pending transactions, as happens long before the screen opens. */
    private static void saved() {
        // idle runs only what is already queued on the main looper; without it a screen could open
        // before its rows exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shown(Activity activity, int listId) {
        List<String> sids = new ArrayList<>();
        RecyclerView list = activity.findViewById(listId);
        // Any item that is not a WareBean is read as a MessageBean, which covers the three screens
        // tested here.
        for (Object item : ((BaseAdapter<?>) list.getAdapter()).getData()) {
            sids.add(item instanceof WareBean ? ((WareBean) item).getSid() : ((MessageBean) item).getSid());
        }
        return sids;
    }

    /** Opens the screen and waits until its list shows these items, in any order. */
    private static <T extends Activity> T open(Class<T> screen, int listId, String... sids) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Sets are compared, so order and duplicates are ignored; the newest-first test checks the
        // order through shown() itself.
        Wait.until(() -> new HashSet<>(shown(activity, listId)).equals(new HashSet<>(Arrays.asList(sids))));
        return activity;
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list is measured and laid out at 1080 by 1920 so that view holders exist; without
        // this, findViewHolderForAdapterPosition finds no holder for the position.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions that fit in the laid-out height have a holder; the tests use positions 0
        // and 1 only.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the screen's menu popup and taps the entry with this text. */
    private static void menu(Activity activity, int menuId, String entry) {
        activity.findViewById(menuId).performClick();
        // The menu click is expected to have shown this popup, the application's latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView entries = popup.getContentView().findViewById(R.id.menu_recycler_view);
        // The width is fixed and the height is left unspecified, so every entry is laid out as a
        // child and the loop below can search all of them.
        entries.measure(MeasureSpec.makeMeasureSpec(540, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        entries.layout(0, 0, 540, entries.getMeasuredHeight());
        for (int i = 0; i < entries.getChildCount(); i++) {
            View child = entries.getChildAt(i);
            if (entry.equals(((TextView) child.findViewById(R.id.menu_item_text)).getText().toString())) {
                child.findViewById(R.id.menu_item).performClick();
                // Waiting for the popup to close keeps the next step from running while it still
                // shows.
                Wait.until(() -> !popup.isShowing());
                return;
            }
        }
        // Reached only when no entry's text equals the one asked for.
        throw new AssertionError("no menu entry " + entry);
    }

    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // screen opened since the last check.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row and gives the sid of what DetailActivity is handed. */
    private static String openDetail(Activity activity, View row) {
        row.performClick();
        // DetailActivity gets the ware as JSON in the data extra, and only its sid is compared.
        return JSON.parseObject(next(activity, DetailActivity.class).getStringExtra("data")).getString("sid");
    }

    @Test
    public void aBrowsedWareIsInTheHistoryAndOpensItsDetail() {
        browse(ware("w1", "纯棉短袖", 39.9f, 10));
        HistoryActivity history = open(HistoryActivity.class, R.id.history_recycler, "w1");

        View row = row(history, R.id.history_recycler, 0);
        assertTrue(((TextView) row.findViewById(R.id.recyc_history_name)).getText().toString().endsWith("纯棉短袖"));
        assertEquals("w1", openDetail(history, row));
    }

    @Test
    public void deletingTheLastRecordEmptiesTheHistory() {
        browse(ware("w1", "纯棉短袖", 39.9f, 10));
        HistoryActivity history = open(HistoryActivity.class, R.id.history_recycler, "w1");

        // Deleting through the row's cancel button must empty the adapter while the screen stays
        // open.
        row(history, R.id.history_recycler, 0).findViewById(R.id.recyc_history_cancel).performClick();
        Wait.until(() -> shown(history, R.id.history_recycler).isEmpty());
    }

    @Test
    public void clearingTheHistoryKeepsTheFavourites() {
        browse(ware("w1", "纯棉短袖", 39.9f, 10));
        browse(ware("w2", "牛仔裤", 69, 20));
        collect("w2");
        HistoryActivity history = open(HistoryActivity.class, R.id.history_recycler, "w1", "w2");

        // Clearing the history through the menu must empty this list, and the collected w2 is then
        // checked on the favourites screen.
        menu(history, R.id.history_menu, "清除全部");
        Wait.until(() -> shown(history, R.id.history_recycler).isEmpty());

        // Opening the favourites waits until they list exactly w2, which shows that clearing the
        // history kept the collected ware.
        open(CollectActivity.class, R.id.collection_recycler_view, "w2");
    }

    @Test
    public void aCollectedWareIsInTheFavouritesWithItsPriceAndOpensItsDetail() {
        // w2 is browsed but never collected, so the favourites must list only w1.
        browse(ware("w1", "纯棉短袖", 39.9f, 0));
        browse(ware("w2", "牛仔裤", 69, 20));
        collect("w1");
        CollectActivity favourites = open(CollectActivity.class, R.id.collection_recycler_view, "w1");

        // The expected text carries sprice 39.9 and the syprice of 79.8 that ware() set as 2 ×
        // 39.9.
        View row = row(favourites, R.id.collection_recycler_view, 0);
        // No coupon: the current price, then the struck original price.
        assertEquals(" 现价 39.9  原价:￥79.8",
                ((TextView) row.findViewById(R.id.recyc_collection_price)).getText().toString());
        assertEquals("w1", openDetail(favourites, row));
    }

    @Test
    public void cancellingOneFavouriteThenAllKeepsTheHistory() {
        browse(ware("w1", "纯棉短袖", 39.9f, 10));
        browse(ware("w2", "牛仔裤", 69, 20));
        collect("w1");
        collect("w2");
        CollectActivity favourites = open(CollectActivity.class, R.id.collection_recycler_view, "w1", "w2");

        // This test does not fix the order of the favourites, so it records whichever sid is first
        // and checks that this sid is the one removed.
        String first = shown(favourites, R.id.collection_recycler_view).get(0);
        row(favourites, R.id.collection_recycler_view, 0).findViewById(R.id.recyc_collection_cancel).performClick();
        Wait.until(() -> shown(favourites, R.id.collection_recycler_view).size() == 1);
        assertTrue(!shown(favourites, R.id.collection_recycler_view).contains(first));

        // Cancelling all favourites through the menu must empty this list, while the history
        // opened afterwards still lists both wares.
        menu(favourites, R.id.collection_menu, "全部取消");
        Wait.until(() -> shown(favourites, R.id.collection_recycler_view).isEmpty());

        open(HistoryActivity.class, R.id.history_recycler, "w1", "w2");
    }

    private static Dialog shareSheet(CollectActivity favourites) {
        // The wait requires the latest dialog to be showing and to hold the token button, so a
        // sheet dismissed earlier is not returned.
        row(favourites, R.id.collection_recycler_view, 0).findViewById(R.id.recyc_collection_share).performClick();
        Wait.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_share_token) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String clipboard() {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip, which is what the last copy put
        // there.
        return manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sharingConvertsTheLinksOnceThenCopiesTheCodeOrLinkOrOpensThePoster() {
        // This test needs the server for the link conversion that the first share triggers.
        StandInServer.ensureStarted();
        browse(ware("600100001379", "夏季新款纯棉短袖上衣女宽松百搭", 39.9f, 10));
        collect("600100001379");
        // The controller is kept so the test can pause and stop the screen at the end.
        ActivityController<CollectActivity> screen = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity favourites = screen.get();
        Wait.until(() -> shown(favourites, R.id.collection_recycler_view).size() == 1);

        shareSheet(favourites).findViewById(R.id.dialog_share_token).performClick();
        // The ware is read straight from Realm to get the token and short link that the conversion
        // stored; a non-null token shows the conversion ran before the copy.
        WareBean stored = BaseApplication.getRealm().where(WareBean.class).equalTo("sid", "600100001379").findFirst();
        assertNotNull(stored.getCrtoken());
        assertEquals(stored.getCrtoken(), clipboard());
        assertEquals("淘口令已复制", ShadowToast.getTextOfLatestToast());

        // The stored links are used from now on.
        Dialog sheet = shareSheet(favourites);
        sheet.findViewById(R.id.dialog_share_link).performClick();
        // The link copied on the second share equals the short link stored by the first.
        assertEquals(stored.getCrslink(), clipboard());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        shareSheet(favourites).findViewById(R.id.dialog_share_wechat).performClick();
        Intent poster = next(favourites, ShareBaobeiActivity.class);
        // The WeChat button is expected to pass channel 0; the default of -1 makes a missing extra
        // fail.
        assertEquals(0, poster.getIntExtra("channel", -1));
        // The poster screen gets the ware as JSON in the bean extra, carrying the same stored
        // short link.
        assertEquals(stored.getCrslink(), JSON.parseObject(poster.getStringExtra("bean"), WareBean.class).getCrslink());
        // Stopping ends the share countdowns.
        screen.pause().stop();
    }

    @Test
    public void sharingAFavouriteWhoseConversionHasNoCouponLinkShowsTheSheet() {
        // The server is armed to convert this sid without a coupon link, and the finally block
        // resets it even if an assertion fails.
        StandInServer.convertWithoutCoupon("600100048265");
        try {
            browse(ware("600100048265", "亚麻衬衫男短袖复古休闲", 69, 0));
            collect("600100048265");
            CollectActivity favourites = open(CollectActivity.class, R.id.collection_recycler_view, "600100048265");
            shareSheet(favourites).findViewById(R.id.dialog_share_token).performClick();
            // The token copy still succeeds when the conversion has no coupon link.
            assertEquals("淘口令已复制", ShadowToast.getTextOfLatestToast());
        } finally {
            StandInServer.reset();
        }
    }

    private static int stateOf(String sid) {
        // The tests read a state of 0 before a message is opened and 1 after; findFirst gives null
        // once the message is deleted, so this is used only while it exists.
        return BaseApplication.getRealm().where(MessageBean.class).equalTo("sid", sid).findFirst().getState();
    }

    /** A message screen listing two unread messages, m2 the newer. */
    private static MessageActivity twoUnreadMessages() {
        // m2's later date makes it the first row, because the list shows the newest first.
        receiveMessage("m1", "面膜", "2020-06-01 10:00:00");
        receiveMessage("m2", "连衣裙", "2020-06-02 10:00:00");
        MessageActivity messages = open(MessageActivity.class, R.id.message_recycler_view, "m1", "m2");
        return messages;
    }

    @Test
    public void aSavedMessageIsListedNewestFirstAndOpeningItMarksItRead() {
        MessageActivity messages = twoUnreadMessages();
        // Unlike open(), this comparison checks the order.
        assertEquals(Arrays.asList("m2", "m1"), shown(messages, R.id.message_recycler_view));

        View row = row(messages, R.id.message_recycler_view, 0);
        // The unread badge shows before the message is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.recyc_message_unread).getVisibility());
        assertEquals("m2", openDetail(messages, row.findViewById(R.id.recyc_message_item)));
        // Opening the message writes the read state asynchronously, so the state is polled.
        Wait.until(() -> stateOf("m2") == 1);
        // The row is fetched again by position after the state change, so the rebound view is the
        // one checked.
        assertEquals(View.INVISIBLE, row(messages, R.id.message_recycler_view, 0).findViewById(R.id.recyc_message_unread).getVisibility());
        // Only the opened message changes; m1 stays unread.
        assertEquals(0, stateOf("m1"));
    }

    private static void assertResultOnBack(MessageActivity messages, boolean checked, int unread) {
        messages.findViewById(R.id.message_back).performClick();
        // Lets the debounced click listeners take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isFinishing());
        // The expected result code and requestCode are the values the screen is expected to set on
        // its result.
        assertEquals(456, shadowOf(messages).getResultCode());
        Intent result = shadowOf(messages).getResultIntent();
        assertEquals(3000, result.getIntExtra("requestCode", 0));
        // Each default is the opposite of, or differs from, the expected value, so a missing extra
        // cannot pass.
        assertEquals(checked, result.getBooleanExtra("checked", !checked));
        assertEquals(unread, result.getIntExtra("unread", -1));
    }

    @Test
    public void theResultCountsTheMessagesStillUnread() {
        MessageActivity messages = twoUnreadMessages();

        // Position 1 is m1, the older of the two messages.
        row(messages, R.id.message_recycler_view, 1).findViewById(R.id.recyc_message_item).performClick();
        Wait.until(() -> stateOf("m1") == 1);
        // One of the two messages is read, so one is still counted as unread.
        assertResultOnBack(messages, true, 1);
    }

    @Test
    public void markingAllReadClearsTheBadgesAndTheUnreadCount() {
        MessageActivity messages = twoUnreadMessages();

        menu(messages, R.id.message_menu, "全标已读");
        // Marking all read must update both stored states before the badges are checked.
        Wait.until(() -> stateOf("m1") == 1 && stateOf("m2") == 1);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.INVISIBLE, row(messages, R.id.message_recycler_view, i).findViewById(R.id.recyc_message_unread).getVisibility());
        }
        assertResultOnBack(messages, true, 0);
    }

    @Test
    public void deletingAllMessagesEmptiesTheList() {
        receiveMessage("m1", "面膜", "2020-06-01 10:00:00");
        MessageActivity messages = open(MessageActivity.class, R.id.message_recycler_view, "m1");

        menu(messages, R.id.message_menu, "删除所有");
        Wait.until(() -> shown(messages, R.id.message_recycler_view).isEmpty());
        // The stored message must be gone too, not only its adapter entry.
        Wait.until(() -> BaseApplication.getRealm().where(MessageBean.class).equalTo("sid", "m1").findFirst() == null);
        assertResultOnBack(messages, true, 0);
    }
}
