/*
 * Lists the brands of one cut-film category in a two-column grid and lets the user filter them by
 * name. The category comes in as the "cutclassifyId" extra and goes to the presenter to fetch the
 * brand list. It is then passed on to ModelActivity together with the tapped brand's id. Focusing
 * the search field stores the full list in datas and empties the grid, typing filters datas, and
 * losing focus puts datas back. The presenter's callbacks switch the status view between loading,
 * content and error.
 */
package com.meltafen.mos.main.category.brand;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.category.model.ModelActivity;
import com.meltafen.mos.main.language.LanguageUtil;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseMvpActivity<BrandPresenter> implements BrandContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_brand_statusView)
    MultipleStatusView statusView;
    @BindView(R.id.id_brand_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_search_layout)
    LinearLayout linearLayout;
    @BindView(R.id.id_search_editText)
    EditText searchEditText;
    @BindView(R.id.id_cancel_search_button)
    Button cancelSearchButton;

    private BrandAdapter adapter;

    /**
     * Holds the full brand list, kept when it loads and when the search field gains focus.
     * getSearchBrand filters this list, not the adapter's, so each keystroke searches all brands.
     */
    private List<BrandBean> datas;


    @OnClick(R.id.id_cancel_search_button)
    void cancelSearch(View view) {
        // Clearing the text fires onTextChanged with an empty key, which changes nothing.
        // clearFocus then fires editTextFocus(false), which puts datas back into the grid.
        searchEditText.setText("");
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @OnFocusChange(R.id.id_search_editText)
    void editTextFocus(boolean focus) {
        if (focus) {
            // The loaded list is saved before the grid is cleared, so the grid stays empty until
            // the user types.
            datas = adapter.getData();
            adapter.setNewData(null);
            cancelSearchButton.setVisibility(View.VISIBLE);
        } else {
            // Restores the list saved on focus, which drops any filter result.
            adapter.setNewData(datas);
            cancelSearchButton.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.id_search_editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {


        String key = s.toString();
        // An empty key, for example after deleting the last character, leaves the grid as it is.
        // The last filter result stays until focus is lost.
        if (!TextUtils.isEmpty(key)) {
            List<BrandBean> list = getSearchBrand(key);
            adapter.setNewData(list);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // The presenter is attached before getCutFilmBrandList below, because its callbacks go to
        // this view.
        mPresenter = new BrandPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_brand));
        // The toolbar's own title is blanked so that only toolbarTitle shows the heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Enables the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Uses the category item layout, so BrandAdapter binds the same title and icon ids that
        // CategoryAdapter does.
        adapter = new BrandAdapter(R.layout.item_fragment_category, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, (int) getResources().getDimension(R.dimen.x20), true));

        // Retry sends the request again with the same category id from the launching intent.
        statusView.setOnRetryClickListener(v -> {
            mPresenter.getCutFilmBrandList(getIntent().getStringExtra("cutclassifyId"));
        });
        mPresenter.getCutFilmBrandList(getIntent().getStringExtra("cutclassifyId"));


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL comes from the enter key, and the keyboard is hidden then. Returning
                // false still lets the default editor handling run.
                if (actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }
                return false;
            }
        });

    }

    /**
     * Passes on both the category id this screen received and the tapped brand's id. During a
     * search the position refers to the filtered list, so the id belongs to the cell that was
     * tapped. The keyboard is then hidden in case the tap came mid-search.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            BrandBean bean = (BrandBean) adapter.getData().get(position);
            Intent intent = new Intent(BrandActivity.this, ModelActivity.class);
            intent.putExtra("cutclassifyId", getIntent().getStringExtra("cutclassifyId"));
            intent.putExtra("brandId", bean.id);
            startActivity(intent);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    };

    @Override
    public void hideProgress() {

    }

    @Override
    public void onCutFilmBrandListSuccess(List<BrandBean> list) {
        datas = list;
        adapter.setNewData(list);
        // Content is shown after the data is set, which ends the loading state.
        statusView.showContent();
    }

    @Override
    public void showProgress() {
        statusView.showLoading();
    }

    @Override
    public void onError(String msg) {
        // Only the error view is shown here, with no message, unlike the category screen.
        statusView.showError();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps brands whose name in the current language contains key, ignoring case; with language
     * "en" and key "ph", a bean whose eng is "Alpha" is kept. The first code the language string
     * contains picks the field, tested in the order zh, en, fr, es, pt, de, ru, and ru compares
     * py. A language string that contains none of these codes yields an empty list.
     */
    private List<BrandBean> getSearchBrand(String key) {
        List<BrandBean> list = new ArrayList<>();
        String type = LanguageUtil.getLanguage(mContext);
        for (BrandBean bean : datas) {
            if (type.contains("zh")) {
                if (bean.chn.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            } else if (type.contains("en")) {
                if (bean.eng.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            } else if (type.contains("fr")) {
                if (bean.fra.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            } else if (type.contains("es")) {
                if (bean.esp.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            } else if (type.contains("pt")) {
                if (bean.por.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            } else if (type.contains("de")) {
                if (bean.deu.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            } else if (type.contains("ru")) {
                if (bean.py.toLowerCase().contains(key.toLowerCase())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }
}
