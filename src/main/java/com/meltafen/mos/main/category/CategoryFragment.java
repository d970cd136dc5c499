/*
 * Shows the cut-film categories in a two-column grid and opens BrandActivity for the tapped one.
 * initView builds the presenter, adapter and grid, then asks the presenter for the list. The
 * presenter calls back showProgress, onCategoryListSuccess or onError, and these switch the
 * MultipleStatusView between loading, content and error. The retry button on the error view
 * repeats the same request. The chosen category's id travels to BrandActivity as the
 * "cutclassifyId" extra.
 */
package com.meltafen.mos.main.category;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.CutFilmClassBean;
import com.meltafen.mos.Config;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.main.category.brand.BrandActivity;
import com.meltafen.mos.main.category.search.SearchActivity;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class CategoryFragment extends BaseMvpFragment<CategoryFragmentPresenter> implements CategoryFragmentContract.View {


    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_category_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_category_statusView)
    MultipleStatusView statusView;


    /**
     * Created in initView with no data and filled only by onCategoryListSuccess.
     */
    private CategoryAdapter adapter;

    /**
     * Tapping the search field opens SearchActivity instead of searching in place.
     */
    @OnClick(R.id.id_search_editText)
    void onClickSearch(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Config config = new Config();
        // This runs on every onVisible call, so the white status bar is set again whenever the
        // fragment is shown. The status bar belongs to the host activity's window, which other
        // screens can change. It is skipped when the Config type contains "apollon".
        if (!config.type.contains("apollon")) {
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void showProgress() {
        statusView.showLoading();
    }

    @Override
    protected void initView(View view) {
        // The presenter must be attached before getCutFilmClassList is called, because every
        // callback of the request goes to its view.
        mPresenter = new CategoryFragmentPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_category));
        // Null data lets the grid render empty until the first response arrives.
        adapter = new CategoryAdapter(R.layout.item_fragment_category, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration gets the same span count as the layout manager, 2, with the x20 dimension
        // as spacing.
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(2, (int) getResources().getDimension(R.dimen.x20), true));
        // The content view is shown first, and the presenter's onSubscribe switches it to loading
        // as soon as the request starts.
        statusView.showContent();

        mPresenter.getCutFilmClassList();

        // Retry sends the same request again, and its onSubscribe shows the loading view again.
        statusView.setOnRetryClickListener(v -> {
            mPresenter.getCutFilmClassList();
        });
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String msg) {
        // The error view replaces the loading view, and its retry button sends the request again.
        // The message passed from the presenter is also shown as an error toast.
        statusView.showError();
        Toasty.error(getContext(), msg).show();
    }

    /**
     * The bean is read from the adapter's current data at the tapped position. Its id is passed
     * under "cutclassifyId", the key BrandActivity reads.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            CutFilmClassBean bean = (CutFilmClassBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), BrandActivity.class);
            intent.putExtra("cutclassifyId", bean.id);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onCategoryListSuccess(List<CutFilmClassBean> list) {
        statusView.showContent();
        // The list replaces any earlier data, so a successful retry does not duplicate entries.
        adapter.setNewData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_category;
    }
}
