package com.app.yx.core.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yx.core.R;
import com.app.yx.core.util.CommonUtils;

import java.util.function.Supplier;

/**
 * The page parts BaseActivity and BaseFragment give their screens: the screen metrics, the empty
 * view that shows loading or an empty/no-network state, the list footer, and the back-to-top
 * button that appears once a list has scrolled past one screen.
 */
final class PageViews {

    int screenWidth;
    int screenHeight;
    int statusBarHeight;
    /**
     * The size unit of bars and icons: a twelfth of the screen height.
     */
    int unit;

    private final Context context;
    private View emptyView;

    PageViews(Context context) {
        this.context = context;
        float[] metrics = CommonUtils.getScreenMetrics(context);
        screenWidth = (int) metrics[0];
        screenHeight = (int) metrics[1];
        statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Integer division: a screen 1920 pixels high gives a unit of 160.
        unit = screenHeight / 12;
    }

    /**
     * Inflates the empty view with the parent's layout params; showLoading and showEmpty then
     * change it.
     */
    View createEmptyView(ViewGroup parent) {
        // Passing the parent without attaching gives the view the parent's layout params. A second
        // call replaces the view that showLoading and showEmpty change.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_base_empty, parent, false);
        return emptyView;
    }

    View createFooterView() {
        // Inflated with no parent, so the layout's own root params are dropped. The next line sets
        // full width and a height of one unit.
        TextView footer = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_base_footer, null);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit));
        return footer;
    }

    /**
     * Shows the spinner with the message, or "正在加载..." for an empty one. Does nothing before
     * the empty view exists.
     */
    void showLoading(String msg) {
        if (emptyView == null) {
            return;
        }
        emptyView.findViewById(R.id.base_empty_loading).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.base_empty_icon).setVisibility(View.GONE);
        setMessage(msg, context.getString(R.string.base_loading));
    }

    /**
     * Mode 1 is a timeout or lost network, mode 0 a server error or an empty result.
     */
    void showEmpty(int mode, String msg) {
        if (emptyView == null) {
            return;
        }
        emptyView.findViewById(R.id.base_empty_loading).setVisibility(View.GONE);
        ImageView icon = emptyView.findViewById(R.id.base_empty_icon);
        icon.setVisibility(View.VISIBLE);
        // Any mode other than 1 gets the empty icon and the empty text.
        icon.setImageResource(mode == 1 ? R.mipmap.ic_base_no_network : R.mipmap.ic_base_empty);
        setMessage(msg, context.getString(mode == 1 ? R.string.base_no_network : R.string.base_empty));
    }

    private void setMessage(String msg, String fallback) {
        TextView text = emptyView.findViewById(R.id.base_empty_text);
        // A null or empty message falls back to the default text.
        text.setText(msg == null || msg.isEmpty() ? fallback : msg);
    }

    /**
     * Sizes the back-to-top button to four fifths of the unit, half its size from the right and
     * its size from the bottom, and hides it until the list scrolls.
     */
    void layoutBackTop(View backTop) {
        if (backTop == null || backTop.getLayoutParams() == null) {
            return;
        }
        // With a unit of 160, the size is 128, the right margin 64 and the bottom margin 128.
        int size = unit * 4 / 5;
        ViewGroup.LayoutParams params = backTop.getLayoutParams();
        params.width = size;
        params.height = size;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, size / 2, size);
        }
        // Gravity only applies inside a FrameLayout. Other parents place the button by their own
        // rules.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        // Setting the params back makes the parent lay the button out again at its new size.
        backTop.setLayoutParams(params);
        backTop.setVisibility(View.GONE);
    }

    static void setBackTopVisible(View backTop, boolean visible) {
        if (backTop != null) {
            backTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the back-to-top view while the list is scrolled more than one screen down.
     */
    RecyclerView.OnScrollListener scrollListener(Supplier<View> backTop) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // computeVerticalScrollOffset is the number of pixels scrolled from the top. The
                // button shows only past one full screen height, and a null view is skipped.
                setBackTopVisible(backTop.get(), recyclerView.computeVerticalScrollOffset() > screenHeight);
            }
        };
    }
}
