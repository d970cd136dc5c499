/*
 * Shows one of two home lists, chosen by an int "type" argument: 1 selects a hot list of phone
 * cut-film models and 2 selects the current user's common list. initView attaches a new presenter,
 * reads the type, installs the matching adapter and requests data. The presenter answers through
 * showProgress, onError or a success method, and these switch the MultipleStatusView between its
 * loading, error and content states. Tapping a row opens CutActivity with that row's data as
 * extras, and tapping retry in the error state sends the same request again.
 */
package com.meltafen.mos.main.home.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.CommonCutFilmBean;
import com.meltafen.hs_network_library.bean.PhoneCutFilmModelBean;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.cut.CutActivity;
import com.meltafen.mos.main.language.LanguageUtil;

import java.util.List;

public class HomeListFragment extends BaseMvpFragment<HomeListFragmentPresenter> implements HomeListFragmentContract.View {
    @BindView(R.id.id_home_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.id_home_list_statusView)
    MultipleStatusView statusView;
    private HomeHotlistAdapter hotlistAdapter;
    private HomeCommonListAdapter commonListAdapter;
    /**
     * Set from the arguments in initView. Only 1 and 2 install an adapter and send a request; any
     * other value leaves the list empty.
     */
    private int type;

    public HomeListFragment() {
    }

    /**
     * Keeps type in the arguments Bundle, not only in a field. Android restores the arguments when
     * it recreates the fragment through the no-argument constructor, so the type is still there.
     */
    public HomeListFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_home_list;
    }

    @Override
    protected void initView(View view) {
        // The presenter must be attached before getData runs, because its callbacks go to this
        // view.
        mPresenter = new HomeListFragmentPresenter();
        mPresenter.attachView(this);
        type = getArguments().getInt("type");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the adapter for the chosen type is created, so each success callback must match the
        // type that was requested.
        switch (type) {
            case 1:
                hotlistAdapter = new HomeHotlistAdapter(R.layout.item_home_fragment_list, null);
                hotlistAdapter.setOnItemClickListener(onHotItemClickListener);
                recyclerView.setAdapter(hotlistAdapter);
                break;
            case 2:
                commonListAdapter = new HomeCommonListAdapter(R.layout.item_home_fragment_list, null);
                commonListAdapter.setOnItemClickListener(onCommonItemClickListener);
                recyclerView.setAdapter(commonListAdapter);
                break;
        }
        // Retry calls getData again, which repeats the request for the current type.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        getData();
    }

    /**
     * Type 1 passes the order string naming r_main.cutcount descending and the limit string
     * "0,10". Type 2 passes the id of the user held by DataInitialization.
     */
    private void getData() {
        if (type == 1) {
            mPresenter.getHotCutFilmList("r_main.cutcount desc", "0,10");
        } else if (type == 2) {
            mPresenter.getCommonCutFulmList(DataInitialization.getInstance().getUserBean().id);
        }
    }

    @Override
    public void showProgress() {
        statusView.showLoading();
    }

    /**
     * Left empty because the status view leaves its loading state only through showContent or
     * showError.
     */
    @Override
    public void hideProgress() {
    }

    @Override
    public void onError(String errMsg) {
        statusView.showError();
    }

    @Override
    public void onHotListSuccess(List<PhoneCutFilmModelBean> list) {
        // setNewData replaces the whole list, so a retry shows fresh rows instead of adding to the
        // old ones.
        hotlistAdapter.setNewData(list);
        statusView.showContent();
    }

    @Override
    public void onCommonListSuccess(List<CommonCutFilmBean> list) {
        commonListAdapter.setNewData(list);
        statusView.showContent();
    }

    private OnItemClickListener onHotItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The adapter's data is the list last passed to setNewData, so position indexes that
            // list.
            PhoneCutFilmModelBean item = (PhoneCutFilmModelBean) adapter.getData().get(position);
            String language = LanguageUtil.getLanguage(HSApplication.getAppContext());
            Intent intent = new Intent(getActivity(), CutActivity.class);
            intent.putExtra("modelId", item.getId());
            intent.putExtra("navTitle", item.getLanguage(language));
            intent.putExtra("imageName", item.getCutimg());
            intent.putExtra("fileName", item.getFile());
            intent.putExtra("classId", Integer.valueOf(item.getCutclassify_id()).intValue());
            getActivity().startActivity(new Intent(intent));
        }
    };

    private OnItemClickListener onCommonItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Common items pass only the model id, while hot items also send the title, image,
            // file and class id.
            CommonCutFilmBean item = (CommonCutFilmBean) adapter.getData().get(position);
            Intent intent = new Intent(getActivity(), CutActivity.class);
            intent.putExtra("modelId", item.id);
            getActivity().startActivity(new Intent(intent));
        }
    };
}
