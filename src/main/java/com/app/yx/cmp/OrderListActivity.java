/*
 * Shows the user's orders in tabs. initScreenMetrics reads the starting tab from the "type" intent
 * extra and builds the four tab titles. onInitView then sizes the back button from sizeUnit, gives
 * the ViewPager an inner FragmentPagerAdapter and links the TabLayout to it. The adapter builds
 * one OrderListFragment per title, passing the state code stored at the same index in stateCodes.
 * The titles must exist before the adapter is attached, because the adapter's count and page
 * titles come from them.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.yx.core.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * Package-private so OrderListActivity_ViewBinding can assign these views directly; they stay
     * null until that binding has run.
     */
    ImageView mBack;

    TabLayout tab;

    ViewPager viewPager;

    /**
     * Index of the tab to open first; stays 0 when the intent carries no "type" extra.
     */
    private int currentTab;

    private List<String> titles;

    // order state passed to the fragment of each tab
    private static int[] stateCodes = new int[]{10, 0, 1, -1};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("type")) {
            currentTab = intent.getIntExtra("type", 0);
        }
        // The order of titles is the tab order, and title i is paired with stateCodes[i] in
        // getItem, so a new title needs a matching state code or getItem goes out of bounds.
        titles = new ArrayList<>();
        titles.add(getString(R.string.center_order_all));
        titles.add(getString(R.string.center_order_coming));
        titles.add(getString(R.string.center_order_complete));
        titles.add(getString(R.string.center_order_lose));

    }


    @Override
    protected void onInitView() {
        super.onInitView();
        // Example: with sizeUnit 100 the back icon is 60x60 px, with 12 px (100/8, integer
        // division) of margin and padding.
        int margin = this.sizeUnit / 8;
        int size = this.sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(lp);
        mBack.setPadding(margin, margin, margin, margin);

        // The adapter must be set before setCurrentItem, which ViewPager ignores while it has no
        // adapter; setupWithViewPager runs last so the tabs take their text from getPageTitle and
        // start on the current item.
        viewPager.setAdapter(new OrderPagerAdapter(this.getSupportFragmentManager()));
        viewPager.setCurrentItem(currentTab);
        tab.setupWithViewPager(viewPager);


    }


    /**
     * Called for the back icon through the debounced listener installed by
     * OrderListActivity_ViewBinding; it just closes the screen.
     */
    public void onClick(View view) {
        finish();
    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold a
     * fragment for that position, so each tab's fragment is created once and then reused.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            // The page count follows titles; the null check covers use before initScreenMetrics
            // has built the list.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return OrderListFragment.newInstance(stateCodes[position]);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null ? "" : titles.get(position);
        }
    }
}
