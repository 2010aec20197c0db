/*
 * Drives EasyRefreshLayout under Robolectric with a 30-row RecyclerView as its content, feeding it
 * hand-built touch events and scrolls, then checking the header and footer texts, the listener
 * call counts and the list's top offset. setUp builds the layout, attaches it to an activity and
 * runs the main looper so it is measured before any test touches it. touch dispatches one event at
 * a fixed x, and idle advances the looper clock so delayed resets and spring-backs can finish.
 */
package com.app.yx.core.view.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.yx.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EasyRefreshLayoutTest {

    private EasyRefreshLayout layout;
    private RecyclerView list;
    /**
     * Each counter is bumped by the refresh listener; JUnit creates a new test instance per test,
     * so every test starts at zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new EasyRefreshLayout(context);
        list = new RecyclerView(context);
        // Without a layout manager the RecyclerView neither lays out rows nor scrolls, so the
        // load-more test could never reach the end.
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 30 rows of 100 px give 3000 px of content, so a 5000 px scrollBy always reaches
                // the end.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        layout.addView(list);
        layout.setRefreshListener(new EasyRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Attaching the layout as the activity's content gives it a real measure and layout pass;
        // the idle that follows runs the posted layout work, so header heights and list positions
        // exist.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // obtain takes down time, event time, action, x, y and meta state; x stays at 240, so only
        // y decides how far the pull goes.
        MotionEvent event = MotionEvent.obtain(now, now, action, 240, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    private void idle() {
        // idleFor advances Robolectric's clock by 2 s and runs every task that falls due, such as
        // the delayed return of the header text and list position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pullingPastTheHeaderRefreshesUntilComplete() {
        // Down at y=100, a move to 200 that takes the gesture past touch slop, then 500: a 400 px
        // pull, far enough for the release prompt.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_MOVE, 500);
        assertEquals("松开刷新数据", text(R.id.ref_header_text));
        touch(MotionEvent.ACTION_UP, 500);

        // Releasing past the threshold calls onRefresh exactly once and leaves the layout in its
        // refreshing state.
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        assertEquals("正在刷新", text(R.id.ref_header_text));

        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
        assertEquals("刷新成功", text(R.id.ref_header_text));
        // The success text stays until the delayed reset runs; after 2 s the header is back at its
        // pull prompt and the list at top 0.
        idle();
        assertEquals("下拉加载数据", text(R.id.ref_header_text));
        assertEquals(0, list.getTop());
    }

    @Test
    public void pullingExactlyToTheHeaderAsksToReleaseAndReleasingRefreshes() {
        int slop = ViewConfiguration.get(layout.getContext()).getScaledTouchSlop();
        // Child 0 is read as the header; its measured height exists only because setUp laid the
        // layout out.
        int header = layout.getChildAt(0).getMeasuredHeight();
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 200);
        // The finger travels touch slop plus twice the header height; this boundary must already
        // show the release prompt, so the threshold check is inclusive.
        touch(MotionEvent.ACTION_MOVE, 100 + slop + 2 * header);
        assertEquals("松开刷新数据", text(R.id.ref_header_text));
        touch(MotionEvent.ACTION_UP, 100 + slop + 2 * header);
        assertEquals(1, refreshes);
    }

    @Test
    public void aShortPullSpringsBackWithoutRefreshing() {
        // Only 60 px of travel, which is not enough to reach the release state.
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 150);
        touch(MotionEvent.ACTION_MOVE, 160);
        touch(MotionEvent.ACTION_UP, 160);
        idle();
        assertEquals(0, refreshes);
        // After the idle the list has sprung back to top 0 and no refresh was requested.
        assertEquals(0, list.getTop());
    }

    @Test
    public void reachingTheEndLoadsMoreOnlyInCommonMode() {
        // With NONE mode, reaching the bottom must not call onLoadMore.
        layout.setLoadMoreMode(RefreshMode.NONE);
        list.scrollBy(0, 5000);
        assertEquals(0, loads);

        // Scrolling back 200 px moves the list off its end, so the next scroll is a fresh arrival
        // at the bottom.
        list.scrollBy(0, -200);
        layout.setLoadMoreMode(RefreshMode.COMMON_MODEL);
        list.scrollBy(0, 5000);
        assertEquals(1, loads);
        assertEquals("加载中...", text(R.id.ref_more_text));
        // A negative top shows the list has been shifted up to reveal the footer.
        assertTrue(list.getTop() < 0);

        // More scrolling while a load is running must not request a second load.
        list.scrollBy(0, 100);
        assertEquals(1, loads);
        layout.loadMoreComplete();
        assertEquals("加载完成", text(R.id.ref_more_text));
        // Like the header, the footer text and list offset reset only after the delayed step.
        idle();
        assertEquals("加载更多", text(R.id.ref_more_text));
        assertEquals(0, list.getTop());
    }
}
