/*
 * Binds banner tiles whose image is either a bundled asset chosen by position or the banner's own
 * icon URL, loaded with Glide as a bitmap. When the bitmap arrives, the tile and the image are
 * resized to half the screen width, with the height kept in the bitmap's proportions. Only the
 * whole tile is registered for child clicks.
 */
package com.app.yx.main.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.BannerBean;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.app.yx.main.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class JxSecBannerAdapter extends BaseAdapter<BannerBean>{

    /**
     * Two bundled asset names, indexed by layout position.
     */
    private String[] iconNames;
    private int screenWidth;
    /**
     * Passes layout id 0 and null data to the base adapter.
     */
    protected JxSecBannerAdapter() {
        super(0, null);
        screenWidth = BaseApplication.getScreenWidth();
        iconNames = new String[]{"ic_static_img_a.png", "ic_static_img_b.png"};
    }

    @Override
    protected void convert(RecyclerViewHolder helper, BannerBean item) {
        super.convert(helper, item);
        final RelativeLayout banner = helper.getView(R.id.jx_static_banner_item);
        helper.addOnClickListener(R.id.jx_static_banner_item);
        String url;
        if(CommonUtils.isSupported()) {
            int position = helper.getLayoutPosition();
            // Positions above 1 fall back to index 0, so the two-entry iconNames array is never
            // overrun.
            if(position > 1) {
                position = 0;
            }
            String assetFileName = "Resource/drawable-mdpi/" + iconNames[position];
            boolean exist = CommonUtils.assetExists(getAppContext(), assetFileName);
            // The bundled file is used only if it exists in the assets; otherwise the banner's
            // bicon URL is loaded.
            url = exist ? "file:///android_asset/" + assetFileName : item.getBicon();
        } else {
            url = item.getBicon();
        }

        final ImageView image = helper.getView(R.id.jx_static_banner_img);
        RequestOptions options = BaseApplication.getImageOptions().override(-1,-1);
        Glide.with(getAppContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new BitmapImageViewTarget(image) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        int width = screenWidth / 2;
                        // The height keeps the bitmap's aspect ratio; a 600×300 bitmap on a 1080
                        // px screen gives 540×270.
                        int height = (h * screenWidth / 2)/(w);
                        // The tile's existing params are changed in place, while the image gets
                        // new RelativeLayout params of the same size.
                        ViewGroup.LayoutParams params = banner.getLayoutParams();
                        params.width = width;
                        params.height = height;
                        banner.setLayoutParams(params);
                        image.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                        image.setImageBitmap(resource);
                    }
                });
    }

}
