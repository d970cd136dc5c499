/*
 * Binds each CategoryBean to a grid cell, with its title in the app's current language and its
 * icon loaded by Picasso.
 */
package com.meltafen.mos.main.testCategory;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CategoryBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TestCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public TestCategoryAdapter(int layoutResId, List<CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        // getLanguage picks the item's name for the language code that LanguageUtil returns for
        // this context.
        helper.setText(R.id.id_item_title_textView, item.getLanguage(LanguageUtil.getLanguage(getContext())));
        // The URL is the icon base, then "category/", then item.icon, with no separator added, so
        // a base ending in "/" gives base/category/name.png. The placeholder shows until the load
        // finishes.
        Picasso.get()
                .load(RetrofitClient.getInstance().getIconUrl() + "category/" + item.icon)
                .placeholder(R.mipmap.ic_tupian)
                .into((ImageView) helper.getView(R.id.id_item_icon_imageView));
    }
}
