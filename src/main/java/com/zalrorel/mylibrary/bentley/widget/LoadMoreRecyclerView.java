package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Calls OnRefreshEndListener.onEnd once when a scroll shows the last row while loading is on;
 * loading then stays off until setLoading(true).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private boolean mLoading;
    private OnRefreshEndListener mOnRefreshEndListener;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void setOnRefreshEndListener(OnRefreshEndListener listener) {
        mOnRefreshEndListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!mLoading || mOnRefreshEndListener == null || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last != NO_POSITION && last == getAdapter().getItemCount() - 1) {
            mLoading = false;
            // RecyclerView also calls onScrolled from its layout pass, where adapter changes are lost.
            post(new Runnable() {
                @Override
                public void run() {
                    mOnRefreshEndListener.onEnd();
                }
            });
        }
    }

    public interface OnRefreshEndListener {
        void onEnd();
    }
}
