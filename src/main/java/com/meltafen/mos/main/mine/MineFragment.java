/*
 * Shows the user's profile tab: name, cut count, the bound Bluetooth device's connection state and
 * a menu of entries that open other screens. The menu list and user fields are read from
 * DataInitialization's user bean and rebuilt every time the tab becomes visible, so changes made
 * on other screens show up on return. Menu taps are routed by comparing the row's displayed name
 * with localized strings. The settings and about entries open only while BluetoothManager reports
 * a connection, and logout goes through a confirmation dialog.
 */
package com.meltafen.mos.main.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.meltafen.mos.Config;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpFragment;
import com.meltafen.mos.bind.BluetoothBindActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.language.LanguageActivity;
import com.meltafen.mos.main.mine.about.AboutActivity;
import com.meltafen.mos.main.mine.information.InformationActivity;
import com.meltafen.mos.main.mine.settings.SettingsActivity;
import com.meltafen.mos.main.mine.wallet.WalletActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {
    @BindView(R.id.id_mine_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_count_textView)
    TextView countTextView;
    @BindView(R.id.id_name_textView)
    TextView nameTextView;
    @BindView(R.id.id_bottom_textView)
    TextView bottomTextView;
    @BindView(R.id.id_bluetooth_title_textView)
    TextView bluetoothTitleTextView;
    @BindView(R.id.id_bluetooth_message_textView)
    TextView bluetoothMessageTextView;
    @BindView(R.id.id_bluetooth_imageView)
    ImageView bluetoothImageView;
    private MineAdapter adapter;

    @Override
    protected void initView(View rootView) {
        // The adapter is created here with a first list; onVisible replaces its data on every
        // visit, so it relies on this having run first.
        mPresenter = new MineFragmentPresenter();
        mPresenter.attachView(this);
        toolbar.setBackgroundColor(getContext().getResources().getColor(R.color.colorClear));

        adapter = new MineAdapter(R.layout.item_mine, getMineBeanList());
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The status bar is set to white unless the Config type contains apollon.
        if (!new Config().type.contains("apollon")) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }

        // Rebuilt on each visit because the wallet row depends on the user's VIP flag.
        adapter.setNewInstance(getMineBeanList());

        // For VIP users, whose vip_value is Y, the cut count and the text below it are hidden.
        if (DataInitialization.getInstance().getUserBean().vip_value.equals("Y")){
            countTextView.setVisibility(View.INVISIBLE);
            bottomTextView.setVisibility(View.INVISIBLE);
        }

        nameTextView.setText(DataInitialization.getInstance().getUserBean().name);
        // Concatenating with an empty string turns cutcount into text, so a number is never passed
        // to setText(int), which would read it as a string resource id.
        countTextView.setText(""+DataInitialization.getInstance().getUserBean().cutcount);
        reloadConnect();
    }

    /**
     * Public so other code can refresh the Bluetooth panel; it changes nothing until
     * mIsViewCreated is true, because the bound views are needed.
     */
    public void reloadConnect(){
        if (mIsViewCreated){
            // A bound user gets the stored btmac as title plus the live connection state from
            // BluetoothManager; otherwise the panel shows the unbound hint.
            if (DataInitialization.getInstance().getUserBean().isBind()){
                bluetoothTitleTextView.setText(DataInitialization.getInstance().getUserBean().btmac);
                if (BluetoothManager.getInstance(getContext()).isConnected()){
                    bluetoothMessageTextView.setText(R.string.k_connected);
                    bluetoothImageView.setImageResource(R.mipmap.ic_bluetooth_connected);
                }else {
                    bluetoothMessageTextView.setText(R.string.k_not_connnect);
                    bluetoothImageView.setImageResource(R.mipmap.ic_bluetooth_not_connected);
                }
            }else {
                bluetoothTitleTextView.setText(getString(R.string.k_device_unbind));
                bluetoothMessageTextView.setText(getString(R.string.k_device_unbind_hint));
                bluetoothImageView.setImageResource(R.mipmap.ic_bluetooth_not_connected);
            }
        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Routing compares the displayed name with the same string resources getMineBeanList
            // used, so both must change together; a name with no branch here is ignored.
            MineListBean bean = (MineListBean) adapter.getData().get(position);
            if (bean.getName().equals(getString(R.string.k_mine_center))){
                Intent intent = new Intent(getActivity(), InformationActivity.class);
                getActivity().startActivity(intent);
            }else if (bean.getName().equals(getString(R.string.k_mine_wallet))){
                Intent intent = new Intent(getActivity(), WalletActivity.class);
                getActivity().startActivity(intent);
            }else if (bean.getName().equals(getString(R.string.k_mine_device))){
                Intent intent = new Intent(getActivity(), BluetoothBindActivity.class);
                getActivity().startActivity(intent);
            }else if (bean.getName().equals(getString(R.string.k_mine_setting))){
                // Settings needs a live device connection; otherwise a toast asks for one instead
                // of opening the screen.
                if (BluetoothManager.getInstance(getContext()).isConnected()){
                    Intent intent = new Intent(getActivity(), SettingsActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    Toasty.info(getContext(), getString(R.string.k_device_not_connect)).show();
                }
            }else if (bean.getName().equals(getString(R.string.k_language_settings))){
                Intent intent = new Intent(getActivity(), LanguageActivity.class);
                getActivity().startActivity(intent);
            }else if (bean.getName().equals(getString(R.string.k_mine_about))){
                if (BluetoothManager.getInstance(getContext()).isConnected()){
                    Intent intent = new Intent(getActivity(), AboutActivity.class);
                    getActivity().startActivity(intent);
                }else {
                    Toasty.info(getContext(), getString(R.string.k_device_not_connect)).show();
                }
            }
        }
    };

    @OnClick(R.id.id_bluetooth_layout)
    void clickBluetooth(View view){
        Intent intent = new Intent(getActivity(), BluetoothBindActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.id_logout_layout)
    void onlogoutClick(View view){
        // The positive action logs out through DataInitialization and finishes the host activity,
        // and the lambda returns null to satisfy the callback's return type. Cancel only closes
        // the dialog.
        new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(R.string.k_logout,null)
                .positiveButton(R.string.k_out, null, (dialog) -> {
                    DataInitialization.getInstance().logout();
                    getActivity().finish();
                    return null;
                })
                .negativeButton(R.string.k_cancel, null, null)
                .show();
    }

    /**
     * Order here is the menu order. Example: a user with vip_value N gets six rows with the wallet
     * second; with Y the wallet is left out and five rows remain. Names come from getString, so
     * they follow the current locale, which onItemClick also compares against.
     */
    private List<MineListBean> getMineBeanList() {
        List<MineListBean> list = new ArrayList<>();
        list.add(new MineListBean(R.mipmap.ic_mine_account, getString(R.string.k_mine_center)));
        if (!DataInitialization.getInstance().getUserBean().vip_value.equals("Y")){
            list.add(new MineListBean(R.mipmap.ic_settings_qianbao, getString(R.string.k_mine_wallet)));
        }
        list.add(new MineListBean(R.mipmap.ic_settings_canshu, getString(R.string.k_mine_setting)));
        list.add(new MineListBean(R.mipmap.ic_settings_yuyan, getString(R.string.k_language_settings)));
        list.add(new MineListBean(R.mipmap.ic_settings_shuoming, getString(R.string.k_mine_directions)));
        list.add(new MineListBean(R.mipmap.ic_settings_guanyu, getString(R.string.k_mine_about)));
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_mine;
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
