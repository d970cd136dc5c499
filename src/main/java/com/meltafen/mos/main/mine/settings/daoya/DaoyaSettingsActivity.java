/*
 * Lets the user edit five stored daoya entries, each with a name and a numeric value, and pick one
 * as the active entry. initView builds the five rows from the cached UserBean held by
 * DataInitialization, and onResume marks the row that matches its checking number. Dialog edits
 * and selection taps arrive through the adapter's listener and go to DaoyaSettingsPresenter. Its
 * results come back through the View callbacks, which patch a single row or move the selection.
 * Apart from the checking number of a selection the server has taken, the cached UserBean is not
 * updated until save runs from the toolbar home button or the back key.
 */
package com.meltafen.mos.main.mine.settings.daoya;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.meltafen.hs_network_library.DefultRresult;
import com.meltafen.hs_network_library.bean.UserBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.data.DataInitialization;
import com.meltafen.mos.util.ProgressUtil;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DaoyaSettingsActivity extends BaseMvpActivity<DaoyaSettingsPresenter> implements DaoyaSettingsContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_daoya_settings_recyclerView)
    RecyclerView recyclerView;
    private DaoyaSettingsAdapter adapter;
    /**
     * newDaoyaName and newDaoyaValue hold the dialog's current text between the input callback and
     * the positive button, because the button lambda reads these fields rather than the dialog.
     */
    private String newDaoyaName;
    private String newDaoyaValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daoya_settings;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached here, so this must happen before any listener can
        // reach mPresenter.
        mPresenter = new DaoyaSettingsPresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText("刀压设置");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter starts with no data, and its list is filled by setNewData below.
        adapter = new DaoyaSettingsAdapter(R.layout.item_daoya_settings, null);
        adapter.setDaoyaSettingsListener(daoyaSettingsListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        UserBean bean = DataInitialization.getInstance().getUserBean();
        // The five rows are fixed. Row index 0 to 4 maps to daoya1/daoyaname1 through
        // daoya5/daoyaname5, and every row starts unselected.
        List<DaoyaSettingsBean> list = new ArrayList<>();
        list.add(new DaoyaSettingsBean("刀压一", bean.daoyaname1, "数值", bean.daoya1, false));
        list.add(new DaoyaSettingsBean("刀压二", bean.daoyaname2, "数值", bean.daoya2, false));
        list.add(new DaoyaSettingsBean("刀压三", bean.daoyaname3, "数值", bean.daoya3, false));
        list.add(new DaoyaSettingsBean("刀压四", bean.daoyaname4, "数值", bean.daoya4, false));
        list.add(new DaoyaSettingsBean("刀压五", bean.daoyaname5, "数值", bean.daoya5, false));
        adapter.setNewData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserBean bean = DataInitialization.getInstance().getUserBean();
        // checking is a 1-based row number, so checking 3 selects index 2, while 0 or anything
        // above 5 selects nothing. Rows that are already selected are not cleared here.
        for (int a = 0; a < adapter.getData().size(); a++) {
            if (bean.checking == a + 1) {
                adapter.getData().get(a).setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDaoyaName(DefultRresult rresult, String daoyaName, String rowNumber) {
        // rowNumber is the 1-based row number as a string, so "2" updates index 1. A non-numeric
        // rowNumber makes Integer.valueOf throw NumberFormatException.
        adapter.getData().get(Integer.valueOf(rowNumber) - 1).setDaoyaName(daoyaName);
        adapter.notifyItemChanged(Integer.valueOf(rowNumber) - 1);
    }

    @Override
    public void onDaoyaValue(DefultRresult rresult, String daoyaValue, String rowNumber) {
        adapter.getData().get(Integer.valueOf(rowNumber) - 1).setDaoyaValue(daoyaValue);
        adapter.notifyItemChanged(Integer.valueOf(rowNumber) - 1);
    }

    @Override
    public void onPlayDaoya(DefultRresult rresult, String daoyaName, String rowNumber) {
        // Makes the selection exclusive: only the row whose 1-based number equals rowNumber stays
        // selected. For example, rowNumber "4" leaves only index 3 selected. The cached checking
        // follows, so onResume marks this row and not the one selected before.
        DataInitialization.getInstance().getUserBean().checking = Integer.valueOf(rowNumber);
        for (int a = 0; a < adapter.getData().size(); a++) {
            if (a + 1 == Integer.valueOf(rowNumber)) {
                adapter.getData().get(a).setSelected(true);
            } else {
                adapter.getData().get(a).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBluetoothDaoya(int daoya, int position) {
        // position is a 0-based row index here and is sent as a 1-based string. The daoya
        // argument is not used; the row's own name and value are sent instead.
        mPresenter.setPlayDaoya(DataInitialization.getInstance().getUserBean().id,
                adapter.getData().get(position).getDaoyaName(),
                adapter.getData().get(position).getDaoyaValue(),
                String.valueOf(position + 1));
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
        // The loader is hidden before the toast, so an error also ends any progress that was shown
        // on subscribe.
        ProgressUtil.hideLoading();
        Toasty.error(mContext, error, 2000).show();
    }

    private DaoyaSettingsAdapter.DaoyaSettingsListener daoyaSettingsListener = new DaoyaSettingsAdapter.DaoyaSettingsListener() {

        @Override
        public void editDaoyaName(DaoyaSettingsBean bean, int position) {
            newDaoyaName = bean.getDaoyaName();
            // In this material-dialogs input call, the arguments after the hint are hint resource,
            // prefill, prefill resource, input type, max length, wait-for-positive-button and
            // allow-empty. Passing false for waiting makes the callback run on every edit, which
            // keeps newDaoyaName current.
            DialogInputExtKt.input(new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, "设置刀压名称")
                            .cancelable(false),
                    "刀压名称",
                    null,
                    newDaoyaName, null,
                    InputType.TYPE_CLASS_TEXT,
                    null,
                    false,
                    true,
                    (dialog, text) -> {
                        newDaoyaName = text.toString();
                        return null;
                    })
                    .negativeButton(null, "取消", null)
                    .positiveButton(null, "设置", dialog -> {
                        // The row is sent as position + 1, so the second row goes out as "2".
                        // This listener does not touch the row itself; the row changes in
                        // onDaoyaName.
                        mPresenter.setdaoyaName(DataInitialization.getInstance().getUserBean().id,
                                "K",
                                newDaoyaName,
                                String.valueOf(position + 1));
                        dialog.dismiss();
                        return null;
                    })
                    .show();
        }

        @Override
        public void editDaoyaValue(DaoyaSettingsBean bean, int position) {
            newDaoyaValue = bean.getDaoyaValue();
            // Same dialog shape as the name editor, but with number input and a maximum length of
            // 3, which fits the 0-999 hint.
            DialogInputExtKt.input(new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, "设置刀压数值")
                            .cancelable(false),
                    "数值(0-999)",
                    null,
                    newDaoyaValue, null,
                    InputType.TYPE_CLASS_NUMBER,
                    3,
                    false,
                    true,
                    (dialog, text) -> {
                        newDaoyaValue = text.toString();
                        return null;
                    })
                    .negativeButton(null, "取消", null)
                    .positiveButton(null, "设置", dialog -> {
                        mPresenter.setdaoyaValue(DataInitialization.getInstance().getUserBean().id,
                                "Y",
                                newDaoyaValue,
                                String.valueOf(position + 1));
                        dialog.dismiss();
                        return null;
                    })
                    .show();
        }

        @Override
        public void editSelected(int position) {
            // The row's value string is parsed to an int before sending; a row with no value
            // sends nothing. position is passed on as a 0-based index.
            String value = adapter.getData().get(position).getDaoyaValue();
            if (value != null && !value.isEmpty()) {
                mPresenter.setBluetoothKnifePressure(Integer.valueOf(value), position);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // save runs before finish, so edits reach the cached user when the user leaves by the
            // toolbar arrow.
            save();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key saves and then still falls through to super, which keeps the normal
            // back handling.
            save();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Writes the edited names, values and the selected entry back to the cached user.
    private void save() {
        List<DaoyaSettingsBean> list = adapter.getData();
        // Assumes at least five rows; with fewer, list.get throws IndexOutOfBoundsException.
        DaoyaSettingsBean bean1 = list.get(0);
        DataInitialization.getInstance().getUserBean().daoya1 = bean1.getDaoyaValue();
        DataInitialization.getInstance().getUserBean().daoyaname1 = bean1.getDaoyaName();
        DaoyaSettingsBean bean2 = list.get(1);
        DataInitialization.getInstance().getUserBean().daoya2 = bean2.getDaoyaValue();
        DataInitialization.getInstance().getUserBean().daoyaname2 = bean2.getDaoyaName();
        DaoyaSettingsBean bean3 = list.get(2);
        DataInitialization.getInstance().getUserBean().daoya3 = bean3.getDaoyaValue();
        DataInitialization.getInstance().getUserBean().daoyaname3 = bean3.getDaoyaName();
        DaoyaSettingsBean bean4 = list.get(3);
        DataInitialization.getInstance().getUserBean().daoya4 = bean4.getDaoyaValue();
        DataInitialization.getInstance().getUserBean().daoyaname4 = bean4.getDaoyaName();
        DaoyaSettingsBean bean5 = list.get(4);
        DataInitialization.getInstance().getUserBean().daoya5 = bean5.getDaoyaValue();
        DataInitialization.getInstance().getUserBean().daoyaname5 = bean5.getDaoyaName();
        // The first selected row wins and sets both daoya and the 1-based checking. If no row is
        // selected, both fields keep their old values.
        for (int a = 0; a < list.size(); a++) {
            DaoyaSettingsBean bean = list.get(a);
            if (bean.isSelected()) {
                DataInitialization.getInstance().getUserBean().daoya = bean.getDaoyaValue();
                DataInitialization.getInstance().getUserBean().checking = a + 1;
                break;
            }
        }
    }
}
