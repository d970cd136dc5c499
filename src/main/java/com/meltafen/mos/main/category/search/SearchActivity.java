/*
 * Lets the user search cut-film models by name and open one for cutting. Each non-empty edit of
 * the search box asks SearchPresenter for matches. The presenter reports back through onSearch,
 * showProgress and onError, which fill ModelAdapter and switch the MultipleStatusView between
 * loading and content. Tapping a result starts CutActivity with the model's id, localized title,
 * image, file and class id as extras. The soft keyboard is forced open on entry and hidden when
 * the list scrolls or an item is chosen.
 */
package com.meltafen.mos.main.category.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.category.model.ModelAdapter;
import com.meltafen.mos.main.cut.CutActivity;
import com.meltafen.mos.main.language.LanguageUtil;

import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View {


    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_search_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_model_statusView)
    MultipleStatusView statusView;
    @BindView(R.id.id_search_editText)
    EditText editText;

    /**
     * Created in initView with no data, so the list starts empty; onSearch and onError replace its
     * whole contents.
     */
    private ModelAdapter adapter;

    @OnTextChanged(value = R.id.id_search_editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Clearing the box sends no request, so the previous results stay on screen until the next
        // non-empty query.
        if (!TextUtils.isEmpty(content)) {
            mPresenter.searchModelList(content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached here, so mPresenter is only usable once initView
        // has run.
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);

        toolbarTitle.setText(getString(R.string.k_model));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard as soon as the screen
        // appears, ready for typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ModelAdapter(R.layout.item_defult_line, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        // Any scroll state change, including the start of a drag, hides the keyboard so it does
        // not cover the results.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
            }
        });

    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The cast holds because the adapter is only fed PhoneCutFilmModelBean lists from
            // onSearch.
            PhoneCutFilmModelBean cutFilmModelBean = (PhoneCutFilmModelBean) adapter.getData().get(position);
            Intent intent = new Intent(SearchActivity.this, CutActivity.class);
            String language = LanguageUtil.getLanguage(mContext);
            intent.putExtra("modelId", cutFilmModelBean.getId());
            // navTitle is the model name in the current app language, which CutActivity shows as
            // its toolbar title.
            intent.putExtra("navTitle", cutFilmModelBean.getLanguage(language));
            intent.putExtra("imageName", cutFilmModelBean.getCutimg());
            intent.putExtra("fileName", cutFilmModelBean.getFile());
            // classId is handed on as an int; CutActivity reads it with getIntExtra, defaulting to
            // 0, and treats the value 4 specially.
            intent.putExtra("classId", Integer.valueOf(cutFilmModelBean.getCutclassify_id()).intValue());
            SearchActivity.this.startActivity(new Intent(intent));
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    };

    @Override
    public void onSearch(List<PhoneCutFilmModelBean> list) {
        adapter.setNewData(list);
        statusView.showContent();
    }

    @Override
    public void showProgress() {
        statusView.showLoading();
    }

    @Override
    public void hideProgress() {
        statusView.showContent();
    }

    @Override
    public void onError(String msg) {
        // A failed search empties the list and shows plain content rather than an error screen;
        // the message is not used here.
        adapter.setNewData(null);
        statusView.showContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the search screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
