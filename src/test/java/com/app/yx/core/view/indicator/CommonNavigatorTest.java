/*
 * Checks that a CommonNavigator, tied to a ViewPager through ViewPagerHelper, moves its
 * LinePagerIndicator bar and recolours its titles as pages are selected or dragged. setUp builds a
 * three-page pager under a 100-pixel MagicIndicator in a real activity and idles the main looper
 * so everything is laid out. The NavigatorAdapter keeps each title view it creates in titles and
 * the indicator in line, and the tests inspect those. barAt renders the indicator into a bitmap
 * and samples its bottom row to find where the red bar lies.
 */
package com.app.yx.core.view.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.yx.core.view.indicator.draw.LinePagerIndicator;
import com.app.yx.core.view.indicator.navigator.NavigatorAdapter;
import com.app.yx.core.view.indicator.navigator.PagerIndicator;
import com.app.yx.core.view.indicator.navigator.PagerTitleView;
import com.app.yx.core.view.indicator.view.ColorTransitionPagerTitleView;
import com.app.yx.core.view.indicator.view.SimplePagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonNavigatorTest {

    private static final String[] TITLES = {"精选", "女装", "美妆"};

    private ViewPager pager;
    private LinePagerIndicator line;
    /**
     * Filled by getTitleView, so it holds the views the navigator most recently asked for; tests
     * read their edges and colours.
     */
    private final SimplePagerTitleView[] titles = new SimplePagerTitleView[3];
    /**
     * Factory for title views; a test replaces it and calls notifyDataSetChanged to have the
     * titles rebuilt as another type.
     */
    private Function<Context, SimplePagerTitleView> newTitle = SimplePagerTitleView::new;
    private NavigatorAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity);
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the height left below the 100-pixel
        // indicator.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        CommonNavigator navigator = new CommonNavigator(activity);
        adapter = new NavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, int index) {
                titles[index] = newTitle.apply(context);
                titles[index].setText(TITLES[index]);
                titles[index].setNormalColor(Color.GRAY);
                titles[index].setSelectedColor(Color.BLUE);
                return titles[index];
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                line = new LinePagerIndicator(context);
                line.setMode(0);
                // barAt looks only for pixels exactly Color.RED, so the bar colour must stay red
                // for the tests to find it.
                line.setColors(Color.RED);
                return line;
            }
        };
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        // Page changes and scroll offsets must reach the indicator through this binding; the drag
        // tests depend on it.
        ViewPagerHelper.bind(indicator, pager);
        activity.setContentView(root);
        // Idling lets the activity lay out, so titles and line have real sizes before any test
        // measures them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the bar is drawn at x, one pixel above the indicator's bottom.
     */
    private boolean barAt(int x) {
        // x is in the indicator's own coordinates; the tests pass title edges and centres for it.
        Bitmap bitmap = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, line.getHeight() - 1) == Color.RED;
    }

    private int centre(int index) {
        // Midpoint of a title: one spanning 120 to 240 gives 180.
        return (titles[index].getLeft() + titles[index].getRight()) / 2;
    }

    @Test
    public void theBarAndTheSelectedTitleFollowThePager() {
        // Page 0 starts selected, so the bar lies under the first title and not the third, and the
        // first title shows the selected blue.
        assertTrue(barAt(centre(0)));
        assertFalse(barAt(centre(2)));
        assertEquals(Color.BLUE, titles[0].getCurrentTextColor());

        // Jumping without smooth scrolling and idling moves the bar and both colours in one step;
        // the old title goes back to gray.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(barAt(centre(0)));
        assertTrue(barAt(centre(2)));
        assertEquals(Color.BLUE, titles[2].getCurrentTextColor());
        assertEquals(Color.GRAY, titles[0].getCurrentTextColor());
    }

    @Test
    public void halfwayThroughASwipeTheBarSpansBothTitles() {
        pager.beginFakeDrag();
        // Dragging left by half the width stops halfway from page 0 to page 1; the bar then covers
        // the first title's right edge but not the points 2 pixels inside the outer edges of
        // titles 0 and 1.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertTrue(barAt(titles[0].getRight()));
        assertFalse(barAt(titles[0].getLeft() + 2));
        assertFalse(barAt(titles[1].getRight() - 2));
        // Every beginFakeDrag needs a matching endFakeDrag, or the pager stays in its drag state.
        pager.endFakeDrag();
    }

    @Test
    public void colourTitlesTakeTheSelectedColourAsTheyEnterAndLoseItAsTheyLeave() {
        // Titles are recreated as ColorTransitionPagerTitleView, which blend between gray and blue
        // with the scroll instead of switching at once.
        newTitle = ColorTransitionPagerTitleView::new;
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, titles[1].getCurrentTextColor());

        pager.beginFakeDrag();
        // Dragging 90% of the width from page 1 toward page 2 should leave title 1 near gray and
        // title 2 near blue. Gray's red channel is 0x88 and blue's is 0, so red above 0x70 means
        // title 1 is mostly gray, and red below 0x20 means title 2 is mostly blue.
        pager.fakeDragBy(-pager.getWidth() * 0.9f);
        assertTrue(Color.red(titles[1].getCurrentTextColor()) > 0x70);
        assertTrue(Color.red(titles[2].getCurrentTextColor()) < 0x20);
        pager.endFakeDrag();
    }
}
