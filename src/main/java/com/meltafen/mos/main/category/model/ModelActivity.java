/*
 * Shows the phone models for the brand and classification passed in the intent, filters them by
 * typed name, and opens CutActivity for a tapped model. initView attaches a ModelPresenter and
 * requests the list with the cutclassifyId and brandId extras. The presenter answers through
 * showProgress, onPhoneModelListSuccess or onError, which switch the status view between loading,
 * content and error and fill the adapter. Butter Knife annotations route the search box's focus
 * and text events and the cancel button to the handlers below.
 */
package com.meltafen.mos.main.category.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.cut.CutActivity;
import com.meltafen.mos.main.language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ModelActivity extends BaseMvpActivity<ModelPresenter> implements ModelContract.View{
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_phone_model_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_model_statusView)
    MultipleStatusView statusView;
    @BindView(R.id.id_search_editText)
    EditText searchEditText;
    @BindView(R.id.id_search_layout)
    LinearLayout linearLayout;
    @BindView(R.id.id_cancel_search_button)
    Button cancelSearchButton;

    private ModelAdapter adapter;
    /**
     * The full list, kept when it loads and when search gains focus; search filters this, not the
     * adapter, and it is restored when focus is lost.
     */
    private List<PhoneCutFilmModelBean> datas;

    /**
     * Empty input is ignored in onTextChanged, so clearing the text leaves the adapter alone.
     * clearFocus then fires editTextFocus(false), which shows the full list again and hides this
     * button.
     */
    @OnClick(R.id.id_cancel_search_button)
    void cancelSearch(View view){
        searchEditText.setText("");
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    @OnFocusChange(R.id.id_search_editText)
    void editTextFocus(boolean focus){
        // On gain, the adapter's current contents become the list to search, and the view stays
        // empty until a key is typed.
        if (focus){
            datas = adapter.getData();
            adapter.setNewData(null);
            cancelSearchButton.setVisibility(View.VISIBLE);
        }else{
            adapter.setNewData(datas);
            cancelSearchButton.setVisibility(View.GONE);
        }
    }


    @OnTextChanged(value = R.id.id_search_editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = s.toString();
        // Empty text changes nothing, so deleting the whole key keeps the last matches on screen
        // rather than the full list.
        if (!TextUtils.isEmpty(key)){
            List<PhoneCutFilmModelBean> list = getSearchModel(key);
            adapter.setNewData(list);
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // position indexes the adapter's current list, which may be the filtered one rather
            // than datas.
            PhoneCutFilmModelBean bean = (PhoneCutFilmModelBean) adapter.getData().get(position);
            Intent intent = new Intent(ModelActivity.this, CutActivity.class);
            String language = LanguageUtil.getLanguage(mContext);
            intent.putExtra("modelId", bean.getId());
            intent.putExtra("navTitle", bean.getLanguage(language));
            intent.putExtra("imageName",bean.getCutimg());
            intent.putExtra("fileName",bean.getFile());
            // cutclassify_id is a string, and Integer.valueOf throws NumberFormatException if it
            // is not numeric; for "4" classId is 4 and classType is 1, for "2" they are 2 and 0.
            intent.putExtra("classId",Integer.valueOf(bean.getCutclassify_id()).intValue());
            intent.putExtra("classType", Integer.valueOf(bean.getCutclassify_id()) == 4 ? 1 : 0);
            startActivity(new Intent(intent));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_model;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // The presenter is attached before the first request below because subscribing calls its
        // onSubscribe callback, which calls showProgress on this view straight away.
        mPresenter = new ModelPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_model));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear when onPhoneModelListSuccess delivers the list.
        adapter = new ModelAdapter(R.layout.item_defult_line,null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        // Retry in the error view repeats the same request with the same extras and sort key.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getCutFilmBrandMobileList(getIntent().getStringExtra("cutclassifyId"),
                        getIntent().getStringExtra("brandId"),"r_main.seq");
            }
        });

        mPresenter.getCutFilmBrandMobileList(getIntent().getStringExtra("cutclassifyId"),
                getIntent().getStringExtra("brandId"), "r_main.seq");

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_NULL hides the keyboard; returning false lets the default editor action
                // handling continue.
                if (actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0); //强制隐藏键盘
                }
                return false;
            }
        });
    }

    @Override
    public void onPhoneModelListSuccess(List<PhoneCutFilmModelBean> list) {
        // Saved before display, so search has a full list even if the search box never gains
        // focus.
        datas = list;
        adapter.setNewData(list);
        statusView.showContent();
    }

    @Override
    public void showProgress() {
        statusView.showLoading();
    }

    /**
     * Left empty because the loading view is replaced by showContent on success or by showError on
     * failure.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String error) {
        // The message is ignored; the error view's retry click reloads the list.
        statusView.showError();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new list of the saved models whose name in the app language contains key, ignoring
     * case. The first code found in the language string, checked in the order zh, en, fr, es, pt,
     * de, ru, picks which name getter is used; any other language yields an empty list. For
     * example, with "en" the key "EL" matches the English name "Model X", because "model x"
     * contains "el".
     */
    private List<PhoneCutFilmModelBean> getSearchModel(String key){
        List<PhoneCutFilmModelBean> modelList = new ArrayList<>();
        String language = LanguageUtil.getLanguage(mContext);
        // datas is set when the list loads or search gains focus; if it is still null here the loop
        // throws.
        for (PhoneCutFilmModelBean bean : datas) {
            if (language.contains("zh")){
                if (bean.getChn().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }else if (language.contains("en")){
                if (bean.getEng().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }else if (language.contains("fr")){
                if (bean.getFra().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }else if (language.contains("es")){
                if (bean.getEsp().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }else if (language.contains("pt")){
                if (bean.getPor().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }else if (language.contains("de")){
                if (bean.getDeu().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }else if (language.contains("ru")){
                if (bean.getPy().toLowerCase().contains(key.toLowerCase())){
                    modelList.add(bean);
                }
            }
        }
        return modelList;
    }
}
