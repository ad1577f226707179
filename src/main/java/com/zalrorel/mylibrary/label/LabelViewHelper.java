package com.zalrorel.mylibrary.label;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

// TODO(issue 8)
public class LabelViewHelper {

    public LabelViewHelper(Context context, AttributeSet attrs, int defStyle) {
    }

    public void onDraw(Canvas canvas, int width, int height) {
    }

    public void setLabelHeight(View view, int value) { }
    public int getLabelHeight() { return 0; }
    public void setLabelDistance(View view, int value) { }
    public int getLabelDistance() { return 0; }
    public boolean isLabelVisual() { return false; }
    public void setLabelVisual(View view, boolean visual) { }
    public int getLabelOrientation() { return 0; }
    public void setLabelOrientation(View view, int value) { }
    public int getLabelTextColor() { return 0; }
    public void setLabelTextColor(View view, int color) { }
    public int getLabelBackgroundColor() { return 0; }
    public void setLabelBackgroundColor(View view, int color) { }
    public String getLabelText() { return null; }
    public void setLabelText(View view, String text) { }
    public int getLabelTextSize() { return 0; }
    public void setLabelTextSize(View view, int sp) { }
    public int getLabelTextStyle() { return 0; }
    public void setLabelTextStyle(View view, int style) { }
}
