/*
 * Builds one prize cell by inflating an item layout that holds a background, a square image and a
 * name, and sizes the image from the app icon size. The cell can take its image and name from XML
 * attributes at construction. Callers later fill it through setName, loadImage or showRedPacket.
 * setFocused swaps the cell background between a focused and a normal drawable.
 */
package com.app.yx.core.view.rotary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.core.R;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;

public class LuckyRotaryItemView extends RelativeLayout implements Focusable {
    /**
     * Order matters: the constructor reads index 0 as the prize drawable and index 1 as the prize
     * name.
     */
    private static final int[] attrIds = new int[]{
            R.attr.prizeImg,
            R.attr.prizeName
    };

    private View itemBackground;
    private TextView nameView;
    private ImageView image;
    private int itemSize;

    public LuckyRotaryItemView(Context context) {
        this(context, null);
    }

    public LuckyRotaryItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyRotaryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // itemSize must be set before initView, which uses it to size the image. Any exception
            // during setup is caught and printed, which can leave later fields null, so the public
            // setters check for null first.
            itemSize = CommonUtils.getAppIconSize(context);
            initView(context);
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, attrIds);
                if (typedArray != null) {
                    Drawable drawableRes = typedArray.getDrawable(0);
                    if (drawableRes != null) {
                        image.setImageDrawable(drawableRes);
                    }
                    String name = typedArray.getString(1);
                    if (name != null) {
                        nameView.setText(name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_lucky_rotary_item, this);
        itemBackground = findViewById(R.id.item_bg);
        findViewById(R.id.overlay);
        nameView = findViewById(R.id.item_name);
        image = findViewById(R.id.item_image);
        // The image is a square three fifths of itemSize, so an itemSize of 100 px gives 60 px,
        // centered horizontally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize * 3 / 5, itemSize * 3 / 5);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        image.setLayoutParams(layoutParams);
    }

    public void showRedPacket() {
        if (image != null) {
            image.setImageResource(R.mipmap.prize_hb);
        }
    }

    public void loadImage(int imgSize, String imgUrl) {
        // The one size is passed as both width and height to GlideUtil.loadResized, so the loaded
        // image is square.
        if (image != null) {
            GlideUtil.loadResized(getContext(),imgUrl, imgSize, imgSize, image);
        }
    }

    public void setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    @Override
    public void setFocused(boolean focused) {
        // Only the background view changes, so the image and name stay as they are while the
        // highlight moves.
        if (itemBackground != null) {
            itemBackground.setBackgroundResource(focused ? R.mipmap.lucky_prize_bg_focused : R.mipmap.lucky_prize_bg_normal);
        }
    }
}
