/*
 * Shows the user's wallet as two record lists, allocation and recharge, placed in a horizontal
 * scroll view that only the segmented control can move. It also lets the user redeem a code. On
 * start it requests both lists, and each list has its own status view for loading, error and
 * retry. A menu item offers manual entry or QR scanning, and either path sends the code to
 * checkPayCode. onCheckPayCode asks for confirmation before usePayCode is called. onPayCode then
 * reloads user info and shows a success toast.
 */
package com.meltafen.mos.main.mine.wallet;

import android.Manifest;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.classic.common.MultipleStatusView;
import com.meltafen.hs_network_library.bean.AllocationRecordBean;
import com.meltafen.hs_network_library.bean.RechargeRecrodBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.main.mine.qrcode.QRCodeActivity;
import com.meltafen.mos.util.ProgressUtil;
import com.meltafen.mos.widget.SegmentedControlItem;
import com.meltafen.mos.widget.SegmentedControlView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WalletActivity extends BaseMvpActivity<WalletPresenter> implements WalletContract.View,
        EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the camera permission request that must succeed before QR scanning can
     * start.
     */
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    @BindView(R.id.id_segmentedView)
    SegmentedControlView segmentedControlView;
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.id_recharge_record_statusView)
    MultipleStatusView rechargeStatusView;
    @BindView(R.id.id_allocation_record_statusView)
    MultipleStatusView allocationStatusView;
    @BindView(R.id.id_recharge_record_recyclerView)
    RecyclerView rechargeRecyclerView;
    @BindView(R.id.id_allocation_record_recyclerView)
    RecyclerView allocationRecyclerView;

    private RechargeRecordAdapter rechargeRecordAdapter;
    private CutRecordAdapter allocationAdapter;

    /**
     * Holds the code typed in the manual input dialog. It is reset to empty each time that dialog
     * opens and is read when its confirm button is pressed.
     */
    private String countCode;

    @Override
    protected void initView() {

        mPresenter = new WalletPresenter();
        mPresenter.attachView(this);

        toolbarTitle.setText(getString(R.string.k_mine_wallet));
        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapters start with null data. Rows appear only when onRechargeList and onAllocation
        // pass lists to setNewData.
        rechargeRecordAdapter = new RechargeRecordAdapter(R.layout.item_recharge_record, null);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rechargeRecyclerView.setAdapter(rechargeRecordAdapter);

        // Both adapters use item_recharge_record, so both row types share its three text view ids.
        allocationAdapter = new CutRecordAdapter(R.layout.item_recharge_record, null);
        allocationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allocationRecyclerView.setAdapter(allocationAdapter);

        // The allocation segment is always at position 0. The recharge segment is added, and its
        // status view made visible, only when the user's distributor_haspayment contains "Y". The
        // recharge list is still requested below in either case.
        List<SegmentedControlItem> items = new ArrayList<>();
        items.add(new SegmentedControlItem(getString(R.string.k_mine_allocation_record)));
        if (DataInitialization.getInstance().getUserBean().distributor_haspayment.contains("Y")) {
            items.add(new SegmentedControlItem(getString(R.string.k_mine_recharge_record)));
            rechargeStatusView.setVisibility(View.VISIBLE);
        }

        segmentedControlView.addItems(items);

        // Selecting item 0 matches the scroll view's starting offset of 0, where onItemClick
        // places the first page.
        segmentedControlView.setSelectedItem(0);

        segmentedControlView.setOnSegItemClickListener(onSegItemClickListener);

        // Swallow touches so only the segmented control moves between pages
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so finger drags never scroll the view. The
                // smoothScrollTo calls from the segment listener still move it.
                return true;
            }
        });

        // Both lists are requested with the same user id. The view contract gives each list its
        // own progress, error and list callbacks, so the two status views change independently.
        String userId = DataInitialization.getInstance().getUserBean().id;

        mPresenter.getAllocationRecordList(userId);
        mPresenter.getRechargeRecordList(userId);

        // The retry handler reads the user id again at click time instead of reusing the one
        // captured above.
        rechargeStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = DataInitialization.getInstance().getUserBean().id;
                mPresenter.getRechargeRecordList(userId);
            }
        });

        allocationStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = DataInitialization.getInstance().getUserBean().id;
                mPresenter.getAllocationRecordList(userId);
            }
        });

    }

    @Override
    public void showProgress() {
        // Shared loading indicator, separate from the two lists' own status views.
        ProgressUtil.showLoading(mContext, null);
    }

    @Override
    public void hideProgress() {
        ProgressUtil.hideLoading();
    }

    /**
     * Errors appear as an info toast and also close the loading indicator, so a failed call that
     * began with showProgress does not leave it open.
     */
    @Override
    public void onError(String msg) {
        Toasty.info(mContext, msg).show();
        ProgressUtil.hideLoading();
    }

    @Override
    public void onRechargeProgress() {
        rechargeStatusView.showLoading();
    }

    @Override
    public void onRechargeError() {
        rechargeStatusView.showError();
    }

    @Override
    public void onRechargeList(@NonNull List<RechargeRecrodBean> list) {
        // setNewData replaces the whole list. An empty list still switches the status view to
        // content, not to an empty state.
        rechargeRecordAdapter.setNewData(list);
        rechargeStatusView.showContent();
    }

    @Override
    public void onAllocationProgress() {
        allocationStatusView.showLoading();
    }

    @Override
    public void onAllocationError() {
        allocationStatusView.showError();
    }

    @Override
    public void onAllocation(@NonNull List<AllocationRecordBean> list) {
        allocationAdapter.setNewData(list);
        allocationStatusView.showContent();
    }

    @Override
    public void onCheckPayCode(String countCode, String countName) {
        hideProgress();
        MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(R.string.k_add_pic, null)
                .message(null, getString(R.string.k_add) + " " + countName + " " + getString(R.string.k_pic) + " " + getString(R.string.k_cut), null)
                .positiveButton(R.string.k_confirm, null, materialDialog -> {
                    mPresenter.usePayCode(countCode, DataInitialization.getInstance().getUserBean().id);
                    return null;
                })
                .negativeButton(R.string.k_cancel, null, null);
        dialog.show();
    }

    @Override
    public void onPayCode() {
        mPresenter.getUserInfo(DataInitialization.getInstance().getUserBean().id);
        Toasty.success(mContext, getString(R.string.k_add_success)).show();
    }

    /**
     * Maps a segment position to a scroll offset. Position 0 goes to x = 0, and any other position
     * goes to R.dimen.x320 in pixels, with the int cast cutting off the fraction (a dimension of
     * 480.5 px scrolls to 480). With a single segment, only position 0 can occur.
     */
    private SegmentedControlView.OnSegItemClickListener onSegItemClickListener = new SegmentedControlView.OnSegItemClickListener() {
        @Override
        public void onItemClick(SegmentedControlItem segmentedItem, int position) {
            if (position == 0) {
                horizontalScrollView.smoothScrollTo(0, 0);
            } else {
                horizontalScrollView.smoothScrollTo((int) getResources().getDimension(R.dimen.x320), 0);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * menu_pay supplies the item that onOptionsItemSelected handles as id_menu_item_pay.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The home id comes from the up arrow enabled in initView; pressing it closes the
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.id_menu_item_pay) {
            // An outside touch cannot cancel the options dialog. Its list has manual input at
            // index 0 and scan code at index 1, and inter is matched against these below.
            MaterialDialog dialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(R.string.k_options, null);
            dialog.cancelOnTouchOutside(false);
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.k_manually_input));
            items.add(getString(R.string.k_scan_code));
            DialogListExtKt.listItems(dialog, null, items, null, false, (materialDialog, inter, s) -> {
                if (inter == 0) {
                    // countCode is reset before the input dialog opens, so an earlier entry is
                    // neither prefilled nor sent again.
                    countCode = "";
                    MaterialDialog inputDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(R.string.k_ass_code, null);
                    inputDialog.cancelOnTouchOutside(false);
                    // The input callback copies the field's text into countCode, which the confirm
                    // handler below reads.
                    DialogInputExtKt.input(inputDialog,
                            null,
                            R.string.k_input_assigned,
                            countCode,
                            null,
                            1,
                            16,
                            true,
                            false,
                            (input, text) -> {
                                countCode = text.toString();
                                return null;
                            });

                    inputDialog.positiveButton(R.string.k_confirm, null, input -> {
                        // Sends the code to checkPayCode with the current user id, then closes the
                        // dialog without waiting for a result.
                        mPresenter.checkPayCode(countCode, DataInitialization.getInstance().getUserBean().id);

                        inputDialog.dismiss();
                        return null;
                    });

                    inputDialog.negativeButton(R.string.k_cancel, null, null);
                    inputDialog.show();
                } else if (inter == 1) {
                    // Without camera permission, EasyPermissions asks for it and the scanner opens
                    // later from onPermissionsGranted. With the permission, the scanner opens at
                    // once under request code 100.
                    String[] perms = {Manifest.permission.CAMERA};
                    if (!EasyPermissions.hasPermissions(WalletActivity.this, perms)) {
                        EasyPermissions.requestPermissions(WalletActivity.this,
                                "No camera permission",
                                REQUEST_CODE_QRCODE_PERMISSIONS,
                                perms);
                    } else {
                        Intent intent = new Intent(WalletActivity.this, QRCodeActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
                // The options dialog closes after either choice, once the next dialog or request
                // has started.
                dialog.dismiss();
                return null;
            });
            dialog.negativeButton(R.string.k_cancel, null, null);
            dialog.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for each QRCodeActivity launch in this class.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Only results that contain the cutcode: marker are used. The marker is removed
                // and the rest goes to checkPayCode, so "cutcode:AB12" becomes "AB12". Other scan
                // results are ignored.
                String context = data.getStringExtra("result");
                if (context.contains("cutcode:")){
                    String code = context.replace("cutcode:", "");
                    mPresenter.checkPayCode(code, DataInitialization.getInstance().getUserBean().id);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result on, so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the scanner when the granted list includes the camera permission, the only
        // permission this class requests.
        for (String permission : perms) {
            if (permission.contains(Manifest.permission.CAMERA)) {
                Intent intent = new Intent(WalletActivity.this, QRCodeActivity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
