/*
 * Screen that scans for Bluetooth devices, binds a chosen one to the signed-in user and removes
 * that binding. Clicks and list taps call the presenter, and results come back through the View
 * callbacks here. Binding is a chain in which onBindDeviceId feeds addNewDevice, onAddNewDevice
 * feeds checkDeviceId and onJxsSuccess feeds bindBluetoothDevice, carrying the MAC along. The
 * bound MAC is kept in the shared user bean from DataInitialization and mirrored into the
 * BluetoothManager singleton, and reloadBindMessage redraws the screen from that bean. Bluetooth
 * listeners are active only between onResume and onPause.
 */
package com.meltafen.mos.bind;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.inuker.bluetooth.library.cc.BluetoothManager;
import com.inuker.bluetooth.library.cc.IBluetoothConnector;
import com.inuker.bluetooth.library.cc.IBluetoothStatusListener;
import com.inuker.bluetooth.library.search.SearchResult;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BluetoothBindActivity extends BaseMvpActivity<BluetoothBindPresenter> implements BluetoothBindContract.View, EasyPermissions.PermissionCallbacks
{
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_bluetooth_bind_scan_button)
    Button scanButton;
    @BindView(R.id.id_bluetooth_unbind_button)
    Button unbindButton;
    @BindView(R.id.id_bluetooth_bind_recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the scan results shown in the list; it is created without initial data in initView and
     * grows through onFindDevice.
     */
    private BluetoothBindAdapter adapter;
    @BindView(R.id.id_bluetooth_bind_connect_textView)
    TextView bindTextView;
    @BindView(R.id.id_bluetooth_bind_connect_device_textView)
    TextView bindDeviceTextView;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_bluetooth_bind;
    }

    /**
     * The presenter is created and attached first, so later clicks and callbacks find mPresenter
     * set. The toolbar's own title is blanked so only the custom title TextView shows, and the up
     * arrow enabled here is handled in onOptionsItemSelected.
     */
    @Override
    protected void initView()
    {
        mPresenter = new BluetoothBindPresenter();
        mPresenter.attachView(this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorMain));
        toolbarTitle.setText(getString(R.string.k_mine_device));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BluetoothBindAdapter(R.layout.item_bluetooth_bind, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Listeners are registered on every resume and released in onPause, so Bluetooth state changes
     * and disconnects update this screen only while it is visible. If Bluetooth is off, the open
     * prompt appears and reload disables the scan button until bluetoothChangedStatus reports it
     * on. The bind panel is redrawn each time so it matches the current user bean.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        BluetoothManager.getInstance(mContext).registerBluetoothStatusListener(bluetoothStatusListener);
        BluetoothManager.getInstance(mContext).registerBluetoothConnectorListener(iBluetoothConnector);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorMain));
        if (!BluetoothManager.getInstance(mContext).bluetoothIsOpened())
        {
            openBluetoothDialog();
        }
        reload(BluetoothManager.getInstance(mContext).bluetoothIsOpened());

        reloadBindMessage();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        BluetoothManager.getInstance(mContext).unRegisterBluetoothStatusListener();
        BluetoothManager.getInstance(mContext).unRegisterBluetoothConnectorListener();
    }

    /**
     * Scanning needs fine location permission. When it is held, old results are cleared and a
     * search runs with a timeout of 10 * 1000 = 10000. Otherwise the permission is requested with
     * request code 100, and onPermissionsGranted starts the same scan once it is granted.
     */
    @OnClick(R.id.id_bluetooth_bind_scan_button)
    void onClickScan(View v)
    {
        String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms))
        {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            mPresenter.search(10 * 1000);
        } else
        {
            EasyPermissions.requestPermissions(this, getString(R.string.k_permission_bluetooth_loca), 100, perms);
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the unbind request for the
     * current account id, and onUnBindSuccess handles the local cleanup.
     */
    @OnClick(R.id.id_bluetooth_unbind_button)
    void onClickUnbind(View v)
    {
        new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.k_device_remove_bind, null)
                .message(R.string.k_device_remove_bind_hint, null, null)
                .positiveButton(R.string.k_device_remove, null, materialDialog -> {

                    mPresenter.unBindBluetoothDevice(DataInitialization.getInstance().getAccountId());

                    return null;
                }).negativeButton(R.string.k_cancel, null, null).show();
    }


    /**
     * Greys out and disables the scan button while a search runs, so a second scan cannot be
     * started; onSearchSuccess and onSearchError restore it.
     */
    @Override
    public void onStartSearch()
    {
        scanButton.setText(getString(R.string.k_device_scanning));
        scanButton.setBackgroundColor(getResources().getColor(R.color.colorLine));
        scanButton.setTextColor(getResources().getColor(R.color.colorBlack));
        scanButton.setEnabled(false);
    }

    @Override
    public void onSearchError(String error)
    {
        Toasty.error(mContext, error).show();
        scanButton.setText(getString(R.string.k_device_re_scan));
        scanButton.setTextColor(getResources().getColor(R.color.colorWhite));
        scanButton.setBackgroundColor(getResources().getColor(R.color.colorMain));
        scanButton.setEnabled(true);
    }

    /**
     * Each reported device is appended as is, so repeated reports of one address appear as
     * separate rows.
     */
    @Override
    public void onFindDevice(SearchResult device)
    {
        adapter.addData(device);
    }

    @Override
    public void onSearchSuccess()
    {
        scanButton.setText(getString(R.string.k_device_re_scan));
        scanButton.setTextColor(getResources().getColor(R.color.colorWhite));
        scanButton.setBackgroundColor(getResources().getColor(R.color.colorMain));
        scanButton.setEnabled(true);
    }

    /**
     * First step after a list tap: the device id read from the chosen device is registered through
     * addNewDevice, with the MAC carried along for the later steps.
     */
    @Override
    public void onBindDeviceId(String id, String mac)
    {
        Log.d(TAG, "deviceId ->" + id);
        mPresenter.addNewDevice(id, mac);
    }

    /**
     * Second step: once the device is added, its id is checked before anything is bound.
     */
    @Override
    public void onAddNewDevice(String id, String mac)
    {
        mPresenter.checkDeviceId(id, mac);
    }

    /**
     * Check passed: the MAC is bound to the id of the user bean.
     */
    @Override
    public void onJxsSuccess(String macAddress)
    {
        mPresenter.bindBluetoothDevice(macAddress, DataInitialization.getInstance().getUserBean().id);
    }

    /**
     * Check failed: any Bluetooth connection is dropped, the loading indicator closes, and a
     * dialog shows the device id. Its second button copies the id to the clipboard.
     */
    @Override
    public void onJxsError(String deviceId)
    {
        BluetoothManager.getInstance(mContext).disConnect();
        ProgressUtil.hideLoading();
        new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.k_bind_dealer_error_title, null)
                .message(null, getString(R.string.k_bind_dealer_error_hint) + "\n" + deviceId, null)
                .positiveButton(R.string.k_confirm, null, materialDialog -> null)
                .negativeButton(R.string.k_copy_hint, null, materialDialog -> {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", deviceId));
                    Toasty.info(mContext, getString(R.string.k_copy_success)).show();
                    return null;
                }).show();
    }

    /**
     * Final step: the MAC is stored in the shared user bean and handed to BluetoothManager so both
     * agree on the bound device, then reloadBindMessage switches the panel to its bound layout.
     */
    @Override
    public void onBindSuccess(String macAddress)
    {
        ProgressUtil.hideLoading();
        DataInitialization.getInstance().getUserBean().btmac = macAddress;
        BluetoothManager.getInstance(mContext).bindDevice(macAddress);
        Toasty.info(mContext, getString(R.string.k_device_bind_success), 2000).show();
        reloadBindMessage();
    }

    @Override
    public void onUnBindSuccess()
    {
        ProgressUtil.hideLoading();
        Toasty.info(mContext, getString(R.string.k_device_remove_bind_success)).show();
        // Results of an earlier scan are cleared; reloadBindMessage shows the empty list once
        // isBind() is false.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // A disconnect is requested only while a link is up; then the stored MAC is cleared in
        // both the user bean and BluetoothManager before the panel is redrawn.
        if (BluetoothManager.getInstance(mContext).isConnected())
        {
            mPresenter.disConnect();
        }
        DataInitialization.getInstance().getUserBean().btmac = "";
        BluetoothManager.getInstance(mContext).bindDevice("");
        reloadBindMessage();
    }

    @Override
    public void showProgress()
    {
        ProgressUtil.showLoading(mContext, null);
    }

    @Override
    public void hideProgress()
    {
        ProgressUtil.hideLoading();
    }

    /**
     * Any reported failure drops the Bluetooth connection and closes the loading indicator, so the
     * screen is not left blocked.
     */
    @Override
    public void onError(String error)
    {
        BluetoothManager.getInstance(mContext).disConnect();
        ProgressUtil.hideLoading();
        Toasty.error(mContext, error, 2000).show();
    }

    @Override
    public void onDisConnect()
    {

    }

    /**
     * The up arrow enabled in initView closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A tap stops the running search, then starts the binding chain with the tapped device's
     * address. The cast is needed because the listener sees the adapter's items as an unknown
     * type.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
        {
            mPresenter.cancelSearch();
            SearchResult info = (SearchResult) adapter.getData().get(position);
            mPresenter.getBindDeviceId(info.getAddress());

        }
    };

    /**
     * Offers to turn Bluetooth on and shows a failure toast if openBluetooth returns false; the
     * scan button itself is re-enabled only through bluetoothStatusListener.
     */
    private void openBluetoothDialog()
    {
        new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR()).title(R.string.k_hint, null)
                .message(R.string.k_bluetooth_closed_hint, null, null)
                .positiveButton(R.string.k_opened, null, materialDialog -> {
                    if (!BluetoothManager.getInstance(mContext).openBluetooth())
                    {
                        Toasty.info(mContext, getString(R.string.k_bluetooth_open_faild)).show();
                    }
                    return null;
                }).negativeButton(R.string.k_cancel, null, null).show();
    }

    /**
     * Enables scanning only while Bluetooth is on; the disabled state uses a lighter colour.
     */
    private void reload(boolean status)
    {
        if (status)
        {
            scanButton.setBackgroundColor(getResources().getColor(R.color.colorMain));
            scanButton.setEnabled(true);
        } else
        {
            scanButton.setBackgroundColor(getResources().getColor(R.color.colorLightText));
            scanButton.setEnabled(false);
        }
    }

    /**
     * Chooses one of two exclusive layouts by isBind() on the user bean. The bound layout shows
     * the MAC and the unbind button and hides scanning. The unbound layout clears the MAC text and
     * shows the scan button and result list.
     */
    private void reloadBindMessage()
    {
        if (DataInitialization.getInstance().getUserBean().isBind())
        {
            bindTextView.setText(getString(R.string.k_device_bind));
            bindDeviceTextView.setText(DataInitialization.getInstance().getUserBean().btmac);
            unbindButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            scanButton.setVisibility(View.GONE);
        } else
        {
            bindDeviceTextView.setText("");
            bindTextView.setText(getString(R.string.k_device_unbind));
            unbindButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the scan button in step with Bluetooth being turned on or off while the screen is
     * resumed.
     */
    private IBluetoothStatusListener bluetoothStatusListener = new IBluetoothStatusListener()
    {
        @Override
        public void bluetoothChangedStatus(boolean isOpen)
        {
            reload(isOpen);
        }
    };

    private IBluetoothConnector iBluetoothConnector = new IBluetoothConnector()
    {
        @Override
        public void onConnected()
        {

        }

        // A disconnect redraws the bind panel from the user bean; a connect needs no screen
        // change.
        @Override
        public void onDisconnected()
        {
            reloadBindMessage();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The request code is not checked. Each granted entry whose name contains the fine location
     * permission clears the list and restarts the scan, exactly as onClickScan does.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        for (String permission : perms)
        {
            if (permission.contains(Manifest.permission.ACCESS_FINE_LOCATION))
            {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                mPresenter.search(10 * 1000);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {

    }
}
