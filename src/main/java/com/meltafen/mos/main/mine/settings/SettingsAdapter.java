/*
 * Draws each KeyValueBean of the settings list as a row, with its key as the title and its value
 * as the message.
 */
package com.meltafen.mos.main.mine.settings;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;
import com.meltafen.mos.bean.KeyValueBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SettingsAdapter extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {
    public SettingsAdapter(int layoutResId, @Nullable List<KeyValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, KeyValueBean item) {
        // The arrow is hidden whenever isShowArrow is false; every row built by SettingsActivity
        // passes true, so all rows show it.
        helper.setGone(R.id.id_item_arrow_imageView, !item.isShowArrow())
                .setText(R.id.id_item_title_textView, item.getKey())
                .setText(R.id.id_item_message_textView, item.getValue());
    }
}
