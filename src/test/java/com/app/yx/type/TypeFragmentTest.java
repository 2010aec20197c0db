/*
 * Robolectric tests that put the category fragment in a bare AppCompatActivity with no list of its
 * own and check its tabs and sub-category grids. Expected values come from the catalogue.json
 * resource next to StandInServer, read by categories(), and from ShopLists for each sub-category's
 * wares. Each category page is a child fragment, so tests reach its icon and ware recyclers
 * through getChildFragmentManager, and page() picks the one the pager is showing. Every check
 * polls with Wait.until because categories, wares and pictures load asynchronously.
 */
package com.app.yx.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.yx.ShopLists;
import com.app.yx.Wait;
import com.app.yx.cmp.DetailActivity;
import com.app.yx.cmp.adapter.GridAdapter;
import com.app.yx.core.bean.WareBean;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The category tab hosted as MainActivity hosts it, given no list, so it fetches the categories
 * from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeFragmentTest {

    private AppCompatActivity activity;
    private TypeFragment fragment;

    @Before
    public void showTab() {
        StandInServer.ensureStarted();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = TypeFragment.newInstance(null);
        // commitNow adds the fragment at once, so the pager and indicator views exist when a test
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static JSONArray categories() {
        // try-with-resources closes the stream; any read or parse error becomes an AssertionError,
        // so callers need no throws clause.
        try (InputStream in = StandInServer.class.getResourceAsStream("catalogue.json")) {
            return JSON.<JSONObject>parseObject(in, JSONObject.class).getJSONArray("categories");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Texts are collected depth-first in child order, so tab titles come out left to right; views
     * that are neither TextView nor ViewGroup add nothing.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> shownSids(RecyclerView grid) {
        return ((GridAdapter) grid.getAdapter()).getData().stream().map(WareBean::getSid).collect(Collectors.toList());
    }

    @Test
    public void theTabsAreTheServersCategories() {
        // The value field of each category is compared with the tab titles; its key field is what
        // ShopLists takes as the category below.
        List<String> names = categories().stream().map(c -> ((JSONObject) c).getString("value")).collect(Collectors.toList());
        ViewPager pager = activity.findViewById(R.id.magic_viewpager);
        // Tabs are built only after the categories arrive, so titles are read once the pager has
        // one page per category.
        Wait.until(() -> pager.getAdapter().getCount() == names.size());

        List<String> titles = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.type_magic_indicator), titles);
        assertEquals(names, titles);
    }

    @Test
    public void choosingASubCategoryListsItsWaresAndAWareOpensItsDetail() {
        JSONObject first = categories().getJSONObject(0);
        int category = first.getIntValue("key");
        JSONArray subs = first.getJSONArray("children");
        List<String> firstWares = ShopLists.sids(category, subs.getJSONObject(0).getIntValue("key"), 0, 0, 1, 500);
        List<String> secondWares = ShopLists.sids(category, subs.getJSONObject(1).getIntValue("key"), 0, 0, 1, 500);
        // If the second list were empty or equal to the first, the wait after the icon click would
        // pass without any change, so both are ruled out first.
        assertFalse(secondWares.isEmpty());
        assertNotEquals(firstWares, secondWares);

        // The first page opens on its first sub-category.
        Wait.until(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        View page = fragment.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView grid = page.findViewById(R.id.type_small_child_recycler);
        Wait.until(() -> shownSids(grid).equals(firstWares));
        Wait.until(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.list_grid_img)).getDrawable() != null);

        RecyclerView icons = page.findViewById(R.id.type_small_recycler);
        // Icon position 1 is the second sub-category, the one secondWares was fetched for.
        icons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.type_small_section_item).performClick();
        Wait.until(() -> shownSids(grid).equals(secondWares));

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_grid_item).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(secondWares.get(0), JSON.parseObject(detail.getStringExtra("data"), WareBean.class).getSid());
    }

    /**
     * The h1000dp qualifier makes the screen 1000dp tall; findViewHolderForAdapterPosition(4)
     * below returns a holder only once the fifth icon is laid out.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aSubCategoryWithoutWaresEmptiesTheGrid() {
        // The last category's fifth sub-category (改装配件) has no wares.
        JSONArray all = categories();
        JSONObject last = all.getJSONObject(all.size() - 1);
        int category = last.getIntValue("key");
        List<String> firstWares = ShopLists.sids(category, last.getJSONArray("children").getJSONObject(0).getIntValue("key"), 0, 0, 1, 500);
        assertTrue(ShopLists.sids(category, last.getJSONArray("children").getJSONObject(4).getIntValue("key"), 0, 0, 1, 500).isEmpty());

        ViewPager pager = activity.findViewById(R.id.magic_viewpager);
        Wait.until(() -> pager.getAdapter().getCount() == all.size());
        // Passing false jumps to the last page without a smooth scroll.
        pager.setCurrentItem(all.size() - 1, false);
        // page(pager) is null until the last page's view sits at the pager's scroll offset, so
        // each link is checked before shownSids reads the grid.
        Wait.until(() -> page(pager) != null && page(pager).findViewById(R.id.type_small_child_recycler) != null
                && shownSids(page(pager).findViewById(R.id.type_small_child_recycler)).equals(firstWares));
        RecyclerView icons = page(pager).findViewById(R.id.type_small_recycler);
        // Position 4 is the fifth sub-category, shown above to have no wares.
        icons.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.type_small_section_item).performClick();
        Wait.until(() -> shownSids(page(pager).findViewById(R.id.type_small_child_recycler)).isEmpty());
    }

    /** The view of the pager's current page. */
    private View page(ViewPager pager) {
        // ViewPager lays pages side by side, so the page whose left edge equals scrollX is the one
        // shown; while pages are moving or not yet added, nothing matches and null is returned.
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().getParent() == pager && f.getView().getLeft() == pager.getScrollX()) {
                return f.getView();
            }
        }
        return null;
    }
}
