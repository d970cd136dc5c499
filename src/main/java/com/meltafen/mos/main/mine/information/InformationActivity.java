package com.meltafen.mos.main.mine.information;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

/**
 * Shows the signed-in user's profile; the save menu item sends the edited name, mobile, e-mail
 * and address, and the screen closes once the reloaded user is stored.
 */
public class InformationActivity extends BaseMvpActivity<InformationPresenter> implements InformationContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_account_textView)
    TextView accountTextView;
    @BindView(R.id.id_name_editText)
    EditText nameEditText;
    @BindView(R.id.id_mobile_editText)
    EditText mobileEditText;
    @BindView(R.id.id_email_editText)
    EditText emailEditText;
    @BindView(R.id.id_address_editText)
    EditText addressEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initView() {
        mPresenter = new InformationPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_mine_center));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserBean userBean = DataInitialization.getInstance().getUserBean();
        accountTextView.setText(userBean.account);
        nameEditText.setText(userBean.name);
        mobileEditText.setText(userBean.mobile);
        emailEditText.setText(userBean.email);
        addressEditText.setText(userBean.address);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.id_menu_item_save) {
            mPresenter.updateUserInfo(DataInitialization.getInstance().getUserBean().id, textOf(nameEditText),
                    textOf(mobileEditText), textOf(emailEditText), textOf(addressEditText));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String textOf(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onUpdateUserInfo() {
        Toasty.success(mContext, getString(R.string.k_set_success)).show();
        finish();
    }

    @Override
    public void showProgress() {
        ProgressUtil.showLoading(mContext, null);
    }

    @Override
    public void hideProgress() {
        ProgressUtil.hideLoading();
    }

    @Override
    public void onError(String error) {
        Toasty.error(mContext, error).show();
        ProgressUtil.hideLoading();
    }
}
