package com.zalrorel.crxplatform.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalrorel.crxplatform.R;

/**
 * A small tag: its text, centred in dark grey, on its background colour.
 */
public class LabelViewItem extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public LabelViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // textPrimary reads on both the white and the orange backgrounds the list uses.
        mPaint.setColor(getResources().getColor(R.color.textPrimary));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setLabelText(String text) {
        mText = text;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText != null) {
            float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(mText, getWidth() / 2f, baseline, mPaint);
        }
    }
}
