/*
 * Binds each phone model to a list row. The title shows the model's name for the current app
 * language, and Picasso loads the icon from the icon base URL plus "model/" and the model's image
 * name.
 */
package com.meltafen.mos.main.category.model;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ModelAdapter extends BaseQuickAdapter<PhoneCutFilmModelBean, BaseViewHolder> {


    public ModelAdapter(int layoutResId, @Nullable List<PhoneCutFilmModelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneCutFilmModelBean item) {
        // Read on every bind, so rebound rows follow a language change.
        helper.setText(R.id.id_item_title_textView, item.getLanguage(LanguageUtil.getLanguage(getContext())));
        Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + "model/" + item.getImg()).into((ImageView) helper.getView(R.id.id_item_icon_imageView));
    }
}
