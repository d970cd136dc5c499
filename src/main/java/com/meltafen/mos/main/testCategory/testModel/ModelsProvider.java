/*
 * Draws a section header, item type 0, by putting the section's title into
 * item_default_section_title. TestModelAdapter gives this type only to a ModelsNode that has at
 * least one child.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.mos.R;

public class ModelsProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_default_section_title;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast depends on getItemType returning 0 only for a ModelsNode.
        ModelsNode entity = (ModelsNode) item;
        helper.setText(R.id.id_item_title_textView, entity.getTitle());
    }
}
