/*
 * Binds each filtered country entry to a single-line row reading +code followed by the place name,
 * with no group header; CountryActivity sets its data on every change to the search text.
 */
package com.meltafen.mos.country;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.CountryCodeBean;
import com.meltafen.mos.R;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<CountryCodeBean, BaseViewHolder> {


    public SearchAdapter(int layoutResId, List<CountryCodeBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeBean item) {

        helper.setText(R.id.id_item_title_textView, "+"+item.getAreacode() + "  " + item.getDifang());

    }
}
