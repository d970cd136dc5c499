/*
 * Binds each PadPagerBean to one row layout, filling four text views and a selection icon. The
 * name area, the value area and the selection icon are registered as child-click views, so taps on
 * them go to the adapter's child-click listener instead of the whole-item listener.
 */
package com.meltafen.mos.main.mine.settings.padpager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;

import java.util.List;

public class PadPagerAdapter extends BaseQuickAdapter<PadPagerBean, BaseViewHolder> {

    public PadPagerAdapter(int layoutResId, List<PadPagerBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.id_daoyaName_layout, R.id.id_daoyaValue_layout, R.id.id_daoya_selected_imageView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PadPagerBean item) {

        baseViewHolder.setText(R.id.id_item_daoyaName_title_textView, item.getPadPagerTitle());
        baseViewHolder.setText(R.id.id_item_daoyaName_message_textView, item.getPadPagerName());
        baseViewHolder.setText(R.id.id_item_daoyaValue_title_textView, item.getPadPagerMessage());
        // Width and height are joined as text, for example "210" and "297" become "210 * 297".
        baseViewHolder.setText(R.id.id_item_daoyaValue_message_textView, item.getPadPagerWidth() + " * " + item.getPadPagerHeight());
        // The icon is chosen only from the bean's selected flag.
        baseViewHolder.setImageResource(R.id.id_daoya_selected_imageView, item.isSelected() ? R.mipmap.ic_selected : R.mipmap.ic_unselected);

    }
}
