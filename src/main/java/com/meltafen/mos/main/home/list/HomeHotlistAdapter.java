/*
 * Binds each PhoneCutFilmModelBean to a row of the same item layout the common list uses. Each row
 * shows the title in the app's current language, a brand logo loaded by Picasso, and the cut count
 * as its message text.
 */
package com.meltafen.mos.main.home.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeHotlistAdapter extends BaseQuickAdapter<PhoneCutFilmModelBean, BaseViewHolder> {
    public HomeHotlistAdapter(int layoutResId, @Nullable List<PhoneCutFilmModelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhoneCutFilmModelBean item) {
        holder.setText(R.id.id_item_title_textView, item.getLanguage(LanguageUtil.getLanguage(HSApplication.getAppContext())));
        // Builds the logo URL from the RetrofitClient icon base URL, then "brand/", then the
        // bean's brand logo name. Picasso loads the image into the row's ImageView while convert
        // returns at once.
        Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + "brand/" + item.getBrand_brandlogo()).into((ImageView) holder.getView(R.id.id_item_icon_imageView));
        holder.setText(R.id.id_item_message_textView, item.getCutcount());
    }
}
