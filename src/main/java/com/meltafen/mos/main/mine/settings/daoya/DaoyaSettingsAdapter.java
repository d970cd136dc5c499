/*
 * Renders each DaoyaSettingsBean as a row with a name, a value and a selection icon, and forwards
 * taps on those three areas to a single DaoyaSettingsListener. Click listeners are set again on
 * every bind and capture that bind's item. The position is read at tap time through
 * getAdapterPosition, not at bind time.
 */
package com.meltafen.mos.main.mine.settings.daoya;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;

import java.util.List;

public class DaoyaSettingsAdapter extends BaseQuickAdapter<DaoyaSettingsBean, BaseViewHolder> {

    private DaoyaSettingsListener daoyaSettingsListener;

    public DaoyaSettingsAdapter(int layoutResId, List<DaoyaSettingsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DaoyaSettingsBean item) {
        helper.setText(R.id.id_item_daoyaName_title_textView, item.getDaoyaTitle());
        helper.setText(R.id.id_item_daoyaName_message_textView, item.getDaoyaName());
        helper.setText(R.id.id_item_daoyaValue_title_textView, item.getDaoyaMessage());
        helper.setText(R.id.id_item_daoyaValue_message_textView, item.getDaoyaValue());
        // The icon is the only view that reflects selected, so it changes only after the activity
        // alters the bean and calls a notify method.
        helper.setImageResource(R.id.id_daoya_selected_imageView, item.isSelected() ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
        helper.getView(R.id.id_daoyaName_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (daoyaSettingsListener != null) {
                    // With no listener set, taps on the row do nothing.
                    daoyaSettingsListener.editDaoyaName(item, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.id_daoyaValue_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (daoyaSettingsListener != null) {
                    daoyaSettingsListener.editDaoyaValue(item, helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.id_daoya_selected_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row that is already selected is ignored, so editSelected fires only to
                // change the selection.
                if (!item.isSelected()) {
                    if (daoyaSettingsListener != null) {
                        daoyaSettingsListener.editSelected(helper.getAdapterPosition());
                    }
                }

            }
        });
    }

    /**
     * The listener can be set after binding, because the click handlers read this field when
     * tapped.
     */
    public void setDaoyaSettingsListener(DaoyaSettingsListener daoyaSettingsListener) {
        this.daoyaSettingsListener = daoyaSettingsListener;
    }

    public interface DaoyaSettingsListener {

        void editDaoyaName(DaoyaSettingsBean bean, int position);

        void editDaoyaValue(DaoyaSettingsBean bean, int position);

        void editSelected(int position);

    }
}
