/*
 * Draws 27 index letters in equal cells down its height and maps each touch's y position to a
 * cell. It sends the letter to the listener only when the cell changes, and a release or cancel to
 * onTouchAssortUP. The touched field holds the last reported cell, so further moves within one
 * letter stay silent.
 */
package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of the letters A to Z and #. Touching or sliding over it reports the letter
 * under the finger each time that letter changes; lifting the finger reports onTouchAssortUP.
 */
public class AssortView extends View {

    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener listener;
    private int touched = -1;

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / KEYS.length();
        // Centres each letter vertically in its cell; ascent is negative, so this offset puts the
        // middle of the glyph on the middle of the cell.
        float baseline = (cell - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < KEYS.length(); i++) {
            canvas.drawText(KEYS, i, i + 1, getWidth() / 2f, cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Reset so the next press reports its letter even when it is the same one as before.
            touched = -1;
            if (listener != null) {
                listener.onTouchAssortUP();
            }
            return true;
        }
        // Clamped to 0..26, so a finger dragged above or below the strip still picks A or #. For
        // example, with height 540 and y=45, 45*27/540=2.25 gives cell 2, the letter C.
        int index = Math.max(0, Math.min(KEYS.length() - 1, (int) (event.getY() * KEYS.length() / getHeight())));
        if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onTouchAssortListener(KEYS.substring(index, index + 1));
            }
        }
        return true;
    }

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String key);

        void onTouchAssortUP();
    }
}
