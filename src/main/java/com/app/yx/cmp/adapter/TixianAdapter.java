/*
 * Binds one withdrawal-history row: an alternating background color, a fixed row height, time,
 * amount, status, a code and a copy button registered for clicks. dstatus maps -1, 0 and 1 to
 * "未通过", "审核中" and "已打款", and any other value shows an empty status. All sizes derive from the
 * inherited contextWidth.
 */
package com.app.yx.cmp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.user.ExchargeBean;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class TixianAdapter extends BaseAdapter<ExchargeBean> {

    public TixianAdapter(int layoutResId, @Nullable List<ExchargeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, ExchargeBean item) {
        super.convert(helper, item);

        int layoutPosition = helper.getLayoutPosition();

        // Even layout positions use bgcolor and odd ones white, which stripes the list.
        int color = layoutPosition % 2 == 0 ? R.color.bgcolor : R.color.white;

        helper.getView(R.id.tixian_his_item_layout).setBackgroundColor(getAppContext().getResources().getColor(color));

        // The row height equals contextWidth.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                contextWidth);

        helper.getView(R.id.tixian_his_item_layout).setLayoutParams(params);

        helper.setText(R.id.tixian_his_item_time, item.getCtime());
        helper.setText(R.id.tixian_his_item_money, item.getDmoney());

        String state = "";
        switch (item.getDstatus()) {
            case -1:
                state = "未通过";
                break;
            case 0:
                state = "审核中";
                break;
            case 1:
                state = "已打款";
                break;
        }

        helper.setText(R.id.tixian_his_item_state, state);
        helper.setText(R.id.tixian_his_item_qcode, item.getQcode());

        TextView tvCopy = helper.getView(R.id.tixian_his_item_qcode_copy);
        tvCopy.setText("复制");

        // The copy button is contextWidth wide and 0.4 × contextWidth high, with 10 horizontal
        // margins. For contextWidth 100 that is 100 × 40, and the corner radius below is 50.
        LinearLayout.LayoutParams copyParams = new LinearLayout.LayoutParams(contextWidth, (int) (contextWidth * 0.4));

        copyParams.setMargins(10, 0, 10, 0);

        tvCopy.setLayoutParams(copyParams);

        GradientDrawable drawable = new GradientDrawable();
        //设置矩形的圆角半径
        drawable.setCornerRadius(contextWidth / 2);
        //设置矩形的填充颜色
        drawable.setColor(Color.LTGRAY);

        tvCopy.setBackground(drawable);

        // This registers the copy button so taps on it reach the adapter's child-click callback
        // rather than only the row.
        helper.addOnClickListener(R.id.tixian_his_item_qcode_copy);
    }
}
