/*
 * Binds each AllocationRecordBean to a row of the record layout, showing the count as the title
 * and the formatted time as the message.
 */
package com.meltafen.mos.main.mine.wallet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.AllocationRecordBean;
import com.meltafen.mos.R;

import java.util.List;

public class CutRecordAdapter extends BaseQuickAdapter<AllocationRecordBean,BaseViewHolder> {

    public CutRecordAdapter(int layoutResId, @Nullable List<AllocationRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationRecordBean item) {
        helper.setText(R.id.id_item_title_textView, item.count);

        helper.setText(R.id.id_item_message_textView, item.fenpeitime_formatting);
        // The status text is set to empty on every bind, so this field stays blank for allocation
        // rows in the layout shared with recharge rows.
        helper.setText(R.id.id_item_status_textView, "");
    }
}
