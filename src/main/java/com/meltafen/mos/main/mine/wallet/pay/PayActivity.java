/*
 * Shows the recharge options a user can buy in a three-column grid and lets the user pick one. On
 * setup it attaches a PayPresenter and requests the list using the user id cached in
 * DataInitialization. The presenter then calls onRechargeList, which fills PayAdapter, and calls
 * showProgress, hideProgress or onError around the request. Tapping an item marks it as selected
 * in the adapter and changes the next button's background.
 */
package com.meltafen.mos.main.mine.wallet.pay;

import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.hs_network_library.bean.RechargeBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.util.ProgressUtil;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class PayActivity extends BaseMvpActivity<PayPresenter> implements PayContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_pay_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_next_button)
    Button nextButton;
    private PayAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        // The presenter must be attached here, before getRechargeList below, because it uses the
        // view while building its request chain.
        mPresenter=new PayPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText("购买次数");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration's 3 columns match the GridLayoutManager span, and the gap is the x10
        // dimension cut to whole pixels.
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(3,(int)getResources().getDimension(R.dimen.x10),true));
        // The adapter starts with no data, and items arrive only through onRechargeList.
        adapter=new PayAdapter(R.layout.item_pay,null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        // A user must already be stored in DataInitialization, for example by
        // WalletPresenter.getUserInfo, because its id field is read directly here.
        mPresenter.getRechargeList(DataInitialization.getInstance().getUserBean().id);
    }

    @Override
    public void onRechargeList(List<RechargeBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void showProgress() {
        ProgressUtil.showLoading(mContext,null);
    }

    @Override
    public void hideProgress() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void onError(String error) {
        // Loading is hidden here as well, because a failed request never reaches the presenter's
        // onComplete and its hideProgress call.
        ProgressUtil.hideLoading();
        Toasty.error(mContext,error).show();
    }

    private OnItemClickListener onItemClickListener=new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            PayActivity.this.adapter.setSelected(position);
            nextButton.setBackgroundResource(R.drawable.login_btn_background);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
