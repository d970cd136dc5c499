/*
 * Draws one model cell, type 1, which TestModelAdapter assigns to ModelNode. The cell shows the
 * model name in the app language with the series name removed, and an image loaded by Picasso with
 * a placeholder shown until it arrives.
 */
package com.meltafen.mos.main.testCategory.testModel;

import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meltafen.hs_network_library.RetrofitClient;
import com.meltafen.hs_network_library.bean.ModelBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.language.LanguageUtil;
import com.squareup.picasso.Picasso;

public class ModelProvider extends BaseNodeProvider {

    /**
     * Series name that is cut out of every model name shown.
     */
    private String series;

    public ModelProvider(String series) {
        super();
        this.series = series;
    }

    @Override
    public int getItemViewType() {
        // Must stay equal to the value TestModelAdapter.getItemType returns for ModelNode.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_model_2x_cutfilm;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        ModelBean modelBean = ((ModelNode) baseNode).getModelBean();
        String modelName = modelBean.getLanguage(LanguageUtil.getLanguage(getContext()));
        if (modelName != null) {
            // replace removes every occurrence of the series name. For example, series "X10" and
            // name "X10 Pro" become " Pro", keeping the space. A null name skips this step and is
            // set as the title unchanged.
            modelName = modelName.replace(series, "");
        }
        baseViewHolder.setText(R.id.id_item_title_textView, modelName);
        ImageView imageView = baseViewHolder.getView(R.id.id_item_icon_imageView);
        // The URL is the icon base URL, then "model/", then the bean's cutimg. The ic_tupian
        // placeholder shows while the image loads or if it fails.
        Picasso.get().load(RetrofitClient.getInstance().getIconUrl() + "model/" + modelBean.cutimg).placeholder(R.mipmap.ic_tupian).into(imageView);
    }
}
