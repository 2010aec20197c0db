/*
 * Binds each sub-category item into a grid cell: a square icon sized from contextWidth, a round
 * bordered background behind it, and a name label. The icon URL comes from the category type given
 * at construction and the item's key. Selected items use the theme color for both the border and
 * the text. Other items use bgcolor and darkgray. The owning fragment changes isSelected on the
 * shared list and refreshes the adapter, and taps on the cell root are delivered to it as child
 * clicks.
 */
package com.app.yx.type;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.SmallAssortBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   : 二级分类Adapter
 * </pre>
 */
public class SmallTypeAdapter extends BaseAdapter<SmallAssortBean> {

    private int assortType;

    /**
     * type is kept so that each bound item can look up its icon URL together with its own key.
     */
    public SmallTypeAdapter(int layoutResId, int type, @Nullable List<SmallAssortBean> data) {
        super(layoutResId, data);
        assortType = type;
    }

    @Override
    protected void convert(RecyclerViewHolder helper, SmallAssortBean item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.type_small_section_item);

        double scale = 0.9;
        // The icon is 90% of contextWidth: for example, 200 gives 180, which is used for the view
        // size, the Glide resize and the corner radius.
        int width = (int) (contextWidth * scale);
        ImageView imageView = helper.getView(R.id.type_small_section_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(10, 10, 10, 10);
        imageView.setLayoutParams(params);
        String shortName = SubCategoryIcon.findImageUrl(assortType, item.getKey());
        // only reload the icon when the bound image changed
        if (imageView.getTag() == null || !imageView.getTag().toString().equals(shortName)) {
            GlideUtil.loadResized(getAppContext(), shortName, width, width, imageView);
            // The tag holds the last requested URL, so a recycled holder that shows the same
            // sub-category skips a new load.
            imageView.setTag(shortName);
        }

        int strokeColor = R.color.bgcolor;
        if (item.isSelected()) {
            strokeColor = R.color.theme;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(3, getAppContext().getResources().getColor(strokeColor));
        // A radius equal to the full side is more than half of it, so the background is drawn as a
        // circle.
        drawable.setCornerRadius(width);
        drawable.setColor(getAppContext().getResources().getColor(R.color.bgcolor));
        imageView.setBackground(drawable);

        TextView textView = helper.getView(R.id.type_small_section_name);
        textView.setText(item.getValue());
        int textColor = R.color.darkgray;
        if (item.isSelected()) {
            textColor = R.color.theme;
        }
        textView.setTextColor(getAppContext().getResources().getColor(textColor));
    }
}
