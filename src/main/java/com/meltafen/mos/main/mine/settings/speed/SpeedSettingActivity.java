/*
 * Shows a speed settings screen. It creates and attaches its presenter, puts the title in a custom
 * toolbar text view and makes the toolbar the action bar with an up arrow. Progress and error
 * callbacks do nothing here.
 */
package com.meltafen.mos.main.mine.settings.speed;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;

public class SpeedSettingActivity extends BaseMvpActivity<SpeedSettingPresenter> implements SpeedSettingContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_recyclerView)
    RecyclerView recyclerView;

    private SpeedSettingAdapter adapter;


    @Override
    protected void initView() {
        // The presenter is attached before any other setup, so it has this activity as its view
        // from the start.
        mPresenter = new SpeedSettingPresenter();
        mPresenter.attachView(this);

        toolbarTitle.setText("Speed settings");
        // Blanking the toolbar's own title leaves toolbarTitle as the only visible heading.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        // getSupportActionBar returns non-null only because setSupportActionBar ran just above.
        // Moving this line before it would throw a NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_settings;
    }
}
