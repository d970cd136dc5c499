/*
 * List adapter that shows each KeyValueBean as a row, with the key in the title text and the value
 * in the message text of the given layout.
 */
package com.meltafen.mos.main.mine.settings.machine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;
import com.meltafen.mos.bean.KeyValueBean;

import java.util.List;

public class MachineSettingsAdapter extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {

    public MachineSettingsAdapter(int layoutResId, List<KeyValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueBean item) {
        // Also runs after notifyItemChanged, which is how updated values reach the screen.
        helper.setText(R.id.id_item_title_textView, item.getKey());
        helper.setText(R.id.id_item_message_textView, item.getValue());
    }
}
