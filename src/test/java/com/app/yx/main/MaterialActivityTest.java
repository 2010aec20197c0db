package com.app.yx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.yx.Host;
import com.app.yx.RebateRows;
import com.app.yx.Wait;
import com.app.yx.core.bean.TbMaterielBean;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.app.yx.main.adapter.MaterialAdapter;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * MaterialActivity opened from the first material image: six material tabs, each page the
 * server's list for its material id.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest {

    @Before
    public void startServer() {
        StandInServer.ensureStarted();
    }

    @Test
    public void aTabShowsTheListOfItsMaterial() {
        // Extra "index" 0 opens the pager of six material tabs. Index 1 opens the single-material
        // list (see openSingleMaterialList).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class).putExtra("index", 0);
        MaterialActivity activity = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.mat_list_viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.main_type_a), ((TextView) activity.findViewById(R.id.mat_list_title)).getText().toString());
        // The first tab is material 4040, the fourth 4043 (see the stand-in's catalogue).
        Wait.until(() -> titles(pager, 0).contains("夏季新款纯棉短袖上衣女宽松百搭"));

        // This is the tab whose label is main_type_d_sd, found by its text anywhere in the
        // indicator's views. It is page 3.
        findText(activity.findViewById(R.id.mat_list_magic_indocator), activity.getString(R.string.main_type_d_sd)).performClick();
        // Runs the posted page change, so the current item is read only after the click has been
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        Wait.until(() -> titles(pager, 3).contains("雪纺半身裙女夏季百褶长裙"));
        // Page 3 must not contain page 0's titles. This shows that each tab loads its own material
        // rather than one shared list.
        assertFalse(titles(pager, 3).contains("夏季新款纯棉短袖上衣女宽松百搭"));
    }

    @Test
    public void leavingThePagerBeforeTheNextPagesListArrivesDoesNotCrash() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class).putExtra("index", 0);
        ActivityController<MaterialActivity> controller = Robolectric.buildActivity(MaterialActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.mat_list_viewpager);
        // Moving to the second page readies the third, which asks for its list; the screen is
        // left before that reply is handled, so it reaches a page whose views are unbound.
        pager.setCurrentItem(1);
        controller.pause().stop().destroy();
        // Nothing is asserted. The test fails only if handling the late reply throws while the
        // loopers run for 1.5 s.
        Wait.idleFor(1500);
    }

    /** The single-material screen (index 1) once its list has loaded. */
    private static RecyclerView openSingleMaterialList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class).putExtra("index", 1);
        MaterialActivity activity = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mat_list_recycler);
        // Material 4094 holds 11 items: page 1 has them all, page 2 is empty.
        Wait.until(() -> ((MaterialAdapter) list.getAdapter()).getData().size() == 11);
        return list;
    }

    @Test
    public void aSingleMaterialListEndsWithTheNoMoreFooter() {
        RecyclerView list = openSingleMaterialList();
        MaterialAdapter adapter = (MaterialAdapter) list.getAdapter();
        assertEquals(1, adapter.getHeaderLayoutCount());
        // Reaching the end asks for page 2, which is empty. The footer then shows, and the 11
        // items stay as they were.
        list.scrollBy(0, 1000000);
        Wait.until(() -> adapter.getFooterLayoutCount() == 1);
        assertEquals(11, adapter.getData().size());
    }

    @Test
    public void aCellOnceShowingAnItemWithoutRebateShowsTheRebateOfTheNext() {
        RecyclerView list = openSingleMaterialList();
        // Position 0 is the header image.
        RebateRows.assertShownAgainOnRecycle(list, 1, R.id.mat_item_fanli, TbMaterielBean.class, item -> item.setFcode(0));
    }

    @Test
    public void aLaterPageThatTimesOutOrFailsIsAskedForAgain() {
        RecyclerView list = openSingleMaterialList();
        MaterialAdapter adapter = (MaterialAdapter) list.getAdapter();
        // After the timeout and the failure, page 2 is asked for again. Its empty reply then ends
        // the list with the footer, and nothing was added on the way.
        assertAFailedPageIsAskedAgain(list);
        Wait.until(() -> adapter.getFooterLayoutCount() == 1);
        assertEquals(11, adapter.getData().size());
    }

    @Test
    public void aMaterialPageEndsARefreshThatTimesOutAndAsksForAFailedPageAgain() {
        // The first tab's page (material 4040) as the pager makes it; its first load fails, so a
        // pull reloads at once.
        StandInServer.failNext("material/list2", false);
        MaterialFragment fragment = MaterialFragment.newInstanceByMaterialId("4040");
        FragmentHost.show(fragment);
        View page = fragment.getView();
        TextView empty = page.findViewById(R.id.base_empty_text);
        Wait.until(() -> "获取宝贝信息失败".equals(empty.getText().toString()));

        StandInServer.failNext("material/list2", true);
        EasyRefreshLayout refresh = page.findViewById(R.id.material_easy_refresh);
        Host.touch(refresh, 50, 250, 450, 450);
        // The refresh must be running right after the pull. The next line waits for the timeout to
        // end it.
        assertTrue(refresh.isRefreshing());
        Wait.until(() -> !refresh.isRefreshing());

        RecyclerView list = page.findViewById(R.id.material_recycler);
        MaterialAdapter adapter = (MaterialAdapter) list.getAdapter();
        // Once the header has slid away, a pull loads the page.
        Wait.idleFor(1000);
        Host.touch(refresh, 50, 250, 450, 450);
        Wait.until(() -> !adapter.getData().isEmpty());
        // The size before page 2 fails is kept, so the test can show that neither the timeout nor
        // the failure changes the data.
        int loaded = adapter.getData().size();

        assertAFailedPageIsAskedAgain(list);
        assertEquals(loaded, adapter.getData().size());
    }

    /**
     * Scrolls the list to its end until it asks the server for a material page; that page's
     * number. It scrolls only while no request has come, so it sees the first one.
     */
    private static String nextPageAsked(RecyclerView list) {
        // A one-element array, because the lambda can capture only effectively final locals but
        // must hand the page number back.
        String[] page = new String[1];
        Wait.until(() -> {
            page[0] = StandInServer.takeLastRequest("material/list2", "pageNum");
            if (page[0] == null) {
                // Scrolling up one pixel first makes the next scroll to the end move the list. A
                // list already at the end would not scroll again.
                list.scrollBy(0, -1);
                list.scrollBy(0, 1000000);
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Page 2 gets no reply within the app's 5 s read timeout, then fails once more: each time the
     * next scroll to the end asks for page 2 again.
     */
    private static void assertAFailedPageIsAskedAgain(RecyclerView list) {
        // Discards the request already recorded, so the first request seen afterwards is one made
        // from here on.
        StandInServer.takeLastRequest("material/list2", "pageNum");
        StandInServer.failNext("material/list2", true);
        assertEquals("2", nextPageAsked(list));
        StandInServer.failNext("material/list2", false);
        // The reply to the second request for page 2 fails. The next line checks that page 2 is
        // asked for a third time.
        assertEquals("2", nextPageAsked(list));
        assertEquals("2", nextPageAsked(list));
    }

    /** The titles listed on the pager's page at the position. */
    private static List<String> titles(ViewPager pager, int position) {
        PagerAdapter pages = pager.getAdapter();
        // PagerAdapter wants instantiateItem inside startUpdate and finishUpdate. It returns the
        // page's existing fragment or adds one, and finishUpdate commits any addition.
        pages.startUpdate(pager);
        Fragment page = (Fragment) pages.instantiateItem(pager, position);
        pages.finishUpdate(pager);
        List<String> titles = new ArrayList<>();
        // A page not yet created has no view. It gives an empty list, so Wait.until keeps polling.
        if (page.getView() != null) {
            RecyclerView list = page.getView().findViewById(R.id.material_recycler);
            for (TbMaterielBean item : ((MaterialAdapter) list.getAdapter()).getData()) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    private static View findText(View view, String text) {
        // Depth-first: the first matching TextView wins, and null means no view under the given
        // one has the text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
