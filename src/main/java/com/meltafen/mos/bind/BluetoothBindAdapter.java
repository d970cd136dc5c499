/*
 * Binds each Bluetooth scan result into a list row. convert puts the device name in the title, the
 * address in the message line and always blanks the status text, so a recycled row keeps no
 * earlier status.
 */
package com.meltafen.mos.bind;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.mos.R;

import java.util.List;

public class BluetoothBindAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder>
{
    public BluetoothBindAdapter(int layoutResId, @Nullable List<SearchResult> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item)
    {
        helper.setText(R.id.id_item_title_textView, item.getName());
        helper.setText(R.id.id_item_message_textView, item.getAddress());
        helper.setText(R.id.id_item_status_textView, "");
    }
}
