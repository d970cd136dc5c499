/*
 * Binds each SpeedSettingBean to a row. Four text views get the title, name, message and value,
 * and an image view shows a selected or unselected icon depending on the bean's flag. The
 * constructor registers three child ids, so the host can handle taps on the name area, the value
 * area and the selection icon through the adapter's child click listener.
 */
package com.meltafen.mos.main.mine.settings.speed;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;

import java.util.List;

public class SpeedSettingAdapter extends BaseQuickAdapter<SpeedSettingBean,BaseViewHolder> {

    public SpeedSettingAdapter(int layoutResId, @Nullable List<SpeedSettingBean> data) {
        super(layoutResId, data);

        // Only views registered here raise child click events; any other view in the row gets no
        // child callback.
        addChildClickViewIds(
                R.id.id_daoyaName_layout,
                R.id.id_daoyaValue_layout,
                R.id.id_daoya_selected_imageView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpeedSettingBean speedSettingBean) {
        baseViewHolder.setText(R.id.id_item_daoyaName_title_textView,speedSettingBean.getSpeedTitle());
        baseViewHolder.setText(R.id.id_item_daoyaName_message_textView,speedSettingBean.getSpeedName());

        baseViewHolder.setText(R.id.id_item_daoyaValue_title_textView,speedSettingBean.getSpeedMessage());
        baseViewHolder.setText(R.id.id_item_daoyaValue_message_textView,speedSettingBean.getSpeedValue());

        // Both branches set an image, so a recycled row never keeps the icon of the item it showed
        // before.
        if (speedSettingBean.isSelected()){
            baseViewHolder.setImageResource(R.id.id_daoya_selected_imageView,R.mipmap.ic_selected);
        }else {
            baseViewHolder.setImageResource(R.id.id_daoya_selected_imageView,R.mipmap.ic_unselected);
        }
    }
}
