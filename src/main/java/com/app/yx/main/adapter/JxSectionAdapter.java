/*
 * Binds a row of category entries, each a fifth of the screen wide with a title and an icon. Where
 * CommonUtils.isSupported holds, the first fourteen positions may take a bundled asset icon loaded
 * directly through Glide. Every other case loads the banner's bicon through GlideUtil.
 */
package com.app.yx.main.adapter;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.BannerBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.recycler.RecyclerViewHolder;
import com.app.yx.main.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class JxSectionAdapter extends BaseAdapter<BannerBean>{

    private int screenWidth;
    public JxSectionAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
        screenWidth = BaseApplication.getScreenWidth();
    }

    @Override
    protected void convert(RecyclerViewHolder helper, BannerBean item) {
        super.convert(helper, item);

        final LinearLayout banner = helper.getView(R.id.home_jx_section_item);
        // A 1080 px screen gives 216 px per entry, five entries to a screen width.
        int bannerWidth = screenWidth / 5;
        banner.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        helper.addOnClickListener(R.id.home_jx_section_item);
        TextView title = helper.getView(R.id.home_jx_section_text);
        title.setText(item.getBname());

        ImageView img = helper.getView(R.id.home_jx_section_img);
        // The icon is a square four fifths of contextWidth on each side, centred horizontally with
        // 15 px margins all round.
        int imgH = contextWidth * 4 / 5;
        int imgW = contextWidth * 4 / 5;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(imgW, imgH);
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgParams.setMargins(15, 15, 15, 15);
        img.setLayoutParams(imgParams);
        String iconPath = item.getBicon();

        if(CommonUtils.isSupported()) {
            int position = helper.getLayoutPosition();
            // The limit of 14 keeps the generated letter within the first fourteen file names.
            if(position < 14) {
                // bundled asset names run ic_tb_a.png, ic_tb_b.png, ... by position
                String asset = "Resource/drawable-mdpi/ic_tb_" + new String(new byte[]{(byte) (97 + position)}) + ".png";
                boolean exist = CommonUtils.assetExists(getAppContext(), asset);
                if(exist) {
                    iconPath = "file:///android_asset/" + asset;
                    // Integer.MIN_VALUE is Glide's original-size value. The memory cache is
                    // skipped while both source and decoded data go to disk, and the image is
                    // centre-cropped.
                    RequestOptions options = BaseApplication.getImageOptions()
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

                    Glide.with(getAppContext())
                            .asBitmap()
                            .load(iconPath)
                            .apply(options)
                            .into(img);
                    // Returning here keeps the fallback load below from replacing the asset image.
                    return;
                }
            }
        }
        // Reached when isSupported is false, when the position is 14 or more, or when the asset
        // file is missing.
        GlideUtil.loadImage(getAppContext(), iconPath, img);
    }
}
