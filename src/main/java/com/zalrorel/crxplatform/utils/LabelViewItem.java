package com.zalrorel.crxplatform.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// TODO(issue 4)
public class LabelViewItem extends View {

    public LabelViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabelText(String text) {
    }

    public void setLabelBackgroundColor(int color) {
    }
}
