/*
 * Binds one order row: spacing and padding, a square product image, title, order number and
 * amount, then two status tags and two time lines driven by dstatus. The switch on dstatus yields
 * the tag text, one color resource shared by both tags, a credit label and a time label. Empty
 * labels later decide whether the credit tag and the settle-time line are filled or blanked. Image
 * and tag sizes all derive from the inherited contextWidth.
 */
package com.app.yx.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.user.OrderBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class OrderLinearAdapter extends BaseAdapter<OrderBean> {

    public OrderLinearAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, OrderBean item) {
        super.convert(helper, item);

        int layoutPosition = helper.getLayoutPosition();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first row gets the extra top margin; every row has a bottom margin of 10.
        if (layoutPosition == 0)
            params.topMargin = 10;

        params.bottomMargin = 10;

        View itemLayout = helper.getView(R.id.order_list_item_layout);
        itemLayout.setLayoutParams(params);
        itemLayout.setPadding(20, 20, 20, 20);

        // The image side is 1.5 × contextWidth truncated to int, so 50 gives 75. The state tag
        // reuses this value as its width.
        int imgSize = (int) (contextWidth * 1.5);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgSize, imgSize);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        ImageView imageView = helper.getView(R.id.order_list_item_img);
        imageView.setLayoutParams(imgParams);
        GlideUtil.loadImage(getAppContext(), item.getSicon(), imageView);

        helper.setText(R.id.order_list_item_title, item.getSname());

        String oid = item.getOid();
        // Both an empty value and the literal text "null" are shown as a dash placeholder.
        if (TextUtils.isEmpty(oid) || oid.equals("null")) {
            oid = "  - -  ";
        }
        helper.setText(R.id.order_list_item_oid, "订单编号:" + oid);
        helper.setText(R.id.order_list_item_price, "成交金额:" + item.getFmoney());

        int dstatus = item.getDstatus();
        String state = "";
        String jifenState = "";
        int color = 0;
        String jtimeState = "";
        // -1 gives grey and "订单失效" with no credit or time label. 0 gives yellow with predicted
        // labels, and 1 gives green with credited labels. Only -1 leaves jifenState and jtimeState
        // empty.
        switch (dstatus) {
            case -1:  //失效
                color = R.color.grey;
                state = "订单失效";
                break;
            case 0:   //将要到账
                color = R.color.yellowb;
                state = "即将到账";
                jifenState = "预计到账";
                jtimeState = "预计到账时间";
                break;
            case 1:    //已到账
                color = R.color.greenb;
                state = "已到账";
                jifenState = "已到账";
                jtimeState = "到账时间";
                break;
        }

        TextView tvState = helper.getView(R.id.order_list_item_state);
        tvState.setText(state);

        // The state tag is filled with the status color and has corners of 15.
        GradientDrawable drawable = new GradientDrawable();
        //设置矩形的圆角半径
        drawable.setCornerRadius(15);
        //设置矩形的填充颜色
        drawable.setColor(getAppContext().getResources().getColor(color));
        tvState.setBackground(drawable);

        // The state tag is imgSize wide and half of contextWidth high, vertically centered. For
        // contextWidth 50 that is 75 × 25.
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(imgSize, contextWidth / 2);
        tagParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tagParams.setMargins(0, 10, 0, 10);
        tvState.setLayoutParams(tagParams);

        TextView tvJifen = helper.getView(R.id.order_list_item_jifen);

        // With no credit label (status -1) the credit text is cleared. Otherwise it shows the
        // label and scode points in the status color, inside an outlined rather than filled
        // rounded box.
        if (TextUtils.isEmpty(jifenState)) {
            tvJifen.setText("");
        } else {
            tvJifen.setText(jifenState + ":" + item.getScode() + "积分");
            tvJifen.setTextColor(getAppContext().getResources().getColor(color));

            drawable = new GradientDrawable();
            //设置矩形的圆角半径
            drawable.setCornerRadius(15);
            //设置矩形的边框
            drawable.setStroke(2, getAppContext().getResources().getColor(color));
            tvJifen.setBackground(drawable);

            // The credit tag is twice the image side wide (150 for contextWidth 50) and as high as
            // the state tag. It is pinned to the parent's right edge.
            tagParams = new RelativeLayout.LayoutParams(2 * imgSize, contextWidth / 2);
            tagParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tagParams.setMargins(0, 10, 0, 10);
            tvJifen.setLayoutParams(tagParams);
        }

        helper.setText(R.id.order_list_item_ctime, "创建时间:" + item.getCtime());
        // The settle-time line is only written for pending or credited orders; otherwise the view
        // is blanked.
        if (!TextUtils.isEmpty(jtimeState))
            helper.setText(R.id.order_list_item_jtime, jtimeState + ":" + item.getJtime());
        else
            helper.setText(R.id.order_list_item_jtime, "");
    }
}
