/*
 * Shows each String item as an image loaded with Glide into a view as wide as the screen, with the
 * height left to the content. The screen width is read once, in the constructor. The load options
 * start from BaseApplication's image options.
 */
package com.app.yx.cmp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ImageAdapter extends BaseAdapter<String> {

    private int screenWidth;

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        screenWidth = BaseApplication.getScreenWidth();
    }

    @Override
    protected void convert(RecyclerViewHolder helper, String item) {
        super.convert(helper, item);

        // The width is fixed to the screen width cached at construction. A WRAP_CONTENT height
        // lets the view follow the loaded bitmap.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = helper.getView(R.id.detail_info_image_item_img);
        imageView.setLayoutParams(layoutParams);

        // WRAP_CONTENT is passed as both override sizes, and fitCenter scales the image into the
        // view.
        RequestOptions requestOptions = BaseApplication.getImageOptions().override(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).fitCenter();
        // asBitmap makes Glide decode the item as a still bitmap, so an animated source shows a
        // single frame.
        Glide.with(getAppContext())
                .asBitmap().load(item)
                .apply(requestOptions).into(imageView);
    }
}
