package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

// TODO(issue 4)
public class LoadMoreRecyclerView extends RecyclerView {

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
    }

    public void setOnRefreshEndListener(OnRefreshEndListener listener) {
    }

    public interface OnRefreshEndListener {
        void onEnd();
    }
}
