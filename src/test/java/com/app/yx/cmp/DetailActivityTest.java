/*
 * Opens DetailActivity and checks its shown fields, collecting, buying and sharing against
 * StandInServer. Each test gets a fresh Realm file, so any favourites or converted links it reads
 * back come only from that test. Tests click the screen's buttons, then poll WareRepository or
 * Robolectric's started-activity queue with Wait.until, because link conversion and saves finish
 * asynchronously. The third test arms a conversion without a coupon link and calls
 * StandInServer.reset in finally, so that setting does not reach later tests.
 */
package com.app.yx.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.yx.Host;
import com.app.yx.Wait;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.ListenerAdapter;
import com.app.yx.core.db.WareRepository;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The detail screen of a catalogue ware against the stand-in product API.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The tests expect the detail intent's ware to be stored and collected under this sid, and
     * they look it up by this value.
     */
    private static final String SID = Products.EARPHONES;

    /** The server started; a new Realm name per test, so each starts empty. */
    @Before
    public void startServerWithEmptyStore() {
        StandInServer.ensureStarted();
        // With a random file name, a ware collected or converted by an earlier test is not found
        // here; reusing one name could let favourites.get(0) be another test's ware.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("detail-" + UUID.randomUUID() + ".realm").build());
    }

    private DetailActivity open() {
        // setup() drives create, start and resume, so the views are already filled from the
        // intent's data when the assertions run.
        return Robolectric.buildActivity(DetailActivity.class, Products.detailIntent()).setup().get();
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWareAndCollectingPutsItInTheFavourites() {
        DetailActivity activity = open();
        assertTrue(text(activity, R.id.detail_info_title).endsWith("真无线蓝牙耳机降噪运动入耳式"));
        assertEquals("券后价￥69", text(activity, R.id.detail_info_price));
        assertEquals("天猫价:99", text(activity, R.id.detail_info_sprice));
        // the shop block comes from the item detail the server gives
        Wait.until(() -> text(activity, R.id.detail_info_shop_name).equals("飞跃数码家电旗舰店"));
        // The loop banner holds a ViewPager as its first child; the first page's ImageView gets a
        // drawable only once its picture has loaded.
        ViewPager pictures = (ViewPager) ((ViewGroup) activity.findViewById(R.id.detail_loop_banner)).getChildAt(0);
        Wait.until(() -> ((ImageView) pictures.getChildAt(0)).getDrawable() != null);

        activity.findViewById(R.id.detail_btm_collect).performClick();
        // The label changes as soon as the button is clicked, but the Realm write is asynchronous,
        // which is why the query below is polled.
        assertEquals("已收藏", text(activity, R.id.detail_btm_collect));
        List<WareBean> favourites = new ArrayList<>();
        // queryCollections reports through a listener that may run later, so the list is filled
        // from the callback and then polled.
        new WareRepository().queryCollections(new ListenerAdapter<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> list) {
                favourites.addAll(list);
            }
        });
        Wait.until(() -> !favourites.isEmpty());
        assertEquals(SID, favourites.get(0).getSid());
    }

    @Test
    public void buyingConvertsTheLinkAndOpensTheShortLinkInTaobao() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // The purchase path is expected to open a component in this package, so the package is
        // registered with the shadow package manager before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        DetailActivity activity = open();

        activity.findViewById(R.id.detail_btm_purchase).performClick();
        // The loading shows while the link converts; no link opens before the converted one.
        assertTrue(Host.dialogWith(R.id.d_loading_view) != null);
        // peek leaves the queue as it is, so the polling loop below still sees every started
        // activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        WareRepository wares = new WareRepository();
        // The converted short link is written back onto the stored ware and is null until the
        // conversion finishes.
        Wait.until(() -> wares.findByField("sid", SID).getCrslink() != null);
        String shortLink = wares.findByField("sid", SID).getCrslink();
        assertTrue(shortLink.startsWith("https://"));

        List<String> opened = new ArrayList<>();
        // Each poll consumes one queued intent. Intents for other packages are dropped, and the
        // wait ends once the short link has been opened in Taobao.
        Wait.until(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && "com.taobao.taobao".equals(next.getComponent().getPackageName())) {
                opened.add(next.getDataString());
            }
            return opened.contains(shortLink);
        });
        // The short link being the first Taobao link opened shows that no other link reached
        // Taobao before the converted one.
        assertEquals(shortLink, opened.get(0));
    }

    @Test
    public void aWareWhoseConversionHasNoCouponLinkSharesAndBuysByItsPlainLink() {
        String sid = "600100048265";
        // The server is armed to answer this sid's conversion without a coupon link; the finally
        // block undoes that even when an assertion fails.
        StandInServer.convertWithoutCoupon(sid);
        try {
            PackageInfo taobao = new PackageInfo();
            taobao.packageName = "com.taobao.taobao";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
            // The ware is built here and handed over as JSON in the data extra, the same extra the
            // list screens pass to DetailActivity.
            WareBean ware = new WareBean();
            ware.setSid(sid);
            ware.setSname("亚麻衬衫男短袖复古休闲");
            ware.setMtype(1);
            ware.setSprice(69);
            ware.setSyprice(139);
            ware.setSllink("https://item.taobao.com/item.htm?id=" + sid);
            DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                    new Intent().putExtra("data", JSON.toJSONString(ware))).setup().get();

            activity.findViewById(R.id.detail_btm_share).performClick();
            // The share dialog must still appear when there is no coupon link; it is dismissed so
            // the purchase click reaches the screen.
            Wait.until(() -> Host.dialogWith(R.id.dialog_share_token) != null);
            Host.dialogWith(R.id.dialog_share_token).dismiss();

            activity.findViewById(R.id.detail_btm_purchase).performClick();
            Intent[] next = new Intent[1];
            Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            // With no coupon link, the URI opened is the ware's plain sllink.
            assertEquals(ware.getSllink(), next[0].getDataString());
            // The screen's own replies and pictures land within this test, not in the next one's set-up.
            Wait.idleFor(2000);
        } finally {
            StandInServer.reset();
        }
    }
}
