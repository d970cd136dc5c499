/*
 * Shows image URLs from a string list as rows loaded with Picasso. The one row whose holder
 * position equals the stored selection gets a highlight background.
 */
package com.meltafen.mos.main.print;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RimAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setPosition is called.
     */
    private int position = -1;

    public RimAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinds every row so the previous highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (position == helper.getPosition()) {
            helper.setBackgroundResource(R.id.id_item_layout, R.drawable.background_sales_un_button);
        } else {
            helper.setBackgroundResource(R.id.id_item_layout, R.drawable.background_pay_unselected);
        }

        // The delete view is hidden on every row.
        helper.setGone(R.id.id_item_delete_textView, true);

        Picasso.get()
                .load(item)
                .placeholder(R.mipmap.ic_tupian)
                .into((ImageView) helper.getView(R.id.id_item_icon_imageView));
    }
}
