/*
 * Binds each RechargeRecrodBean to a row: the buy count goes in the title, the pay time in the
 * message and the buy price in the status field.
 */
package com.meltafen.mos.main.mine.wallet;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.RechargeRecrodBean;
import com.meltafen.mos.R;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecrodBean, BaseViewHolder> {

    public RechargeRecordAdapter(int layoutResId, @Nullable List<RechargeRecrodBean> data) {
        // The layout passed in must contain the three text view ids used in convert.
        // WalletActivity passes item_recharge_record.
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecrodBean item) {
        helper.setText(R.id.id_item_title_textView,item.getBuycount());
        helper.setText(R.id.id_item_message_textView,item.getPay_time());
        helper.setText(R.id.id_item_status_textView,item.getBuyprice());
    }
}
