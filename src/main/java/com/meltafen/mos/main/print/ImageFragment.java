/*
 * Shows the images of one image class in a four-column grid and passes the tapped entry to a
 * choice listener. The class bean is stored in the fragment arguments and read back in initView,
 * which builds an ImageAdapter over the bean's images list and attaches the click handler.
 */
package com.meltafen.mos.main.print;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meltafen.hs_network_library.bean.NetImageClassBean;
import com.meltafen.mos.R;
import com.meltafen.mos.base.BaseFragment;
import com.meltafen.mos.widget.GridLayoutItemDecoration;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.id_recyclerView)
    RecyclerView recyclerView;
    private ImageAdapter adapter;

    private PrintImageChoiceListener listener;
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // The adapter holds strings, so this is the same entry the grid shows: a local path or
            // a name relative to the icon URL.
            String url = (String) adapter.getData().get(position);
            if(listener != null){
                listener.choicePrintImage(url);
            }
        }
    };

    /**
     * Public no-argument constructor for the system; getBean still needs arguments to have been
     * set.
     */
    public ImageFragment() {
    }

    /**
     * The bean goes into the arguments, so a fragment recreated by the system keeps it; the
     * listener lives only in a field and is lacking then, so taps are ignored.
     */
    public ImageFragment(NetImageClassBean bean,PrintImageChoiceListener listener){
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
        this.listener = listener;
    }

    public NetImageClassBean getBean() {
        // Throws NullPointerException when no arguments were set, as with the no-argument
        // constructor used on its own.
        return (NetImageClassBean) getArguments().getSerializable("bean");
    }
    @Override
    protected void initView(View view) {
        // The bean's images supply the grid.
        adapter = new ImageAdapter(R.layout.item_print_image,getBean().images);
        adapter.setOnItemClickListener(onItemClickListener);
        // The column count here and the span count passed to the decoration are both 4 and must
        // change together for the spacing to line up.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(4,(int) getResources().getDimension(R.dimen.x16),true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler;
    }
}
