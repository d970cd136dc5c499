/*
 * Wraps one ModelBean as a leaf of the node tree. getChildNode returns null, so the node has no
 * children. ModelProvider reads the bean back through getModelBean.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.meltafen.hs_network_library.bean.ModelBean;

import java.util.List;

public class ModelNode extends BaseNode {
    private ModelBean modelBean;

    public ModelNode(ModelBean modelBean) {
        this.modelBean = modelBean;
    }

    public ModelBean getModelBean() {
        return modelBean;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
