/*
 * Binds each CommonCutFilmBean to one row of a RecyclerView list. Each row gets the title in the
 * app's current language, a brand logo loaded by Picasso, and the cut count as its message text.
 */
package com.meltafen.mos.main.home.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.CommonCutFilmBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeCommonListAdapter extends BaseQuickAdapter<CommonCutFilmBean, BaseViewHolder> {
    public HomeCommonListAdapter(int layoutResId, @Nullable List<CommonCutFilmBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonCutFilmBean item) {
        holder.setText(R.id.id_item_title_textView, item.getLanguage(LanguageUtil.getLanguage(HSApplication.getAppContext())));
        // The logo URL is the RetrofitClient icon base URL, then "brand/", then the bean's logo
        // field. So a logo of "a.png" loads from the base URL plus "brand/a.png", and Picasso
        // fetches it into the row's image view without blocking.
        Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + "brand/" + item.logo).into((ImageView) holder.getView(R.id.id_item_icon_imageView));
        holder.setText(R.id.id_item_message_textView, item.model_cutcount);
    }
}
