/*
 * Fills each row of the profile menu with an icon loaded through Picasso from getPic and the
 * item's name.
 */
package com.meltafen.mos.main.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineListBean, BaseViewHolder> {
    public MineAdapter(int layoutResId, List<MineListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineListBean item) {
        // The icon goes through Picasso, which loads it into the row's ImageView, rather than
        // through setImageResource.
        Picasso.get().load(item.getPic()).into((ImageView) helper.getView(R.id.id_item_icon_imageView));
        helper.setText(R.id.id_item_title_textView, item.getName());
    }
}
