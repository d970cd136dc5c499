/*
 * Shows a list of country area codes for the user to pick, and returns the chosen code to the
 * calling screen. initView attaches a CountryPresenter and asks it for the list; the presenter
 * calls showCountryList, which sorts the codes, records where each leading character starts, and
 * fills the lists shared with CountryAdapter. A side letter bar scrolls the main list to a group.
 * A search box filters the same data into a second list that is visible only while the box has
 * focus. Tapping an item in either list finishes the screen with its code.
 */
package com.meltafen.mos.country;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.hs_network_library.bean.CountryCodeBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseMvpActivity;
import com.meltafen.mos.util.ProgressUtil;
import com.meltafen.mos.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryActivity extends BaseMvpActivity<CountryPresenter> implements CountryContract.View {

    @BindView(R.id.no_action_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_textView)
    TextView toolbarTitle;

    @BindView(R.id.id_country_recyclerView)
    RecyclerView countryRecyclerView;
    @BindView(R.id.id_search_recyclerView)
    RecyclerView searchRecyclerView;

    @BindView(R.id.id_locate_sidelatterbar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView letter_overlay;

    @BindView(R.id.et_search)
    TextView search_textView;
    @BindView(R.id.tv_search_cancel)
    TextView search_cancel;

    private CountryAdapter countryAdapter;
    private LinearLayoutManager countryLinearLayoutManager;
    private SearchAdapter searchAdapter;

    /**
     * Both lists are handed by reference to CountryAdapter in initView, so they are cleared and
     * refilled in place and never replaced.
     */
    private List<CountryCodeBean> countrys = new ArrayList<>();
    /**
     * Indexes in countrys where a new leading character begins; CountryAdapter shows a group
     * header at these positions.
     */
    private List<Integer> heads = new ArrayList<>();

    //list item click listener
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Reads the bean from whichever adapter was clicked, so the same listener serves the
            // full list and the filtered one. The area code goes back under the key countryCode
            // with RESULT_OK.
            CountryCodeBean bean = (CountryCodeBean) adapter.getData().get(position);

            Intent intent = new Intent();
            intent.putExtra("countryCode", bean.getAreacode());
            setResult(RESULT_OK,intent);

            finish();
        }
    };

    private SideLetterBar.OnLetterChangedListener onLetterChangedListener = new SideLetterBar.OnLetterChangedListener() {
        @Override
        public void onLetterChanged(String letter) {
            // Finds the first entry whose area code starts with the letter; with sorted codes 1,
            // 20, 44, the letter 4 gives position 2. If nothing matches, position stays 0 and the
            // list scrolls to the top. Each area code must be non-empty, since substring(0, 1)
            // throws on an empty string.
            int position = 0;
            for (int i = 0; i < countrys.size(); i++) {
                if (letter.equals(countrys.get(i).getAreacode().substring(0, 1).toUpperCase())) {
                    position = i;
                    break;
                }
            }
            countryLinearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    };

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        String searchStr = editable.toString();

        if (!TextUtils.isEmpty(searchStr)) {

            List<CountryCodeBean> searchList = getSearchCountrys(searchStr);
            searchAdapter.setNewData(searchList);

        } else {
            // An empty box clears the results by setting null data.
            searchAdapter.setNewData(null);
        }


    }

    @OnFocusChange(R.id.et_search)
    void editTextFocus(boolean isFocused) {
        if (isFocused) {
            searchRecyclerView.setVisibility(View.VISIBLE);
        } else {
            searchRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({ R.id.tv_search_cancel})
    void cancelSearch(View view) {
        // Clearing the text first runs afterTextChanged and empties the results; dropping focus
        // then hides the search list.
        search_textView.setText("");
        search_textView.clearFocus();
    }

    @Override
    protected void initView() {
        // The view must be attached before the request below, since the presenter's observer calls
        // back into it.
        mPresenter = new CountryPresenter();
        mPresenter.attachView(this);

        toolbarTitle.setText(getString(R.string.k_choose_country));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sideLetterBar.setOverlay(letter_overlay);
        sideLetterBar.setOnLetterChangedListener(onLetterChangedListener);

        countryAdapter = new CountryAdapter(R.layout.item_locate_list, heads, countrys);
        countryAdapter.setOnItemClickListener(onItemClickListener);
        countryLinearLayoutManager = new LinearLayoutManager(this);
        countryRecyclerView.setLayoutManager(countryLinearLayoutManager);
        countryRecyclerView.setAdapter(countryAdapter);

        // The search list starts with no data and is filled only from afterTextChanged.
        searchAdapter = new SearchAdapter(R.layout.item_defu_no_icon, null);
        searchAdapter.setOnItemClickListener(onItemClickListener);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchAdapter);

        mPresenter.getCountryCodeList();
    }

    /**
     * Case-sensitive substring match on area code or place name; the else-if keeps a bean from
     * being added twice when both match. Typing 86 matches both code 86 and code 886.
     */
    private List<CountryCodeBean> getSearchCountrys(String str) {
        List<CountryCodeBean> searchCountrys = new ArrayList<>();
        for (CountryCodeBean bean : countrys) {
            if (bean.getAreacode().contains(str)) {
                searchCountrys.add(bean);
            } else if (bean.getDifang().contains(str)) {
                searchCountrys.add(bean);
            }
        }
        return searchCountrys;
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
    public void showCountryList(List<CountryCodeBean> list) {
        ProgressUtil.hideLoading();
        List<String> navs = new ArrayList<>();

        // Plain string order, not numeric order: 1, 886 and 9 sort as 1, 886, 9, and 20 comes
        // before 3.
        Collections.sort(list, new Comparator<CountryCodeBean>() {
            @Override
            public int compare(CountryCodeBean cb1, CountryCodeBean cb2) {
                //此处区分大小写
                return cb1.getAreacode().compareTo(cb2.getAreacode());
            }
        });

        heads.clear();
        // heads and navs are built from the sorted list before it is copied into countrys, so the
        // indexes stay valid. For sorted codes 1, 20, 27, 44, heads becomes 0, 1, 3 and navs
        // becomes 1, 2, 4.
        for (int i = 0; i < list.size(); i++) {

            CountryCodeBean codeBean = list.get(i);

            if (!navs.contains(codeBean.getAreacode().substring(0, 1).toUpperCase())) {
                heads.add(i);
                navs.add(codeBean.getAreacode().substring(0, 1).toUpperCase());
            }
        }

        //side letter update
        sideLetterBar.setLetters(navs);

        //updata code list
        countrys.clear();
        countrys.addAll(list);
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String e) {
        ProgressUtil.hideLoading();
        Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the home button sets no result, so the caller gets the default cancelled
            // result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
