/*
 * Binds each CutFilmClassBean to one grid cell: a title picked for the current language and an
 * icon loaded over the network by Picasso. CategoryFragment creates it empty and fills it through
 * setNewData.
 */
package com.meltafen.mos.main.category;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CutFilmClassBean, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, @Nullable List<CutFilmClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CutFilmClassBean item) {
        // The title is whatever item.getLanguage returns for the language string from
        // LanguageUtil, so one bean serves every locale.
        helper.setText(R.id.id_item_title_textView, item.getLanguage(LanguageUtil.getLanguage(getContext())));
        ImageView imageView = helper.getView(R.id.id_item_icon_imageView);
        // The icon URL is the client's icon base, then "cutclassify/", then classifyicon; for
        // classifyicon "a.png" the request goes to that base plus "cutclassify/a.png".
        Picasso
                .get()
                .load(RetrofitClient.getInstance().getIconUrl() + "cutclassify/" + item.classifyicon)
                .into(imageView);
    }
}
