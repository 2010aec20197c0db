/*
 * Builds the home screen: a gradient header with a status-bar spacer, a rounded search bar and two
 * message lines, above a tab strip and a pager of product category pages. initScreenMetrics fills
 * tabTitles with the category labels plus a leading featured tab. MainPagerAdapter and
 * indicatorAdapter both size themselves from that list, so it has to be filled before either
 * adapter is asked for a count. onInitView styles the header views, which the view binding class
 * assigns, and then wires the pager and indicator together. Clicks on the search bar and the
 * message lines arrive through onClick, and onResume and onPause report page start and end to
 * Umeng analytics.
 */
package com.app.yx.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.yx.cmp.H5Activity;
import com.app.yx.cmp.SearchActivity;
import com.app.yx.core.analytics.ErrorCodes;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.model.ProductCategory;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.indicator.CommonNavigator;
import com.app.yx.core.view.indicator.MagicIndicator;
import com.app.yx.core.view.indicator.ViewPagerHelper;
import com.app.yx.core.view.indicator.draw.LinePagerIndicator;
import com.app.yx.core.view.indicator.navigator.NavigatorAdapter;
import com.app.yx.core.view.indicator.navigator.PagerIndicator;
import com.app.yx.core.view.indicator.navigator.PagerTitleView;
import com.app.yx.core.view.indicator.view.SimplePagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页宝贝主Fragment类
 */
public class MainFragment extends BaseFragment {

    LinearLayout headerLayout;
    /**
     * Spacer that onInitView sizes to the full screen width and the status bar height, reserving a
     * strip as tall as the status bar inside the header.
     */
    View pholder;
    TextView mSearchBar;
    RelativeLayout msgLayout;
    TextView msga;
    TextView msgb;

    ScrollView mScrollView;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Category type passed to every MaterialFragment page; only the first entry of
     * ProductCategory.CODES is used, and nothing in this class reassigns it.
     */
    private static int tabType = ProductCategory.CODES[0];

    /**
     * Tab labels in pager order: index 0 is the featured tab, and the rest are the ProductCategory
     * labels shifted up by one.
     */
    private List<String> tabTitles;
    /**
     * Hint text that updateSearchBar draws after the search icon.
     */
    private String searchHint = "复制宝贝标题搜索";


    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Prefixes the hint with three spaces and replaces the first one with the search icon, so two
     * spaces remain as a gap between icon and text. The icon is a square sizeUnit / 3 wide, for
     * example 40 px when sizeUnit is 120.
     */
    private void updateSearchBar() {
        String clipString = "   " + searchHint;
        SpannableString spannable = new SpannableString(clipString);
        Drawable imgDrawable = getResources().getDrawable(R.mipmap.search_gray);
        imgDrawable.setBounds(0, 0, sizeUnit / 3, sizeUnit / 3);
        CenterImageSpan imageSpan = new CenterImageSpan(imgDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only character 0, the first of the three padding spaces, so the hint
        // itself is never hidden by the icon.
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchBar.setText(spannable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();

        tabTitles = ProductCategory.getLabels();
        // Inserting the featured tab at 0 shifts every category label up by one: the first
        // category label ends up at tab 1, and getItem passes that 1 to MaterialFragment.
        tabTitles.add(0, "精选");
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        int color1 = getResources().getColor(R.color.theme);
        int color2 = getResources().getColor(R.color.redb);
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gd.setColors(new int[]{color1, color2});
        // Gradient runs left to right from the theme colour to the redb colour.
        headerLayout.setBackground(gd);
        pholder.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, statusBarHeight));

        // The search bar is 90% of the screen wide and 70% of sizeUnit tall; with screenWidth 1080
        // and sizeUnit 120 that is 972 by 84 px. The margins are raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 9 / 10, sizeUnit * 7 / 10);
        params.setMargins(0, 20, 0, 20);

        mSearchBar.setLayoutParams(params);
        GradientDrawable searchBg = new GradientDrawable();
        // The corner radius equals the bar height, and a radius of at least half the height gives
        // pill-shaped ends.
        searchBg.setCornerRadius(sizeUnit * 7 / 10);
        searchBg.setColor(Color.WHITE);
        mSearchBar.setBackground(searchBg);
        updateSearchBar();


        // The message row matches the search bar width and its height follows its text.
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.setMargins(0, 0, 0, 20);
        msgLayout.setLayoutParams(msgParams);
        msga.setText(getString(R.string.main_header_msga));
        msgb.setText(getString(R.string.main_header_msgb));

        // The scroll view holding the tab strip is as wide as the screen and four fifths of
        // sizeUnit tall.
        LinearLayout.LayoutParams mvParams = new LinearLayout.LayoutParams(screenWidth, sizeUnit * 4 / 5);
        mScrollView.setLayoutParams(mvParams);

        // The child fragment manager keeps the page fragments nested under this fragment, so they
        // follow its lifecycle.
        PagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(indicatorAdapter);
        mIndicator.setNavigator(navigator);
        // bind links the indicator to the pager's page changes; title clicks in indicatorAdapter
        // select pages in the other direction.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives clicks forwarded by MainFragment_ViewBinding. The search bar opens SearchActivity
     * and reports code 0; either message line opens the saving guide page in H5Activity and
     * reports code 1.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.home_header_search_view) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
            ErrorCodes.reportServerError(0, "");
        } else if (viewId == R.id.home_header_search_msga ||
                viewId == R.id.home_header_search_msgb) {
            CommonUtils.startWebActivity(getContext(), H5Activity.class, "省钱攻略", CommonUtils.buildSavingGuideLink(), true);
            ErrorCodes.reportServerError(1, "");
        }
    }

    /**
     * 首页类目适配器
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so it includes the featured tab.
            return tabTitles.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Position 0 is the featured JxFragment. Other positions pass their tab position, not
            // the label's index in getLabels, together with tabType.
            if (position == 0) {
                return new JxFragment();
            } else {
                return MaterialFragment.newInstanceByMid(tabType, position);
            }
        }
    }

    /**
     * Builds the tab strip from tabTitles. It is created along with the fragment but reads
     * tabTitles and resources only when the navigator asks, so the list only has to be filled by
     * the time the navigator is attached in onInitView.
     */
    private NavigatorAdapter indicatorAdapter = new NavigatorAdapter() {
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public PagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(new Integer[]{getResources().getColor(R.color.theme)});
            return indicator;
        }

        @Override
        public PagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.DKGRAY);
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
            simplePagerTitleView.setText(tabTitles.get(index));
            simplePagerTitleView.setTextSize(14);
            // Tapping a title moves the pager to that tab; index is final so the listener keeps
            // the value for this title.
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so that Umeng can pair the start and end events.
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainFragment");
    }
}
