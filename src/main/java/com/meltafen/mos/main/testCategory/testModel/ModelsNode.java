package com.meltafen.mos.main.testCategory.testModel;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Header node of one cut class; its children are the ModelNodes of that class.
 */
public class ModelsNode extends BaseNode {

    private List<BaseNode> childNode;
    private String title;
    private String id;

    public ModelsNode(List<BaseNode> childNode, String title, String id) {
        this.childNode = childNode;
        this.title = title;
        this.id = id;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
