/*
 * Binds each PhonePagerBean to one row layout, filling four text views and a selection icon. The
 * name area, the value area and the selection icon are registered as child-click views, so taps on
 * them go to the adapter's child-click listener instead of the whole-item listener.
 */
package com.meltafen.mos.main.mine.settings.phonepager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;

import java.util.List;

public class PhonePagerAdapter extends BaseQuickAdapter<PhonePagerBean, BaseViewHolder> {

    public PhonePagerAdapter(int layoutResId, List<PhonePagerBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.id_daoyaName_layout, R.id.id_daoyaValue_layout, R.id.id_daoya_selected_imageView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PhonePagerBean item) {

        baseViewHolder.setText(R.id.id_item_daoyaName_title_textView, item.getPhonePagerTitle());
        baseViewHolder.setText(R.id.id_item_daoyaName_message_textView, item.getPhonePagerName());
        baseViewHolder.setText(R.id.id_item_daoyaValue_title_textView, item.getPhonePagerMessage());
        // Width and height are joined as text, for example "1080" and "1920" become "1080 * 1920".
        baseViewHolder.setText(R.id.id_item_daoyaValue_message_textView, item.getPhonePagerWidth() + " * " + item.getPhonePagerHeight());
        // The icon is chosen only from the bean's selected flag.
        baseViewHolder.setImageResource(R.id.id_daoya_selected_imageView, item.isSelected() ? R.mipmap.ic_selected : R.mipmap.ic_unselected);

    }
}
