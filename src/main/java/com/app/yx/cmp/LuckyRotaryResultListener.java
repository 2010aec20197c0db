/*
 * Waits one second after the rotary stops, using the activity's shared static handler, and then
 * either opens the customer-service activity or shows the coupon at the stored position. Start and
 * invalid events do nothing.
 */
package com.app.yx.cmp;

import android.content.Intent;

import com.app.yx.core.view.rotary.LuckyRotaryView;

class LuckyRotaryResultListener implements LuckyRotaryView.RotaryListener {
    final LuckyRotaryActivity activity;
    final boolean openKefu;
    final int position;

    LuckyRotaryResultListener(LuckyRotaryActivity activity, boolean openKefu, int position) {
        this.activity = activity;
        this.openKefu = openKefu;
        this.position = position;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        LuckyRotaryActivity.handler.postDelayed(() -> {
            if (openKefu) {
                Intent kefuIntent = new Intent();
                kefuIntent.setClass(activity.getApplicationContext(), LuckyRotaryKefuActivity.class);
                // Without a user, the intent carries no wechat extra.
                if (activity.user != null) {
                    kefuIntent.putExtra("wechat", activity.user.getZwechat());
                }
                activity.startActivity(kefuIntent);
            } else {
                activity.showCoupon(position);
            }
        }, 1000L);
    }

    @Override
    public void onInvalid() {
    }
}
