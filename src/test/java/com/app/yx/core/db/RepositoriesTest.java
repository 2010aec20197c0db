/*
 * Exercises the Realm repositories the way screens call them: UserRepo, MessageRepo,
 * WareRepository, SrhTagRepo, CashPrizeRepo, PrizeRepo, DetailRepo and ActiveRepo. Repository
 * callbacks are read only after idle() drains the main looper, so tests idle after writing or
 * querying and before asserting. onList adapts a lambda to the list callback, and sids combines it
 * with idling to return the sids a query found. Some checks bypass the repositories and count rows
 * through BaseApplication.getRealm.
 */
package com.app.yx.core.db;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.ActiveBean;
import com.app.yx.core.bean.MessageBean;
import com.app.yx.core.bean.SrhTagBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.bean.convert.DetailBean;
import com.app.yx.core.bean.convert.SellerBean;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.bean.rotary.PrizeBean;
import com.app.yx.core.bean.user.UserBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

/**
 * The repositories as the screens call them, over the in-memory Realm MainApplication sets up,
 * under a new name per test so each starts empty.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    @Before
    public void emptyStore() {
        // A random file name per test keeps rows written by one test out of the next.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("test-" + UUID.randomUUID() + ".realm").build());
    }

    private static void idle() {
        // Drains the main looper so pending repository writes and listener callbacks have run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Overrides only onListSuccess; every other ListenerAdapter callback keeps its default.
     */
    private static <T> ListenerAdapter<T> onList(Consumer<List<T>> consumer) {
        return new ListenerAdapter<T>() {
            @Override
            public void onListSuccess(List<T> list) {
                consumer.accept(list);
            }
        };
    }

    private static UserBean user(String pid, String utoken) {
        UserBean user = new UserBean();
        user.setPid(pid);
        user.setUtoken(utoken);
        return user;
    }

    @Test
    public void loginStoresTheUserByPidAndTheExchangeListenerSeesTheWechatChange() {
        UserRepo repo = new UserRepo();
        List<String> events = new ArrayList<>();
        ListenerAdapter<UserBean> saved = new ListenerAdapter<UserBean>() {
            @Override
            public void onComplete() {
                events.add("saved");
            }
        };
        // Two saves with pid p1 leave one row holding the newer token t2, so saveUser replaces by
        // pid; each save still calls onComplete.
        repo.saveUser(user("p1", "t1"), saved);
        repo.saveUser(user("p1", "t2"), saved);
        List<Object> seen = new ArrayList<>();
        // Collects every result the listener is given; after updateWechat its last entry must
        // carry wx.
        repo.addResultsListener(seen::add);
        idle();
        assertEquals("t2", repo.getUser().getUtoken());
        assertEquals(1, BaseApplication.getRealm().where(UserBean.class).findAll().size());

        repo.updateWechat("p1", "wx", () -> events.add("wechat"));
        idle();
        // Completions arrive in call order: both saves, then updateWechat.
        assertEquals(asList("saved", "saved", "wechat"), events);
        assertEquals("wx", ((UserBean) seen.get(seen.size() - 1)).getWechat());

        repo.deleteUser("p1");
        idle();
        assertNull(repo.getUser());
    }

    @Test
    public void registeringAStoredPidFailsAndKeepsTheStoredUser() {
        UserRepo repo = new UserRepo();
        List<String> events = new ArrayList<>();
        ListenerAdapter<UserBean> listener = new ListenerAdapter<UserBean>() {
            @Override
            public void onComplete() {
                events.add("saved");
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }
        };
        // Unlike saveUser, a second saveItemAsync with a stored pid fails through onError and
        // leaves the first row, so the token stays t1.
        repo.saveItemAsync(user("p1", "t1"), listener);
        repo.saveItemAsync(user("p1", "t2"), listener);
        idle();
        assertEquals(asList("saved", "error"), events);
        assertEquals("t1", repo.getUser().getUtoken());
    }

    private static MessageBean message(String sid, String date) {
        MessageBean message = new MessageBean();
        message.setSid(sid);
        message.setDate(date);
        return message;
    }

    @Test
    public void unreadCountFollowsEachSavedAndReadMessage() {
        MessageRepo repo = new MessageRepo();
        List<Integer> unread = new ArrayList<>();
        // The listener stays registered: it reports 0 unread at once, then again after each save
        // and after m1 is marked read, giving 0, 1, 2, 1.
        repo.getLatestUnreadMessage(onList(list -> unread.add(list.size())));
        idle();
        repo.saveItem(message("m1", "2020-01-01 10:00:00"));
        repo.saveItem(message("m2", "2020-01-02 10:00:00"));
        idle();
        repo.markMessageRead("m1");
        idle();
        assertEquals(asList(0, 1, 2, 1), unread);

        List<String> latest = new ArrayList<>();
        // Listed newest first by date, so m2 of 2020-01-02 comes before m1.
        new MessageRepo().getLatestMessages(onList(list -> list.forEach(m -> latest.add(m.getSid()))));
        idle();
        assertEquals(asList("m2", "m1"), latest);
    }

    @Test
    public void latestUnreadMessageIsTheNewestOfTheUnreadOnes() {
        MessageRepo repo = new MessageRepo();
        MessageBean read = message("m3", "2020-01-03 10:00:00");
        // m3 is the newest, but state 1 marks it read, so the newest unread message is m2; this
        // listener gets a single bean through onSuccess.
        read.setState(1);
        repo.saveItem(read);
        repo.saveItem(message("m1", "2020-01-01 10:00:00"));
        repo.saveItem(message("m2", "2020-01-02 10:00:00"));
        idle();
        List<String> latest = new ArrayList<>();
        repo.getLatestUnreadMessage(new ListenerAdapter<MessageBean>() {
            @Override
            public void onSuccess(MessageBean bean) {
                latest.add(bean.getSid());
            }
        });
        idle();
        assertEquals(asList("m2"), latest);
    }

    private static WareBean browsed(String sid, String dtime) {
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setDtime(dtime);
        ware.setBrowsed(true);
        return ware;
    }

    /**
     * Idles before returning, so the list is filled when the caller reads it.
     */
    private static List<String> sids(Consumer<ListenerAdapter<WareBean>> query) {
        List<String> sids = new ArrayList<>();
        query.accept(onList(list -> list.forEach(ware -> sids.add(ware.getSid()))));
        idle();
        return sids;
    }

    @Test
    public void clearingTheHistoryKeepsTheFavourites() {
        WareRepository repo = new WareRepository();
        repo.saveItem(browsed("w1", "2020_01_01 10:00:00"));
        repo.saveItem(browsed("w2", "2020_01_02 10:00:00"));
        repo.setCollected("w1", true, null);
        repo.saveConvertLink("w1", "short", "click", "code");
        idle();
        // queryAll lists browsed wares newest dtime first, so w2 then w1.
        assertEquals(asList("w2", "w1"), sids(repo::queryAll));

        // Clearing empties the history, yet w1 survives as a favourite together with its stored
        // short link, while w2, only browsed, is gone entirely.
        repo.clearAll();
        idle();
        assertEquals(asList(), sids(repo::queryAll));
        assertEquals(asList("w1"), sids(repo::queryCollections));
        assertEquals("short", repo.findByField("sid", "w1").getCrslink());
        assertNull(repo.findByField("sid", "w2"));
    }

    @Test
    public void searchHistoryKeepsEachKeywordOnceNewestFirst() throws InterruptedException {
        SrhTagRepo repo = new SrhTagRepo();
        // b is saved twice. The 2 ms pause keeps the saves apart in time for the newest-first
        // order, and the repeat moves b to the front instead of adding a second row, giving b, c,
        // a.
        for (String keyword : new String[]{"a", "b", "c", "b"}) {
            SrhTagBean bean = new SrhTagBean();
            bean.setKeyword(keyword);
            repo.save(bean);
            Thread.sleep(2);
        }
        idle();
        List<String> keywords = new ArrayList<>();
        repo.loadAll().forEach(tag -> keywords.add(tag.getKeyword()));
        assertEquals(asList("b", "c", "a"), keywords);
    }

    private static CopPrize cashPrize(String phone, String dtime) {
        CopPrize prize = new CopPrize();
        prize.setSid(UUID.randomUUID().toString());
        prize.setPhone(phone);
        prize.setSname("现金红包");
        prize.setDtime(dtime);
        return prize;
    }

    @Test
    public void aMissingCashPrizeIsStoredAndThenFound() {
        CashPrizeRepo repo = new CashPrizeRepo();
        List<String> calls = new ArrayList<>();
        // The first answer is onError since no cash prize exists for the phone; the save inside
        // that handler makes the same listener report onComplete, giving none then found.
        repo.hasCashPrize("138", new ListenerAdapter<CopPrize>() {
            @Override
            public void onComplete() {
                calls.add("found");
            }

            @Override
            public void onError(Throwable e) {
                calls.add("none");
                repo.saveItem(cashPrize("138", "2020-01-02 10:00:00"));
            }
        });
        idle();
        assertEquals(asList("none", "found"), calls);

        // markPrizeUsed leaves the cash prize with state 1; the coupon saved afterwards but dated
        // a day earlier is listed first.
        repo.markPrizeUsed("138");
        CopPrize older = cashPrize("138", "2020-01-01 10:00:00");
        older.setSname("优惠券");
        repo.saveItem(older);
        idle();
        List<CopPrize> prizes = new ArrayList<>();
        repo.getPrizesByPhone("138", onList(prizes::addAll));
        idle();
        assertEquals("优惠券", prizes.get(0).getSname());
        assertEquals(1, prizes.get(1).getState());
    }

    @Test
    public void drawTurnsAreKeptPerUserAndMarkedTaken() {
        PrizeRepo repo = new PrizeRepo();
        // Both calls are for p1, so one row remains, holding the second call's 2 turns.
        repo.savePrize("p1", 3, 1, 0, 0.5f);
        repo.savePrize("p1", 2, 1, 0, 0.5f);
        repo.markPrizeTaken("p1");
        idle();
        List<PrizeBean> stored = BaseApplication.getRealm().where(PrizeBean.class).findAll();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getTimes());
        assertEquals(1, stored.get(0).getLtype());
    }

    @Test
    public void cachedDetailIsFoundWithItsSellerAndDetailImages() {
        DetailRepo repo = new DetailRepo();
        SellerBean seller = new SellerBean();
        seller.setShopName("shop");
        DetailBean detail = new DetailBean();
        detail.setSid("s1");
        detail.setSeller(seller);
        // The detail is saved with its seller, then setDetailItem attaches the image list by sid;
        // the lookup must return both.
        repo.saveItem(detail);
        RealmList<String> images = new RealmList<>();
        images.add("u1");
        repo.setDetailItem("s1", images);
        List<DetailBean> found = new ArrayList<>();
        repo.findDetailBySid("s1", new ListenerAdapter<DetailBean>() {
            @Override
            public void onSuccess(DetailBean bean) {
                found.add(bean);
            }
        });
        idle();
        assertEquals("shop", found.get(0).getSeller().getShopName());
        assertEquals(asList("u1"), found.get(0).getItem_detail());
    }

    @Test
    public void todaysUseIsReportedOnce() {
        ActiveRepo repo = new ActiveRepo();
        // Nothing is stored for today yet, so this gives null until an ActiveBean dated with
        // today's yyyy-MM-dd text is saved.
        assertNull(repo.getTodayActive());
        ActiveBean active = new ActiveBean();
        active.setDate(CommonUtils.formatNow("yyyy-MM-dd"));
        repo.saveItem(active);
        idle();
        assertNotNull(repo.getTodayActive());
    }
}
