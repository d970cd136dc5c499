/*
 * Binds recharge options to grid cells, showing each item's count and price and highlighting at
 * most one selected position.
 */
package com.meltafen.mos.main.mine.wallet.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.RechargeBean;
import com.meltafen.mos.R;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected; since it matches no adapter position, every cell starts
     * unhighlighted.
     */
    private int selected=-1;

    public PayAdapter(int layoutResId, List<RechargeBean> data) {
        super(layoutResId, data);
    }

    public void setSelected(int selected){
        this.selected=selected;
        // Rebinds every cell, so the old highlight is cleared and the new one is drawn in a single
        // pass.
        notifyDataSetChanged();
    }

    public int getSelected(){
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // Compares against the holder's adapter position. For example, after setSelected(2) only
        // the third cell gets the selected background and the main-colour title.
        if (selected==helper.getAdapterPosition()){
            helper.setBackgroundResource(R.id.id_item_pay_layout,R.drawable.background_pay_selected);
            helper.setTextColorRes(R.id.id_item_title_textView,R.color.colorMain);
        }else {
            helper.setBackgroundResource(R.id.id_item_pay_layout,R.drawable.background_pay_unselected);
            helper.setTextColorRes(R.id.id_item_title_textView,R.color.colorBlack);
        }
        helper.setText(R.id.id_item_title_textView,item.getCount());
        helper.setText(R.id.id_item_message_textView,item.getPrice());
    }
}
