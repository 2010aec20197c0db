/*
 * A pull-to-refresh header that tells the user whether releasing will refresh. While a finger
 * pulls in the PULL state, onMove watches the offset cross the header height and swaps the text
 * and the arrow's rotation. startLoading replaces the arrow with a spinning icon, complete shows
 * the success text, and reset restores the initial pull look. After complete, the arrow stays
 * hidden until reset is called.
 */
package com.app.yx.core.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.yx.core.R;

public class EasyRefreshHeaderView extends FrameLayout implements RefreshHeader {

    /**
     * These texts are static, so they are shared by every header.
     */
    private static String pullText = "下拉加载数据";

    private static String releaseText = "松开刷新数据";

    private static String refreshingText = "正在刷新";

    private static String successText = "刷新成功";

    private TextView statusText;

    private View arrowView;

    private View loadingView;

    private Animation rotateUpAnimation;

    private Animation rotateDownAnimation;

    private Animation infiniteRotateAnimation;

    public EasyRefreshHeaderView(Context context) {
        this(context, null);
    }

    public EasyRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The animations are loaded once and reused on every crossing.
        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.recycler_rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.recycler_rotate_down);
        infiniteRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.recycler_rotate_infinite);

        inflate(context, R.layout.layout_refresh_header, this);

        statusText = findViewById(R.id.ref_header_text);
        statusText.setText(pullText);

        arrowView = findViewById(R.id.ref_header_arrow);

        loadingView = findViewById(R.id.loadingIcon);
    }

    @Override
    public void reset() {
        statusText.setText(pullText);
        arrowView.setVisibility(VISIBLE);
        arrowView.clearAnimation();

        loadingView.setVisibility(INVISIBLE);
        loadingView.clearAnimation();
    }

    @Override
    public void onMove(float lastPosition, float position, float height, boolean isTouch, RefreshState state) {
        // Fires only when the offset crosses the height. With height 100, moving from 95 to 102
        // switches to the release text, and moving from 102 to 98 switches back to the pull text.
        // A move that starts exactly at 100 matches neither branch.
        if (lastPosition < height && position >= height) {
            if (isTouch && state == RefreshState.PULL) {
                statusText.setText(releaseText);
                // Clearing first stops any rotation still running before the new one starts.
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnimation);
            }
        } else if (lastPosition > height && position <= height) {
            if (isTouch && state == RefreshState.PULL) {
                statusText.setText(pullText);
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnimation);
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void startLoading() {
        arrowView.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
        statusText.setText(refreshingText);
        // The arrow is hidden and its rotation cleared, so only the spinner animates.
        arrowView.clearAnimation();
        loadingView.startAnimation(infiniteRotateAnimation);
    }

    @Override
    public void complete() {
        loadingView.setVisibility(INVISIBLE);
        // Ends the spinner's infinite rotation and hides it, while the arrow stays hidden until
        // reset.
        loadingView.clearAnimation();
        statusText.setText(successText);
    }
}
