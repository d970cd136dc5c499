/*
 * Renders each language bean as an icon and a label, with a check image shown only on the row
 * whose code equals the selected language.
 */
package com.meltafen.mos.main.language;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;
import com.meltafen.mos.bean.IconKeyValueBean;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<IconKeyValueBean, BaseViewHolder> {
    private String language;

    public LanguageAdapter(int layoutResId, List<IconKeyValueBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row, since the old and the new marked rows can be anywhere in the list.
     */
    public void setLanguage(String language) {
        this.language = language;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IconKeyValueBean iconKeyValueBean) {
        baseViewHolder.setImageResource(R.id.id_item_icon_imageView,iconKeyValueBean.getRes());
        baseViewHolder.setText(R.id.id_item_title_textView,iconKeyValueBean.getKey());
        // setGone with false shows the image. Example: with language en only the English row shows
        // it, and a null language matches no row.
        if (iconKeyValueBean.getValue().equals(language)){
            baseViewHolder.setGone(R.id.id_item_right_imageView,false);
        }else {
            baseViewHolder.setGone(R.id.id_item_right_imageView,true);
        }
    }

}
