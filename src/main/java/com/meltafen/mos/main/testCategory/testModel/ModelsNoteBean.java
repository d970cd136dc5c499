/*
 * Holds a category name together with a list of ModelBean, using plain getters and setters. The
 * list reference is stored exactly as given.
 */
package com.meltafen.mos.main.testCategory.testModel;

import com.meltafen.hs_network_library.bean.ModelBean;

import java.util.List;

public class ModelsNoteBean {
    private List<ModelBean> modelBeanList;
    private String category_name;
    public void setCategory_name(String categoryName) {
        category_name = categoryName;
    }

    public void setModelBeanList(List<ModelBean> list) {
        modelBeanList = list;
    }

    public List<ModelBean> getModelBeanList() {
        return modelBeanList;
    }

    public String getCategory_name() {
        return category_name;
    }
}
