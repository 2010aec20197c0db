/*
 * Binds one school row. It loads a bundled image by resource id into a rounded, center-cropped
 * bitmap sized from the screen width, then sets the title.
 */
package com.app.yx.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.SchoolBean;
import com.app.yx.core.glide.RoundedCornersTransform;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, SchoolBean item) {
        super.convert(helper, item);

        int screenWidth = BaseApplication.getScreenWidth();
        // The height is two-sevenths of the screen width with integer division, so a 1080 screen
        // gives 308.
        int imgHeight = screenWidth * 2 / 7;

        ImageView img = helper.getView(R.id.school_item_img);
        // The bitmap is decoded at screen width × imgHeight and skips the memory cache, while the
        // disk cache keeps it under DiskCacheStrategy.ALL.
        RequestOptions option = new RequestOptions()
                .skipMemoryCache(true)
                .override(screenWidth, imgHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        option = option.transform(new RoundedCornersTransform(getAppContext(), 15));

        // Glide treats an Integer model as an Android resource id, so resid must name a bundled
        // image resource.
        Glide.with(getAppContext()).asBitmap().load(Integer.valueOf(item.getResid()))
                .apply(option)
                .into(img);

        helper.setText(R.id.school_item_title, item.getLtitle());
    }
}
