/*
 * Binds one prize-record row: a square icon, the prize name, a time line and an action button
 * whose text, color and clickability depend on the prize. A prize named "现金红包" is treated as cash:
 * its formatted zk amount and "元" are put before the name, and the button offers claiming while
 * state is 0. Any other prize is judged by its expiry date against the current time. The button is
 * registered for clicks only in its red, actionable cases.
 */
package com.app.yx.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter<CopPrize> {

    public PrizeRecordAdapter(int layoutResId, @Nullable List<CopPrize> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, CopPrize item) {
        super.convert(helper, item);

        // The icon side equals contextWidth, with a 10 margin all round, vertically centered.
        int imgSize = contextWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER_VERTICAL;
        ImageView img = helper.getView(R.id.rot_record_item_img);
        img.setLayoutParams(params);

        String iconUrl = item.getSicon();

        // With no icon URL, the bundled R.mipmap.prize_hb image is shown and nothing is loaded.
        if (TextUtils.isEmpty(iconUrl)) {
            img.setImageResource(R.mipmap.prize_hb);
        } else {
            GlideUtil.loadImage(getAppContext(), iconUrl, img);
        }

        TextView tvName = helper.getView(R.id.rot_record_item_name);
        TextView tvDtime = helper.getView(R.id.rot_record_item_dtime);
        TextView tvBtn = helper.getView(R.id.rot_record_item_btn);

        String name = item.getSname();
        int state = item.getState();

        // The button is 1.5 × imgSize by 0.5 × imgSize, so imgSize 60 gives 90 × 30. The corner
        // radius imgSize / 2 = 30 below equals that height.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(3*imgSize/2, imgSize / 2);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.setMargins(0, 0, 20, 0);
        tvBtn.setLayoutParams(btnParams);

        GradientDrawable drawable = new GradientDrawable();
        //设置矩形的圆角半径
        drawable.setCornerRadius(imgSize / 2);

        if (name.equals("现金红包")) {
            name = PriceUtil.format(item.getZk()) + "元" + name;
            tvDtime.setText(item.getDtime() + " 获得");
            // Only an unclaimed cash prize gets a click listener. A claimed one shows "已领取" on a
            // gray fill.
            if (state == 0) {
                tvBtn.setText("立即领取");
                drawable.setColor(getAppContext().getResources().getColor(R.color.redb));
                helper.addOnClickListener(R.id.rot_record_item_btn);
            } else {
                tvBtn.setText("已领取");
                drawable.setColor(getAppContext().getResources().getColor(R.color.gray));
            }
        } else {
            String etime = item.getEtime();
            tvDtime.setText(etime + " 过期");
            // etime is parsed with the pattern yyyy-MM-dd before being compared with the current
            // time.
            long millis = CommonUtils.parseDateToMillis("yyyy-MM-dd", etime);
            // The prize stays usable through the whole expiry day, up to its last millisecond.
            millis += 24 * 60 * 60 * 1000L - 1;

            // Usable while now is not past the end of the expiry day.
            if (System.currentTimeMillis() - millis <= 0) {
                tvBtn.setText("立即使用");
                drawable.setColor(getAppContext().getResources().getColor(R.color.redb));
                helper.addOnClickListener(R.id.rot_record_item_btn);
            } else {
                tvBtn.setText("已过期");
                drawable.setColor(getAppContext().getResources().getColor(R.color.gray));
            }
        }
        // The name is set after the branches because the cash branch rewrites it.
        tvName.setText(name);
        tvBtn.setBackground(drawable);
    }

}
