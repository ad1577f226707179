package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// TODO(issue 6)
public class AssortView extends View {

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
    }

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String key);

        void onTouchAssortUP();
    }
}
