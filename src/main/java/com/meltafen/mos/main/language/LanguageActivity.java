/*
 * Lets the user pick an app language from a fixed list and applies it by restarting the app.
 * initView reads the stored code from the LanguageConfig preferences, builds the list and hands
 * the code to LanguageAdapter, which marks the matching row. Tapping a row changes only the
 * in-memory language field and the mark, and nothing is stored yet. The save menu item then writes
 * the code through LanguageUtil and relaunches the app, or just closes the screen when the choice
 * equals what is already stored.
 */
package com.meltafen.mos.main.language;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.mos.HSApplication;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.bean.IconKeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseMvpActivity<LanguagePresenter> implements LanguageContract.View {
    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;
    @BindView(R.id.id_language_recyclerView)
    RecyclerView recyclerView;
    private LanguageAdapter adapter;
    private String language;

    @Override
    protected void initView() {
        // The presenter is attached to this view here; it carries no language logic, and
        // everything below is done by the activity itself.
        mPresenter = new LanguagePresenter();
        mPresenter.attachView(this);
        toolbarTitle.setText(getString(R.string.k_language_settings));
        // The visible title comes from toolbarTitle, so the toolbar's own title is blanked.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Kept in a field because row taps overwrite it and the save handler compares it with the
        // stored value.
        language = getSaveLanguage();

        adapter = new LanguageAdapter(R.layout.item_language, getLanguageBeans());
        adapter.setLanguage(language);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The language in use, as LanguageUtil reads it; when nothing is stored that is the device's
     * language, so a first visit marks the row of the active language.
     */
    private String getSaveLanguage(){
        return LanguageUtil.getLanguage(HSApplication.getAppContext());
    }

    /**
     * Each bean pairs a flag icon, the label shown in the row and the code that gets stored and
     * later passed to Locale.forLanguageTag. A row is marked only when its value string equals the
     * stored code, and the order here is the display order.
     */
    private List<IconKeyValueBean> getLanguageBeans(){
        List<IconKeyValueBean> beanList = new ArrayList<>();
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_zh, "简体中文", "zh"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_en, "English", "en"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_es, "Español", "es"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_pt, "Português", "pt"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_br, "Brasil(Português)", "pt-rBR"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_de, "Deutsche", "de"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_fr, "Français", "fr"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_ru, "P\u0443\u0441\u0441\u043a\u0438\u0439", "ru"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_ar, "العربية", "ar"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_ja, "わぶん", "ja"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_uk, "українська", "uk"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_in, "Bahasa indonesia", "in"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_vi, "Tiếng Việt", "vi"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_ko, "한국어", "ko"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_th, "ไทย", "th"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_tr, "Türkçe", "tr"));
        beanList.add(new IconKeyValueBean(R.mipmap.ic_country_ms, "Melayu", "ms"));
        return beanList;
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The position indexes the adapter's own data, which is the list built by
            // getLanguageBeans.
            IconKeyValueBean bean = (IconKeyValueBean) adapter.getData().get(position);
            language = bean.getValue();
            // Moves the mark through the outer adapter field, not the callback parameter; the
            // choice is not persisted until save.
            LanguageActivity.this.adapter.setLanguage(language);
        }
    };


    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home){
            finish();
            return true;
        }else if (itemId == R.id.id_menu_item_save){
            // Compares against storage rather than the value read at startup. Example: stored en,
            // the user taps fr and then en again; the values are equal, so the screen closes
            // without a restart.
            String currentLanguage = getSaveLanguage();
            if (language.equals(currentLanguage)){
                finish();
            }else {
                changeLanguage(language);
                // Storing has to finish first, because restartApplication ends this process right
                // after launching the app again.
                restartApplication(mContext);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void changeLanguage(String language){
        LanguageUtil.setLanguage(mContext, language);
    }

    /**
     * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP and then kills the current
     * process, so a new process reads the stored language from scratch and every screen is rebuilt
     * with it. Nothing after this call runs.
     */
    public void restartApplication(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
