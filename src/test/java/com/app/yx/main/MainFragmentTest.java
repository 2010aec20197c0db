package com.app.yx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.yx.cmp.SearchActivity;
import com.app.yx.core.model.ProductCategory;
import com.app.yx.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab: 精选 first, then one page per product category, and the search bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void startServer() {
        StandInServer.ensureStarted();
    }

    @Test
    public void showsTheFeaturedPageThenTheCategoriesAndSearches() {
        MainFragment fragment = MainFragment.newInstance();
        FragmentHost host = FragmentHost.show(fragment);
        ViewPager pager = fragment.getView().findViewById(R.id.home_viewpager);
        assertEquals(ProductCategory.values().length + 1, pager.getAdapter().getCount());
        boolean featured = false;
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            featured |= page instanceof JxFragment && page.isResumed();
        }
        assertTrue(featured);

        View searchBar = fragment.getView().findViewById(R.id.home_header_search_view);
        searchBar.performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
    }
}
