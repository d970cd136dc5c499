/*
 * Shows categories in a two-column RecyclerView and, while the toolbar search field is in use,
 * points the same RecyclerView at model search results instead. initView creates and attaches the
 * presenter before asking it for categories. The presenter reports back through showProgress,
 * onCategoryListSuccess, onSearch and onError, which share one loading view and one error view.
 * Each non-empty query typed into the search field goes to the presenter. Tapping a category opens
 * TestBrandActivity, and tapping a search result opens CutActivity.
 */
package com.meltafen.mos.main.testCategory;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.hs_network_library.bean.CategoryBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.Config;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseFragment;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.main.category.model.ModelAdapter;
import com.meltafen.mos.main.cut.CutActivity;
import com.meltafen.mos.main.language.LanguageUtil;
import com.meltafen.mos.main.testCategory.testBrand.TestBrandActivity;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

import java.util.List;

public class TestCategoryFragment extends BaseMvpFragment<TestCategoryPresenter> implements TestCategoryContract.View {

    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.error_view)
    RelativeLayout errorView;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_category_recyclerView)
    RecyclerView recyclerView;

    /**
     * Category grid adapter, shown whenever the search field does not have focus.
     */
    private TestCategoryAdapter adapter;
    /**
     * Search results adapter. Its list is emptied when the search icon is clicked and replaced by
     * every search response.
     */
    private ModelAdapter searchAdapter;
    /**
     * Set only in onCreateOptionsMenu, so it stays null until the options menu is built.
     */
    private SearchView searchView;

    @OnClick(R.id.error_retry_view)
    void clickRetry(View view) {
        // Reloads categories, even if the failure came from a search. The presenter's onSubscribe
        // then swaps the error view for the loading view.
        mPresenter.getCategory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Config config = new Config();
        // When the config type contains "apollon", the status bar colour is left alone. Any other
        // type gets a white bar each time the fragment becomes visible.
        if (config.type.contains("apollon")) {
        } else {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void initView(View v) {
        mPresenter = new TestCategoryPresenter();
        // The presenter calls back into its view from the first subscription, so it is attached
        // before getCategory is called below.
        mPresenter.attachView(this);

        toolbarTitle.setText(getString(R.string.k_category));
        toolbar.setTitle("");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        // Without this, onCreateOptionsMenu is never called and the search field never appears.
        setHasOptionsMenu(true);

        searchAdapter = new ModelAdapter(R.layout.item_2x_cutfilm, null);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taken from the adapter passed to the callback, which is searchAdapter here.
                PhoneCutFilmModelBean data = (PhoneCutFilmModelBean) adapter.getData().get(position);
                String language = LanguageUtil.getLanguage(getContext());
                Intent intent = new Intent(getActivity(), CutActivity.class);
                intent.putExtra("modelId", data.getId());
                intent.putExtra("navTitle", data.getLanguage(language));
                intent.putExtra("imageName", data.getCutimg());
                intent.putExtra("fileName", data.getFile());
                intent.putExtra("classId", Integer.valueOf(data.getCutclassify_id()).intValue());
                // The extras are set on intent, and a copy of it is started.
                startActivity(new Intent(intent));
            }
        });

        adapter = new TestCategoryAdapter(R.layout.item_2x_cutfilm, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid starts with exactly one decoration. The focus and search-click handlers remove
        // index 0 and add one back, so the count must stay at one.
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, (int) getResources().getDimension(R.dimen.x10), true));
        recyclerView.setAdapter(adapter);

        // Starts on the error view, which stays until the presenter's onSubscribe calls
        // showProgress and comes back if the load fails.
        onError(null);
        mPresenter.getCategory();
    }

    @Override
    public void onCategoryListSuccess(List<CategoryBean> data) {
        // setNewInstance replaces the whole list, so a retry does not append to earlier
        // categories.
        adapter.setNewInstance(data);
        hideProgress();
    }

    @Override
    public void onSearch(List<PhoneCutFilmModelBean> data) {
        // setList replaces the previous results instead of adding to them. It also hides the
        // loading view shared with category loads.
        searchAdapter.setList(data);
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
    public void onError(String msg) {
        // msg is not shown. Any failure, from either request, brings up the error view and its
        // retry button.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem mSearchItem = menu.findItem(R.id.id_searchView);
        // The menu's SearchView. The three listeners below swap the grid's adapter and send the
        // queries.
        searchView = (SearchView) mSearchItem.getActionView();
        searchView.setQueryHint(getString(R.string.k_search_model_hit));
        searchView.setOnSearchClickListener(searchClickListener);
        searchView.setOnQueryTextListener(onQueryTextListener);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs whenever focus changes either way: gaining it shows the search results,
                // losing it puts back the category grid.
                Log.e(BaseFragment.TAG, "onFocusChange-" + hasFocus);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                // Drops the decoration from initView or from the last swap before adding a new
                // one, so the spacing does not stack up.
                recyclerView.removeItemDecorationAt(0);
                recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, (int) getResources().getDimension(R.dimen.x10), true));
                recyclerView.setAdapter(hasFocus ? searchAdapter : adapter);
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The tapped category's cid is passed on as categoryId.
            CategoryBean categoryBean = (CategoryBean) adapter.getData().get(position);
            Intent i = new Intent(getActivity(), TestBrandActivity.class);
            i.putExtra("categoryId", categoryBean.cid);
            getActivity().startActivity(i);
        }
    };

    /**
     * Runs when the collapsed search icon is expanded. It clears results from any earlier search
     * so the list starts empty, then shows searchAdapter.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.removeItemDecorationAt(0);
            recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, (int) getResources().getDimension(R.dimen.x10), true));
            searchAdapter.getData().clear();
            // The list was cleared directly, so the adapter has to be told to redraw.
            searchAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(searchAdapter);
        }
    };

    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit handling to SearchView, since searches already run on
            // every change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // An empty query, as after clearing the field, sends no request and leaves the last
            // results on screen.
            if (!s.isEmpty()) {
                mPresenter.searchModelList(s);
            }
            return true;
        }
    };
}
