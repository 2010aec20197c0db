/*
 * A linear layout manager whose smoothScrollToPosition uses a scroller with an adjustable speed in
 * place of the default one.
 */
package com.app.yx.core.view.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class EasyLinearLayoutManager extends LinearLayoutManager {
    
    /**
     * This value is read only when a manager is created, so changing it affects only managers
     * built afterwards.
     */
    public static float defaultSpeed = 0.05f;
    
    private float speed = defaultSpeed;

    public EasyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // speed is treated as milliseconds per dp and converted to milliseconds per pixel.
                // For example, 0.05 at density 2 gives 0.025, so scrolling 1000 pixels takes 25
                // ms.
                return speed / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction toward the target comes from the layout manager itself.
                return EasyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
