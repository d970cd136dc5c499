/*
 * Binds each BrandBean to a grid cell, with its name in the current language and its logo loaded
 * by Picasso. BrandActivity supplies either the full list or a filtered one.
 */
package com.meltafen.mos.main.category.brand;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

    public BrandAdapter(int layoutResId, @Nullable List<BrandBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        // The name is whatever item.getLanguage returns for LanguageUtil's language string.
        helper.setText(R.id.id_item_title_textView, item.getLanguage(LanguageUtil.getLanguage(getContext())));
        ImageView imageView = helper.getView(R.id.id_item_icon_imageView);

        // The logo URL is the icon base, then "brand/", then brandlogo. The ic_tupian placeholder
        // shows until the image arrives.
        Picasso.get()
                .load(RetrofitClient.getInstance().getIconUrl() + "brand/" + item.brandlogo)
                .placeholder(R.mipmap.ic_tupian)
                .into(imageView);
    }
}
