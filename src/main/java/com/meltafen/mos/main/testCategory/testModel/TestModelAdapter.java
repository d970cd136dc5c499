/*
 * A node adapter with three providers chosen by item type: 0 for a section header, -1 for an empty
 * placeholder, both full span, and 1 for a model cell built with the series name.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TestModelAdapter extends BaseNodeAdapter {
    public TestModelAdapter(String series) {
        addFullSpanNodeProvider(new ModelsProvider());
        addFullSpanNodeProvider(new ModelNoneProvider());
        addNodeProvider(new ModelProvider(series));
    }

    @Override
    protected int getItemType(List<? extends BaseNode> list, int i) {
        BaseNode baseNode = list.get(i);
        if (baseNode instanceof ModelsNode) {
            // A section without children shows the item_none placeholder instead of a header. For
            // example, a cut-film class that has no models in this series appears as placeholder.
            return ((ModelsNode)baseNode).getChildNode().size() == 0 ? -1 : 0;
        } else if (baseNode instanceof ModelNode) {
            return 1;
        }
        // Any other node type also falls back to the placeholder.
        return -1;
    }
}
