package com.app.yx.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.SchoolBean;
import com.app.yx.core.glide.RoundedCornersTransform;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.s.f;

import java.util.List;

/**
 * Binds one school card: a rounded resource image and a title.
 */
public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, SchoolBean item) {
        super.convert(helper, item);

        int screenWidth = BaseApplication.getScreenWidth();
        // The image height is 2/7 of the screen width, e.g. 1080 gives 308.
        int imgHeight = screenWidth * 2 / 7;

        ImageView img = helper.getView(R.id.school_item_img);
        f option = new f()
                .a(true)
                .a(screenWidth, imgHeight)
                .a(j.a)
                .b();

        option = option.a(new RoundedCornersTransform(getAppContext(), 15));

        // Loads a drawable resource id rather than a URL, with the options built above.
        com.bumptech.glide.e.e(getAppContext()).d().a(Integer.valueOf(item.getResid()))
                .a(option)
                .a(img);

        helper.setText(R.id.school_item_title, item.getLtitle());
    }
}
