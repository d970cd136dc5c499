/*
 * Binds each day statistics record to one row of the statistics list: the cut time goes into the
 * title text and the count into the message text. The fragment supplies the records through
 * setNewData after each load.
 */
package com.meltafen.mos.main.statistics.day;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.DayStatisticalBean;
import com.meltafen.mos.R;

import java.util.List;

public class DayStatisticsAdapter extends BaseQuickAdapter<DayStatisticalBean, BaseViewHolder> {

    public DayStatisticsAdapter(int layoutResId, List<DayStatisticalBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DayStatisticalBean bean) {
        holder.setText(R.id.id_item_title_textView, bean.getCuttime());
        holder.setText(R.id.id_item_message_textView, bean.getCount());
    }
}
