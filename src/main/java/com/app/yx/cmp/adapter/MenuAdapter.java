/*
 * Binds menu entries given as plain strings. Each row is registered as clickable, and its text
 * gets a fixed height and left indent from contextWidth. The last entry's divider is made
 * transparent.
 */
package com.app.yx.cmp.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class MenuAdapter extends BaseAdapter<String> {

    /**
     * Holds the same list reference that is passed to the superclass. Only its size is read, to
     * find the last row.
     */
    private List<String> menus;

    public MenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.menus = data;
    }

    @Override
    protected void convert(RecyclerViewHolder helper, String item) {
        super.convert(helper, item);
        int position = helper.getLayoutPosition();
        helper.addOnClickListener(R.id.menu_item);
        TextView textView = helper.getView(R.id.menu_item_text);

        // The text view's height equals contextWidth, with a left margin of a third of it, so a
        // contextWidth of 60 gives a 60 px tall view indented 20 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contextWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(contextWidth/3, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(item);

        // the last entry has no divider
        if (position == menus.size() - 1) {
            // With 5 menus, only position 4 takes this branch and gets a transparent divider.
            helper.getView(R.id.menu_item_line).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
