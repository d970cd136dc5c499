// Stand-in for MultipleStatusView (com.classic.common): not served; switches between the XML children, a loading spinner and a tap-to-retry error view.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {
    private View loadingView;
    private TextView errorView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Unlike the library, which inflates its loading and error views from layouts set by XML
     * attributes or its own defaults, this stub builds a plain ProgressBar here and a fixed-text
     * TextView on first use, ignoring any such attributes.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(-2, -2, Gravity.CENTER));
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setText("Loading failed, tap to retry");
            errorView.setGravity(Gravity.CENTER);
            errorView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            });
            addView(errorView, new LayoutParams(-1, -1));
        }
        show(errorView);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    // The XML children are the content: shown when shown is null, hidden otherwise.
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean status = child == loadingView || child == errorView;
            child.setVisibility((status ? child == shown : shown == null) ? VISIBLE : GONE);
        }
    }
}
