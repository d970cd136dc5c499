/*
 * Shows the models of one series, grouped under cut-film class headers in a two-column grid, and
 * opens CutActivity for a tapped model. Loading takes two steps. initView requests the class list.
 * onCutClassListSuccess builds one empty ModelsNode per class and then requests the models for the
 * "categoryId" and "seriesId" extras. getModelListSuccess files each model under the section whose
 * id matches it and hands all sections to the adapter. showProgress, hideProgress and onError
 * switch between the loading and error overlays, and retry restarts from the class list.
 */
package com.meltafen.mos.main.testCategory.testModel;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.hs_network_library.bean.ModelBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.cut.CutActivity;
import com.meltafen.mos.main.language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class TestModelActivity extends BaseMvpActivity<TestModelPresenter>
        implements TestModelContract.View {
    @BindView(R.id.error_view)
    RelativeLayout errorView;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar ;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_recyclerView)
    RecyclerView recyclerView;

    /**
     * Sections in class order. The list is rebuilt on each class-list success and reaches the
     * adapter only after the models are grouped.
     */
    private List<ModelsNode> modelsNodes = new ArrayList<>();
    private TestModelAdapter adapter;



    /**
     * Retry restarts the whole two-step chain, not just the model request.
     */
    @OnClick(R.id.error_retry_view)
    void clickRetry(View view) {
        mPresenter.getCutFilmClassList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_model;
    }

    @Override
    protected void initView() {
        mPresenter = new TestModelPresenter();
        mPresenter.attachView(this);
        // The series name serves as the title and also goes to the adapter, so ModelProvider can
        // strip it from each model name.
        String seriesName = getIntent().getStringExtra("SeriesName");
        toolbarTitle.setText(seriesName);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new TestModelAdapter(seriesName);
        // Two columns. Headers and empty-section placeholders still take a full row, because they
        // are registered as full-span providers.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Object node = adapter.getData().get(position);
                // The exact class check ignores taps on section headers and placeholders.
                if (node.getClass().equals(ModelNode.class)) {
                    ModelBean modelBean = ((ModelNode)node).getModelBean();
                    String language = LanguageUtil.getLanguage(mContext);
                    Intent intent = new Intent(TestModelActivity.this, CutActivity.class);
                    intent.putExtra("modelId", modelBean.cid);
                    intent.putExtra("navTitle",modelBean.getLanguage(language));
                    intent.putExtra("imageName", modelBean.cutimg);
                    intent.putExtra("fileName", modelBean.file);
                    // cutclassify_id must hold a decimal integer, or Integer.valueOf throws
                    // NumberFormatException.
                    intent.putExtra("classId", Integer.valueOf(modelBean.cutclassify_id).intValue());
                    startActivity(new Intent(intent));
                }
            }
        });
        mPresenter.getCutFilmClassList();
    }

    @Override
    public void onCutClassListSuccess(List<CutFilmClassBean> cutFilmClassBeans) {
        modelsNodes.clear();
        String language = LanguageUtil.getLanguage(mContext);
        for (CutFilmClassBean bean :cutFilmClassBeans) {
            // Each section starts with its own mutable empty list so models can be added later. It
            // is titled in the current language and keyed by the class id.
            ModelsNode modelsNode = new ModelsNode(new ArrayList<>(), bean.getLanguage(language), bean.id);
            modelsNodes.add(modelsNode);
        }
        // Models are requested only after the sections exist, so every model has sections to match
        // against.
        mPresenter.getModelList(getIntent().getStringExtra("categoryId"), getIntent().getStringExtra("seriesId"));
    }

    @Override
    public void getModelListSuccess(List<ModelBean> list) {
        // Each model goes to the first section whose getId() equals its cutclassify_id, after
        // which the search stops. For example, a model with cutclassify_id "3" is added only to
        // section "3". A model that matches no section is not shown.
        for (ModelBean modelBean : list) {
            for (ModelsNode node: modelsNodes) {
                if (modelBean.cutclassify_id.equals(node.getId())) {
                    node.getChildNode().add(new ModelNode(modelBean));
                    break;
                }
            }
        }
        // addData appends the sections after any data the adapter already holds.
        adapter.addData(modelsNodes);
        // The loading overlay stays up after the class list and is hidden only here, once the
        // models are grouped.
        hideProgress();
    }

    @Override
    public void showProgress() {
        // Hiding the error view lets a retry replace the error overlay with the loading overlay.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
