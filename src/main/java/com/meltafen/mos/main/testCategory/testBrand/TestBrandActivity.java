/*
 * Shows the brands of one category, passed in as the "categoryId" extra, in a three-column grid,
 * and opens SeriesActivity for the brand the user taps. initView attaches a TestBrandPresenter,
 * builds the adapter over the shared datas list and requests the brands. The presenter then calls
 * showProgress, followed by either onBrandListSuccess, which refills datas, or onError, whose
 * retry button sends the same request again. The toolbar SearchView filters locally: each
 * keystroke swaps the adapter's items for the matches found in datas, and closing the search puts
 * datas back.
 */
package com.meltafen.mos.main.testCategory.testBrand;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.BrandBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseActivity;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.category.brand.BrandAdapter;
import com.meltafen.mos.main.language.LanguageUtil;
import com.meltafen.mos.main.testCategory.series.SeriesActivity;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TestBrandActivity extends BaseMvpActivity<TestBrandPresenter>
        implements TestBrandContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_brand_statusView)
    MultipleStatusView statusView;
    @BindView(R.id.id_brand_recyclerView)
    RecyclerView recyclerView;
    /**
     * Full, unfiltered brand list. The adapter is built over this same instance, so
     * onBrandListSuccess refills it in place instead of replacing it. Search results are always
     * computed from it.
     */
    private List<BrandBean> datas = new ArrayList<>();
    private BrandAdapter adapter;
    private SearchView searchView;
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Reads from adapter.getData() rather than datas, so the position maps into whatever
            // list is currently shown, including a filtered one.
            BrandBean bean = (BrandBean) adapter.getData().get(position);

            Intent intent = new Intent(TestBrandActivity.this, SeriesActivity.class);
            // The series screen gets the brand name in the current app language and the categoryId
            // this screen was itself opened with.
            String language = LanguageUtil.getLanguage(mContext);
            intent.putExtra("brandId", bean.id);
            intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
            intent.putExtra("brandName", bean.getLanguage(language));
            startActivity(intent);
        }
    };


    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opening the search field empties the grid until the user types, after which
            // onQueryTextChange fills it with matches.
            adapter.setNewData(null);
        }
    };

    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to SearchView's default handling; filtering already
            // happens on every change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            Log.e(BaseActivity.TAG, "onQueryTextChange-" + newText);
            // Every change filters the full datas again, so deleting characters widens the
            // results. Empty text matches every brand, because contains("") is true.
            List<BrandBean> list = getSearchBrand(newText);
            adapter.setNewData(list);
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        // The presenter must be attached before getBrandList, since its callbacks call the view
        // directly.
        mPresenter = new TestBrandPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_brand));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new BrandAdapter(R.layout.item_3x_cutfilm, datas);
        adapter.setOnItemClickListener(onItemClickListener);
        // The column count of 3 has to match the span count given to GridLayoutItemDecoration
        // below so that spacing is applied per column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(3, (int) getResources().getDimension(R.dimen.x10), true));
        // Retry resends the same categoryId request. The presenter's onSubscribe then switches
        // back to the loading state.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getBrandList(getIntent().getStringExtra("categoryId"));
            }
        });
        mPresenter.getBrandList(getIntent().getStringExtra("categoryId"));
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
    public void onError(String error) {
        statusView.showError();
    }


    @Override
    public void onBrandListSuccess(List<BrandBean> list) {
        // clear plus addAll keeps the list instance the adapter was built with.
        // notifyDataSetChanged redraws it, and hideProgress swaps the loading view for the
        // content.
        datas.clear();
        datas.addAll(list);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_brand;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initView, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Case-insensitive substring match across the seven name fields, checked in the order chn,
     * eng, fra, esp, por, deu, py. The else-if chain adds each brand at most once, even when
     * several fields match. For example, "ab" against eng "Abc" and fra "Abc" adds the brand a
     * single time. The original order is kept.
     */
    private List<BrandBean> getSearchBrand(String newText) {
        List<BrandBean> listData = new ArrayList<>();
        for (BrandBean bean : datas) {
            if (bean.chn.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            } else if (bean.eng.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            } else if (bean.fra.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            } else if (bean.esp.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            } else if (bean.por.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            } else if (bean.deu.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            } else if (bean.py.toLowerCase().contains(newText.toLowerCase())) {
                listData.add(bean);
            }
        }
        return listData;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.id_searchView);
        // Stores the SearchView so its listeners can be wired here. The menu has to be inflated
        // first so the action view exists.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getString(R.string.k_search_brand_hit));
        searchView.setOnSearchClickListener(searchClickListener);
        searchView.setOnQueryTextListener(onQueryTextListener);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(BaseActivity.TAG, "onFocusChange-" + hasFocus);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search shows the full datas list again. Returning false lets
                // SearchView finish its normal close.
                adapter.setNewData(datas);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
