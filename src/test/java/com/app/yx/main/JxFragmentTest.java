/*
 * Shows JxFragment in FragmentHost against StandInServer and waits in setup until the guess-like
 * grid, the banner pager and the three header lists all have data. The tests then check the counts
 * the server returns, that load-more appends page 2 and retries it after a failure, what each
 * banner type opens, that secondary banners do nothing before their reply, and that recycled rows
 * show the right rebate. Helpers read the adapters and banner pager from the page view, and
 * clickBanner taps whichever banner page is currently on screen.
 */
package com.app.yx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.yx.RebateRows;
import com.app.yx.Wait;
import com.app.yx.cmp.BannerListActivity;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.core.bean.GuessLikeBean;
import com.app.yx.core.bean.WareBean;
import com.app.yx.main.adapter.JxAdapter;
import com.app.yx.standin.StandInServer;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The 精选 page against the stand-in server: the header's banners and lists, the guess-like grid
 * and its paging, and what a banner opens.
 */
@RunWith(RobolectricTestRunner.class)
public class JxFragmentTest {

    private FragmentHost host;
    private View page;

    @Before
    public void showPage() {
        StandInServer.ensureStarted();
        JxFragment fragment = new JxFragment();
        // FragmentHost.show commits the fragment and idles the looper, so the page view exists
        // afterwards.
        host = FragmentHost.show(fragment);
        page = fragment.getView();
        // Each piece loads on its own reply, so all five conditions are polled together before any
        // test runs.
        Wait.until(() -> guessLike().getData().size() > 0 && bannerPager().getAdapter() != null
                && count(R.id.home_jx_hot_recycler) > 0 && count(R.id.home_jx_good_recycler) > 0
                && count(R.id.home_jx_section_recycler) > 0);
    }

    @Test
    public void showsTheServersBannersAndLists() {
        assertEquals(4, bannerPager().getAdapter().getCount());
        // The banner's image is set asynchronously, so its drawable is waited for separately.
        Wait.until(() -> ((ImageView) bannerPager().getChildAt(0)).getDrawable() != null);
        assertEquals(6, count(R.id.home_jx_section_recycler));
        assertEquals(3, count(R.id.home_jx_good_recycler));
        assertEquals(20, count(R.id.home_jx_hot_recycler));
        assertEquals(50, guessLike().getData().size());
        RecyclerView sections = page.findViewById(R.id.home_jx_section_recycler);
        TextView first = sections.getLayoutManager().findViewByPosition(0).findViewById(R.id.home_jx_section_text);
        // The first section cell's text comes from the first section the server sent.
        assertEquals("热抢", first.getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        RecyclerView list = page.findViewById(R.id.home_jx_recycler);
        String firstTitle = guessLike().getData().get(0).getTao_title();
        // Scrolling far past the end triggers load-more for page 2.
        list.scrollBy(0, 1000000);
        // 65 items in the catalogue: page 1 holds 50, page 2 the other 15.
        Wait.until(() -> guessLike().getData().size() == 65);
        // An unchanged first title shows page 2 was appended rather than replacing page 1.
        assertEquals(firstTitle, guessLike().getData().get(0).getTao_title());
    }

    @Test
    public void aFailedLoadMoreAsksForThatPageAgain() {
        RecyclerView list = page.findViewById(R.id.home_jx_recycler);
        // The next helps/like2 request fails, so the first load-more for page 2 gets no data.
        StandInServer.failNext("helps/like2", false);
        list.scrollBy(0, 1000000);
        // Page 2 fails; the next scroll to the end asks for it again and appends its 15 items.
        Wait.until(() -> {
            // Stepping back 1 px and then scrolling to the end makes each poll a fresh arrival at
            // the bottom, which asks for page 2 again until its 15 items land.
            list.scrollBy(0, -1);
            list.scrollBy(0, 1000000);
            return guessLike().getData().size() == 65;
        });
    }

    @Test
    public void aBannerOpensWhatItsTypeSays() {
        clickBanner(0);
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(BannerListActivity.class.getName(), list.getComponent().getClassName());
        // Banner 0 opens BannerListActivity with section 15 and its title.
        assertEquals(15, list.getIntExtra("section", 0));
        assertEquals("热抢榜单", list.getStringExtra("title"));

        clickBanner(1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Banner 1 opens DetailActivity, whose JSON data extra carries that banner's sid.
        assertEquals("600100027580", JSON.parseObject(detail.getStringExtra("data")).getString("sid"));

        // Type 0 opens its link in the Taobao app, which is not installed here.
        clickBanner(2);
        // Banner 2 starts nothing and shows a toast asking the user to install the app.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("请先安装手机淘宝APP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondaryBannerTappedBeforeItsReplyDoesNothing() {
        // Its reply is posted to the main looper, which does not run between the taps.
        FragmentHost earlyHost = Robolectric.buildActivity(FragmentHost.class).setup().get();
        JxFragment early = new JxFragment();
        earlyHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, early).commitNow();
        View earlyPage = early.getView();
        // Measured and laid out by hand at 1080 by 1920, since no looper pass has run layout;
        // performClick needs real views in place.
        earlyPage.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        earlyPage.layout(0, 0, 1080, 1920);
        earlyPage.findViewById(R.id.home_jx_sec_banner_a).performClick();
        earlyPage.findViewById(R.id.home_jx_sec_banner_b).performClick();
        // Neither tap may start an activity while the banner data is still missing.
        assertNull(shadowOf(earlyHost).getNextStartedActivity());
    }

    @Test
    public void aGuessLikeRowOnceShowingAWareWithoutRebateShowsTheRebateOfTheNext() {
        // Position 0 is the header.
        RebateRows.assertShownAgainOnRecycle(page.findViewById(R.id.home_jx_recycler), 1,
                R.id.jx_list_fanli, GuessLikeBean.class, ware -> ware.setFcode(0));
    }

    @Test
    public void aHotCardOnceShowingAWareWithoutRebateShowsTheRebateOfTheNext() {
        // Hot card 0 is checked with the jx_hot_fanli view; the lambda clears the rebate by
        // setting fcode to 0.
        RebateRows.assertShownAgainOnRecycle(page.findViewById(R.id.home_jx_hot_recycler), 0,
                R.id.jx_hot_fanli, WareBean.class, ware -> ware.setFcode(0));
    }

    private JxAdapter guessLike() {
        return (JxAdapter) ((RecyclerView) page.findViewById(R.id.home_jx_recycler)).getAdapter();
    }

    private ViewPager bannerPager() {
        Banner banner = page.findViewById(R.id.home_jx_banner);
        // The Banner's first child is taken to be its ViewPager and is cast without a check.
        return (ViewPager) banner.getChildAt(0);
    }

    private int count(int recyclerId) {
        RecyclerView recycler = page.findViewById(recyclerId);
        // Counts adapter items, not laid-out rows, so it works even for rows off screen.
        return recycler.getAdapter().getItemCount();
    }

    private void clickBanner(int position) {
        ViewPager pager = bannerPager();
        // Jumping without smooth scrolling and then idling lets the pager finish laying out at the
        // new item.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View image = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // with 1080 px pages and scrollX at 1080, that is the child at left 1080.
            if (image.getLeft() == pager.getScrollX()) {
                // performClick returns true only when a click listener handled the tap.
                assertTrue(image.performClick());
                return;
            }
        }
        // No child lined up with the scroll offset, so no banner was on screen to tap.
        throw new AssertionError("banner " + position + " not shown");
    }
}
