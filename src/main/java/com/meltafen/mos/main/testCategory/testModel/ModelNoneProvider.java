/*
 * Draws the static item_none layout for item type -1. TestModelAdapter gives that type to sections
 * without models and to unknown nodes. convert binds nothing because the layout has no data.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;

public class ModelNoneProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_none;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
    }
}
