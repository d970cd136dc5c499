/*
 * Shows a brand's product series as a two-column grid, loads them through SeriesPresenter and
 * opens TestModelActivity for the series the user taps. The category and brand ids come from the
 * launching intent and are reused for retries, and the brand name titles the toolbar and is handed
 * to the adapter. The fetched list is kept in datas, which the adapter is built on. The toolbar
 * search swaps the adapter onto filtered lists built from datas and restores datas when the search
 * closes, while the presenter's callbacks toggle the loading and error overlays.
 */
package com.meltafen.mos.main.testCategory.series;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.hs_network_library.bean.SeriesBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseActivity;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.main.language.LanguageUtil;
import com.meltafen.mos.main.testCategory.testModel.TestModelActivity;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SeriesActivity extends BaseMvpActivity<SeriesPresenter> implements SeriesContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    private SearchView searchView;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.error_view)
    RelativeLayout errorView;
    @BindView(R.id.id_recyclerView)
    RecyclerView recyclerView;

    private SeriesAdapter adapter;
    /**
     * 所有测试型号
     */
    private List<SeriesBean> datas = new ArrayList<>();

    /**
     * Repeats the initial request with the same intent extras; the presenter's subscribe callback
     * then shows the loading view, which also hides this error view.
     */
    @OnClick(R.id.error_retry_view)
    void clickRetry(View view) {
        mPresenter.getSeriesList(getIntent().getStringExtra("categoryId"), getIntent().getStringExtra("brandId"));
    }

    @Override
    protected void initView() {
        // The presenter must be attached before getSeriesList runs at the end of this method,
        // because its callbacks report to the attached view.
        mPresenter = new SeriesPresenter();
        mPresenter.attachView(this);
        String  brandName = getIntent().getStringExtra("brandName");
        toolbarTitle.setText(brandName);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter starts on the datas list itself, so onSeriesSuccess can refill that list in
        // place and only needs a notify.
        adapter = new SeriesAdapter(R.layout.item_2x_cutfilm, datas, brandName);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, (int) getResources().getDimension(R.dimen.x10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        mPresenter.getSeriesList(getIntent().getStringExtra("categoryId"), getIntent().getStringExtra("brandId"));
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Reads from the adapter's current data rather than datas, because during a search the
            // adapter shows a filtered list and position refers to that list.
            SeriesBean seriesBean = (SeriesBean) adapter.getData().get(position);
            String language = LanguageUtil.getLanguage(mContext);
            Intent intent = new Intent(SeriesActivity.this, TestModelActivity.class);
            intent.putExtra("seriesId", seriesBean.cid);
            intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
            // The next screen receives the series name in the app's current language, picked by
            // SeriesBean.getLanguage.
            intent.putExtra("SeriesName", seriesBean.getLanguage(language));
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    public void onSeriesSuccess(List<SeriesBean> seriesList) {
        // Clear then addAll keeps the same list object the adapter was built on; a full refresh
        // follows because the whole list may change.
        datas.clear();
        datas.addAll(seriesList);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    public void showProgress() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String e) {
        // The error message is not shown; only the retry overlay appears.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.id_searchView);
        // searchView is only assigned here, so the search listeners exist only after the options
        // menu is created.
        searchView = (SearchView) searchItem.getActionView();
        //添加提示
        searchView.setQueryHint(getString(R.string.k_search_model_hit));
        searchView.setOnSearchClickListener(searchClickListener);
        searchView.setOnQueryTextListener(onQueryTextListener);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(BaseActivity.TAG, "onFocusChange-" + hasFocus);
            }
        });
        searchView.setOnCloseListener(onCloseListener);
        return super.onCreateOptionsMenu(menu);
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opening the search empties the grid until a query is typed.
            adapter.setNewData(null);
        }
    };

    private SearchView.OnCloseListener onCloseListener = new SearchView.OnCloseListener() {
        @Override
        public boolean onClose() {
            // Closing the search puts the full fetched list back; returning false lets SearchView
            // also run its default close handling.
            adapter.setNewData(datas);
            return false;
        }
    };
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting adds nothing, since results already update as each character is typed;
            // false leaves submission to SearchView's default handling.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            Log.e(BaseActivity.TAG, "onQueryTextChange-" + s);
            // Every change, including clearing the text, refilters from the full datas list rather
            // than from the current results, so deleting characters widens the results again.
            List<SeriesBean> searchList = searchSeries(s);
            adapter.setNewData(searchList);
            return true;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Case-insensitive substring match of the query against seven name fields (chn, eng, fra, esp,
     * por, deu, py); the else-if chain adds each bean at most once even when several fields match.
     * An empty query matches every bean, because every string contains the empty string. For
     * example, query "Ab" lowercases to "ab" and matches a bean whose eng is "TAB 2", since "tab
     * 2" contains "ab".
     */
    private List<SeriesBean> searchSeries(String query) {
        List<SeriesBean> newList = new ArrayList<>();
        for (SeriesBean seriesBean : datas) {
            if (seriesBean.chn.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
            else if (seriesBean.eng.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
            else if (seriesBean.fra.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
            else if (seriesBean.esp.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
            else if (seriesBean.por.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
            else if (seriesBean.deu.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
            else if (seriesBean.py.toLowerCase().contains(query.toLowerCase()))
                newList.add(seriesBean);
        }
        return newList;
    }
}
