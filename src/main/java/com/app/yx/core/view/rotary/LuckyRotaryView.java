/*
 * Runs a highlight around a ring of eight prize cells. A background thread sleeps between steps
 * and posts each step to the UI thread. Contents and names are given in position order and mapped
 * onto the cells, while focusables holds the ring order the highlight follows. The step delay
 * shortens after the first lap and grows again once setTargetPosition asks for a stop. A run ends
 * when the delay is back at its maximum and the highlight lands on the target. A second thread,
 * started on attach and ended on detach, blinks the border by swapping two background images.
 */
package com.app.yx.core.view.rotary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.app.yx.core.R;
import com.app.yx.core.util.CommonUtils;

public class LuckyRotaryView extends FrameLayout {
    private ImageView bgImage1;
    private ImageView bgImage2;
    private int size;
    private LinearLayout prizeLayout;
    private LuckyRotaryItemView firstItem;
    private LuckyRotaryItemView secondItem;
    private LuckyRotaryItemView thirdItem;
    private LuckyRotaryItemView fourthItem;
    private LuckyRotaryItemView sixthItem;
    private LuckyRotaryItemView seventhItem;
    private LuckyRotaryItemView eighthItem;
    private LuckyRotaryItemView ninthItem;
    /**
     * The cell filled from content position p sits at ring slot (p + 1) % 8, so position 0
     * (firstItem) is slot 1 and position 7 (fourthItem) is slot 0.
     */
    private com.app.yx.core.view.rotary.Focusable[] focusables = new com.app.yx.core.view.rotary.Focusable[8];
    /**
     * The highlighted ring slot; it is kept between runs, so a new run starts from where the last
     * one stopped.
     */
    private int index = 0;
    /**
     * Counts steps across runs, because startRotation does not reset it; after eight steps, every
     * later nextDelay call without a stop takes the speed-up branch.
     */
    private int tick = 0;
    private int targetIndex = 0;

    RotaryListener listener;
    private boolean running = false;
    private boolean rotating = false;
    private boolean stopRequested = false;
    private boolean outOfRange = false;

    /**
     * Delay in milliseconds between steps, kept between 80 and 300; 300 is also the value the stop
     * check waits for.
     */
    private int speed = 300;

    public LuckyRotaryView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyRotaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyRotaryView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_rotary, this);
        size = CommonUtils.getAppIconSize(context);
        initViews();
    }

    private void initViews() {
        bgImage1 = findViewById(R.id.bg_1);
        bgImage2 = findViewById(R.id.bg_2);
        prizeLayout = findViewById(R.id.lucky_prize_layout);
        // Insets the prize layout by one third of the icon size on every side, for example 30 px
        // for a 90 px icon.
        int margin = size / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        prizeLayout.setLayoutParams(layoutParams);
        firstItem = findViewById(R.id.item1);
        secondItem = findViewById(R.id.item2);
        thirdItem = findViewById(R.id.item3);
        fourthItem = findViewById(R.id.item4);
        sixthItem = findViewById(R.id.item6);
        seventhItem = findViewById(R.id.item7);
        eighthItem = findViewById(R.id.item8);
        ninthItem = findViewById(R.id.item9);
        // Order in which the highlight travels around the grid
        focusables[0] = fourthItem;
        focusables[1] = firstItem;
        focusables[2] = secondItem;
        focusables[3] = thirdItem;
        focusables[4] = sixthItem;
        focusables[5] = ninthItem;
        focusables[6] = eighthItem;
        focusables[7] = seventhItem;
    }


    /**
     * Maps a content position to its cell in the same order as setItemNames. The literal "hb"
     * calls showRedPacket, and any other string is loaded as an image URL at the given size.
     */
    private void updateItem(int i, int size, String content) {
        LuckyRotaryItemView view = null;
        switch (i) {
            case 0:
                view = firstItem;
                break;
            case 1:
                view = secondItem;
                break;
            case 2:
                view = thirdItem;
                break;
            case 3:
                view = sixthItem;
                break;
            case 4:
                view = ninthItem;
                break;
            case 5:
                view = eighthItem;
                break;
            case 6:
                view = seventhItem;
                break;
            case 7:
                view = fourthItem;
                break;
        }
        if (content.equals("hb")) {
            view.showRedPacket();
        } else {
            view.loadImage(size, content);
        }
    }

    // Speeds up after the first lap and slows back down once a stop is requested
    private long nextDelay() {
        // From 300 with no stop, ticks 1 to 7 keep 300, tick 8 gives 200, tick 9 gives 100, and
        // tick 10 gives 0, which is clamped to 80. After a stop request each call adds 20, so from
        // 80 it takes eleven steps to reach 300 again.
        tick++;
        if (stopRequested) {
            speed += 20;
            if (speed > 300) speed = 300;
        } else {
            if (tick / focusables.length > 0)
                speed -= 100;
            if (speed < 80) speed = 80;
        }
        return speed;
    }

    // Alternates the two background images to make the border blink
    private void startBlinking() {
        // Each attach starts a new thread, and only stopAll on detach clears running. Each toggle
        // is posted because the views must be changed on the UI thread.
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (bgImage1 == null || bgImage2 == null) {
                                return;
                            }
                            if (bgImage1.getVisibility() == View.VISIBLE) {
                                bgImage1.setVisibility(View.GONE);
                                bgImage2.setVisibility(View.VISIBLE);
                            } else {
                                bgImage1.setVisibility(View.VISIBLE);
                                bgImage2.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void stopAll() {
        // Clearing rotating ends the rotation loop at its next check and makes pending posted
        // steps return without a listener call.
        running = false;
        rotating = false;
        stopRequested = false;
    }

    public void setTargetPosition(@IntRange(from = 0, to = 7) int position) {
        // Positions outside 0 to 7 are clamped and flagged, so the run still stops on that cell
        // but reports onInvalid instead of onStop; for example, 9 becomes 7 and targets slot 0.
        if (position >= 8) {
            position = 7;
            outOfRange = true;
        } else if (position < 0) {
            position = 0;
            outOfRange = true;
        } else {
            outOfRange = false;
        }
        // This must be called after startRotation, because startRotation clears stopRequested.
        targetIndex = (position + 1) % focusables.length;
        stopRequested = true;
    }

    public void setListener(RotaryListener listener) {
        this.listener = listener;
    }

    public void setItemContents(@Size(8) String[] items) {
        int imgSize = size * 3 / 5;
        for (int x = 0; x < items.length; x++) {
            updateItem(x, imgSize, items[x]);
        }
    }

    public boolean isRotating() {
        return rotating;
    }

    public void startRotation() {
        // onStart runs on the caller's thread. onStop and onInvalid run later on the UI thread,
        // inside a posted step.
        rotating = true;
        stopRequested = false;
        speed = 300;
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (rotating) {
                    try {
                        Thread.sleep(nextDelay());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The loop posts once more after the stopping step; that post must not
                            // move the highlight off the target.
                            if (!rotating) {
                                return;
                            }
                            int position = index;
                            index++;
                            if(index>=focusables.length){
                                index = 0;
                            }
                            focusables[position].setFocused(false);
                            focusables[index].setFocused(true);
                            // All three conditions must hold at once. If the highlight passes the
                            // target before speed is back at 300, it goes around again.
                            if(stopRequested && speed == 300 && targetIndex == index){
                                rotating = false;
                                if(listener!=null){
                                    if(outOfRange){
                                        listener.onInvalid();
                                    } else {
                                        listener.onStop();
                                    }
                                }
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Names use the same position order as setItemContents, so names[7] goes to fourthItem at ring
     * slot 0.
     */
    public void setItemNames(@Size(8) String[] names) {
        firstItem.setName(names[0]);
        secondItem.setName(names[1]);
        thirdItem.setName(names[2]);
        fourthItem.setName(names[7]);
        sixthItem.setName(names[3]);
        seventhItem.setName(names[6]);
        eighthItem.setName(names[5]);
        ninthItem.setName(names[4]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBlinking();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A run stopped this way reports neither onStop nor onInvalid.
        stopAll();
        super.onDetachedFromWindow();
    }

    public interface RotaryListener {
        public void onStop();
        public void onInvalid();
        public void onStart();
    }
}
