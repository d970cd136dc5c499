/*
 * Binds each sales statistics record to one row of the statistics list, putting the model name in
 * the title text and the count in the message text; the fragment supplies data through setNewData.
 */
package com.meltafen.mos.main.statistics.sales;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.StatisticalBean;
import com.meltafen.mos.R;

import java.util.List;

public class SalesStatisticsAdapter extends BaseQuickAdapter<StatisticalBean, BaseViewHolder> {

    public SalesStatisticsAdapter(int layoutResId, List<StatisticalBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, StatisticalBean bean) {
        holder.setText(R.id.id_item_title_textView, bean.getModelname());
        holder.setText(R.id.id_item_message_textView, bean.getCount());
    }
}
