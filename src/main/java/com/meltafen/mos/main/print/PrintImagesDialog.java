/*
 * Shows a full-width dialog, 500 dp tall and anchored to the bottom of the screen, in which each
 * image category is a page of a ViewPager with a tab strip above it. Each NetImageClassBean read
 * from the arguments becomes one ImageFragment that receives the choice listener, and the tab
 * titles are read back from those fragments' beans. onCreate needs a list stored under "beans" in
 * the arguments, which the two-argument constructor provides. The window is sized in onStart,
 * after onCreateView has built the pages and tabs.
 */
package com.meltafen.mos.main.print;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.utils.Utils;
import com.meltafen.hs_network_library.bean.NetImageClassBean;
import com.meltafen.mos.R;
import com.meltafen.mos.main.home.HomeFargmentPagerAdapter;
import com.meltafen.mos.util.AnimationUtils;
import com.meltafen.mos.widget.magicindicator.MagicIndicator;
import com.meltafen.mos.widget.magicindicator.ViewPagerHelper;
import com.meltafen.mos.widget.magicindicator.buildins.UIUtil;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.meltafen.mos.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrintImagesDialog extends DialogFragment {

    private ViewPager viewPager;
    private MagicIndicator printImageIndicator;
    private HomeFargmentPagerAdapter fragmentAdapter;
    private CommonNavigatorAdapter indicatorAdapter;
    private List<NetImageClassBean> imageClassBeans;
    private PrintImageChoiceListener listener;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the stored Serializable must be a List of NetImageClassBean, and it
        // throws if no arguments were set at all.
        imageClassBeans = (List<NetImageClassBean>) getArguments().getSerializable("beans");
    }

    public PrintImagesDialog() {
    }

    /**
     * The beans go into the arguments as the caller's own list, so beans it adds later show too and
     * a system-recreated instance keeps them; the listener lives only in a field and is lacking then.
     */
    public PrintImagesDialog(List<NetImageClassBean> imageClassBeans, PrintImageChoiceListener listener){
        Bundle args = new Bundle();
        args.putSerializable("beans", (Serializable) imageClassBeans);
        setArguments(args);
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized here because the dialog window exists by now; gravity BOTTOM pins it to the lower
        // edge, and the transparent background leaves only the inflated layout visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 500 dp converted for the current density, for example 1500 pixels at density 3.
        wl.height = Utils.dp2px(getContext(),500);
        window.setAttributes(wl);
        window.setBackgroundDrawable (new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content view is set, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_view_print_image,container);

        viewPager = view.findViewById(R.id.id_print_image_viewpager);
        printImageIndicator  = view.findViewById(R.id.id_print_image_indicator);

        List<Fragment> fragments = new ArrayList<>();
        // One page per bean, in list order; an empty list gives a pager with no pages and no tabs.
        for (NetImageClassBean bean : imageClassBeans){
            ImageFragment imageFragment = new ImageFragment(bean,listener);
            fragments.add(imageFragment);
        }
        fragmentAdapter = new HomeFargmentPagerAdapter(getChildFragmentManager());
        fragmentAdapter.setmFragments(fragments);

        viewPager.setAdapter(fragmentAdapter);
        // Keeps every page alive at once, so switching tabs never recreates a fragment, at the
        // cost of holding all categories in memory.
        viewPager.setOffscreenPageLimit(fragments.size());

        initIndicator();

        AnimationUtils.slideToUp(view);

        return view;
    }

    private void initIndicator(){
        //顶部指示器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        // This adapter reads its count and titles from fragmentAdapter, so it must be created
        // after setmFragments has run.
        indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // Casts each page back to ImageFragment to read its bean's name; the list built in
                // onCreateView holds only ImageFragments, so the cast succeeds.
                simplePagerTitleView.setText(((ImageFragment) fragmentAdapter.getItem(index)).getBean().name);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.colorLightText));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorMain));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager, and ViewPagerHelper.bind below makes page
                        // swipes move the tab highlight.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context,4));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context,2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(context.getResources().getColor(R.color.colorMain));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(indicatorAdapter);
        printImageIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getContext(), 15));

        ViewPagerHelper.bind(printImageIndicator,viewPager);

    }
}
