/*
 * Binds each country entry to a row showing +code and the place name. The row's group header shows
 * only at positions listed in the heads list shared with CountryActivity.
 */
package com.meltafen.mos.country;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.bean.CountryCodeBean;
import com.meltafen.mos.R;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryCodeBean, BaseViewHolder> {

    private List<Integer> heads;

    public CountryAdapter(int layoutResId, List<Integer> heads, List<CountryCodeBean> data) {
        super(layoutResId, data);
        this.heads = heads;

    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCodeBean item) {

        int postion = helper.getPosition();

        helper.setText(R.id.id_title_textView, "+"+item.getAreacode() + "  " + item.getDifang());
        helper.setText(R.id.id_nav_textView, item.getAreacode().substring(0,1).toUpperCase());

        if (isHead(postion)) {
            helper.setGone(R.id.id_head_layout, false);
        }else {
            helper.setGone(R.id.id_head_layout, true);
        }
    }

    /**
     * Linear scan of heads; with heads 0, 1, 3, rows 0, 1 and 3 show a header and row 2 hides it.
     */
    private boolean isHead(int pos) {

        for (Integer head : heads) {
            if (head == pos) {
                return true;
            }
        }

        return false;

    }

}
