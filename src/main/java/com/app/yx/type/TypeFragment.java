/*
 * Shows a category screen made of a gradient header with a rounded search bar, a tab strip, and a
 * ViewPager holding one SmallTypeFragment per AssortBean. The category list comes from the JSON
 * string passed to newInstance and parsed in initData. If that string is absent or empty, it comes
 * from ServerApi.getShopTypeList once initView runs. refreshAssorts copies the list into
 * displayList, which both the tab adapter and the page adapter read, and notifies both. initView
 * and initStyle use contentHeight and assorts set in initData, so initData has to run before them,
 * and onPageSelected recolors the header for each page.
 */
package com.app.yx.type;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.yx.cmp.SearchActivity;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.bean.AssortBean;
import com.app.yx.core.bean.BannerBean;
import com.app.yx.core.bean.SmallAssortBean;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.util.ConfigUtils;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.indicator.CommonNavigator;
import com.app.yx.core.view.indicator.MagicIndicator;
import com.app.yx.core.view.indicator.ViewPagerHelper;
import com.app.yx.core.view.indicator.draw.LinePagerIndicator;
import com.app.yx.core.view.indicator.navigator.NavigatorAdapter;
import com.app.yx.core.view.indicator.navigator.PagerIndicator;
import com.app.yx.core.view.indicator.navigator.PagerTitleView;
import com.app.yx.core.view.indicator.view.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the ViewPager's page listener in initView. Of the three callbacks, only
 * onPageSelected does any work.
 */
public class TypeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    // Header gradient start colors, indexed by page
    private static final int[] startColors = {R.color.bg_st_a,R.color.bg_st_c,R.color.bg_st_d,R.color.bg_st_i,
            R.color.bg_st_e,R.color.bg_st_b,R.color.bg_st_e, R.color.bg_st_h, R.color.bg_st_j,
            R.color.bg_st_d, R.color.bg_st_k, R.color.bg_st_i};
    // Header gradient end colors, indexed by page
    private static final int[] endColors = {R.color.bg_ed_a, R.color.bg_ed_c,R.color.bg_ed_d,R.color.bg_ed_i,
            R.color.bg_ed_e, R.color.bg_ed_b, R.color.bg_ed_e, R.color.bg_ed_h,R.color.bg_ed_j,
            R.color.bg_ed_d, R.color.bg_ed_k, R.color.bg_ed_i};

    /**
     * These view fields are package-private because TypeFragment_ViewBinding assigns them
     * directly. They become null again after unbind.
     */
    ScrollView mScrollView;
    FrameLayout headerLayout;
    View placeHolder;
    TextView mTitle;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Holds the source list, taken from the arguments or from the server. It is only read by
     * refreshAssorts and is never handed to the adapters.
     */
    private List<AssortBean> assorts;
    private AssortPagerAdapter pagerAdapter;
    /**
     * The single list instance that both adapters read. refreshAssorts refills it in place instead
     * of replacing it.
     */
    private List<AssortBean> displayList = new ArrayList<>();
    private int contentHeight;

    /**
     * Stores the JSON array text under the key assorts. initData later parses it with fastjson
     * into AssortBean objects.
     */
    public static TypeFragment newInstance(String assorts) {
        Bundle bundle = new Bundle();
        bundle.putString("assorts", assorts);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one tab title per displayList entry plus one white line indicator. The tab count
     * equals the page count because both adapters read displayList.
     */
    private NavigatorAdapter navigatorAdapter = new NavigatorAdapter() {

        @Override
        public int getCount() {
            return displayList.size();
        }

        @Override
        public PagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            // An eight-digit hex color is read with alpha first, so unselected titles are white at
            // alpha 0x90, which is partly transparent.
            simplePagerTitleView.setNormalColor(Color.parseColor("#90ffffff"));
            simplePagerTitleView.setSelectedColor(Color.WHITE);
            simplePagerTitleView.setText(displayList.get(index).getValue());
            simplePagerTitleView.setTextSize(14);
            // index is final so the listener can capture it, and a tap on a title jumps the pager
            // to that page.
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }

        @Override
        public PagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(new Integer[]{Color.WHITE});
            return indicator;
        }
    };

    /**
     * Requires assorts to be non-null, and both callers ensure this. The pagerAdapter check covers
     * a call made before initView has created the adapter.
     */
    private void refreshAssorts() {
        displayList.clear();
        for (AssortBean assort : assorts) {
            displayList.add(assort);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        navigatorAdapter.notifyDataSetChanged();
    }

    /**
     * Creates each page from the AssortBean at its position. FragmentPagerAdapter calls getItem
     * only for positions whose fragment the child FragmentManager does not already hold.
     */
    private class AssortPagerAdapter extends FragmentPagerAdapter {

        public AssortPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return displayList == null ? 0 : displayList.size();
        }

        @Override
        public Fragment getItem(int position) {
            int pId = displayList.get(position).getKey();
            String bannerUrl = displayList.get(position).getBanner();
            BannerBean banner = displayList.get(position).getBdata();
            List<SmallAssortBean> children = displayList.get(position).getChildren();
            // Passes the category's key, banner URL, banner bean and child list to the new page.
            return new SmallTypeFragment(pId, bannerUrl, banner, children);
        }
    }

    /**
     * An error, an empty result, or a null or empty parsed list leaves assorts and the pages
     * unchanged.
     */
    private void loadAssorts() {
        ServerApi.getShopTypeList(new ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    List<AssortBean> types = JSON.parseArray(result, AssortBean.class);
                    if (types != null && types.size() > 0) {
                        // TypeFragment.this is needed because this line runs inside the anonymous
                        // callback.
                        TypeFragment.this.assorts = types;
                        refreshAssorts();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fg_type;
    }

    @Override
    protected void initView() {
        super.initView();

        // The scroll view height is contentHeight, computed in initData.
        mScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight));

        // Uses the child FragmentManager so that the page fragments are nested inside this
        // fragment.
        pagerAdapter = new AssortPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mIndicator, mViewPager);
        pagerAdapter.notifyDataSetChanged();
        // From this point on, onPageSelected recolors the header whenever the page changes.
        mViewPager.addOnPageChangeListener(this);

        // A non-empty list from the arguments skips the network request; otherwise the list is
        // fetched from the server.
        if (assorts != null && assorts.size() > 0) {
            refreshAssorts();
        } else {
            loadAssorts();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to an empty string, so a missing key falls through to the isEmpty check.
            String assortsStr = bundle.getString("assorts", "");
            if (!TextUtils.isEmpty(assortsStr)) {
                this.assorts = JSON.parseArray(assortsStr, AssortBean.class);
            }
        }
        // Example: with sizeUnit 100, contentHeight is 70. The title and scroll view both
        // use this height.
        contentHeight = sizeUnit*7/10;
    }

    @Override
    protected void initStyle() {
        super.initStyle();

        // The header starts with the gradient at index 0, which matches the first page.
        int[] gradientColor = {getResources().getColor(startColors[0]), getResources().getColor(endColors[0])};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColor);
        headerLayout.setBackground(gd);

        // The placeholder height equals statusBarHeight.
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, contentHeight);
        // Integer division happens first. With sizeUnit 100 the margins are 20 at the sides
        // and 10 at top and bottom; with a height of 9 they are all 0.
        layoutParams.setMargins(sizeUnit/10*2,sizeUnit/10,sizeUnit/10*2,sizeUnit/10);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitle.setLayoutParams(layoutParams);
        GradientDrawable titleDrawable = new GradientDrawable();
        // A corner radius of sizeUnit is more than half of the 0.7*sizeUnit height, so the ends of
        // the search bar are fully rounded.
        titleDrawable.setCornerRadius(sizeUnit);
        titleDrawable.setColor(Color.WHITE);
        mTitle.setBackground(titleDrawable);

        String searchHint = ConfigUtils.getString(getContext(), "searchbar_hint");
        // The text starts with two spaces: the icon span covers the first, and the second leaves a
        // gap before the hint. An empty config value falls back to the built-in hint.
        String text = "  " + (TextUtils.isEmpty(searchHint)?"复制宝贝标题,先领券再购物":searchHint);

        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = getResources().getDrawable(R.mipmap.search_gray);
        // The icon is a square with sides of sizeUnit/3. With sizeUnit 100 that is 33 by 33.
        drawable.setBounds(0, 0, sizeUnit/3, sizeUnit/3);
        // The leading space is replaced by the search icon
        CenterImageSpan span = new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only index 0. With INCLUSIVE_EXCLUSIVE, any text inserted at index 0
        // would join the span.
        spannableString.setSpan(span,0,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTitle.setText(spannableString);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both color arrays hold 12 entries. With 13 tabs, position 12 takes the fallback branch
        // and reuses index 0.
        int startColor;
        int endColor;
        // Pages beyond the color list fall back to the first gradient
        if (position >= startColors.length) {
            startColor = startColors[0];
            endColor = endColors[0];
        } else {
            startColor = startColors[position];
            endColor = endColors[position];
        }
        // The arrays hold resource ids, so they are resolved to actual color values here.
        int[] gradientColor = {getResources().getColor(startColor), getResources().getColor(endColor)};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColor);
        headerLayout.setBackground(gd);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called by the title click listener that TypeFragment_ViewBinding sets up, and opens
     * SearchActivity.
     */
    public void onClicked(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
}
