/*
 * Binds each series to a grid cell: its name in the current app language with the brand name
 * removed, and its icon loaded by Picasso from the icon base URL plus "model/" and the bean's img
 * path, showing ic_tupian until the image arrives.
 */
package com.meltafen.mos.main.testCategory.series;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.SeriesBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SeriesAdapter extends BaseQuickAdapter<SeriesBean, BaseViewHolder> {
    private String brandName;
    public SeriesAdapter(int layoutResId, @Nullable List<SeriesBean> data, String brandName) {
        super(layoutResId, data);
        this.brandName=brandName;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriesBean item) {
        String seriesName = item.getLanguage(LanguageUtil.getLanguage(getContext()));
        // A null localized name skips the replace and is set as is. Every occurrence of brandName
        // is removed, so brand "B" and name "B 300" show as " 300".
        if (seriesName!=null)
            seriesName=seriesName.replace(brandName, "");
        helper.setText(R.id.id_item_title_textView, seriesName);
        Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + "model/" +item.img).placeholder(R.mipmap.ic_tupian).into((ImageView) helper.getView(R.id.id_item_icon_imageView));
    }
}
