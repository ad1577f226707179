/*
 * Holds the label's text, colours, sizes and corner, read from the LabelView attributes, and draws
 * the band when the owning view passes its canvas and size to onDraw. Each setter stores the new
 * value and invalidates the given view, so the next draw uses it. Height and distance are kept in
 * pixels; their getters and setters convert to and from dp, and the text size to and from sp,
 * rounding to whole units.
 */
package com.zalrorel.mylibrary.label;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.zalrorel.mylibrary.R;

/**
 * Draws a label as a diagonal band across one corner of the view it serves. Height and distance
 * are set in dp and the text size in sp; the attributes take any dimension.
 */
public class LabelViewHelper {

    // Values of the label_orientation enum.
    private static final int RIGHT_TOP = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int RIGHT_BOTTOM = 4;

    private final DisplayMetrics metrics;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private String text;
    private int textStyle;
    private int height;
    private int distance;
    private int orientation;
    private boolean visual;

    public LabelViewHelper(Context context, AttributeSet attrs, int defStyle) {
        metrics = context.getResources().getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyle, 0);
        text = a.getString(R.styleable.LabelView_label_text);
        // Without the attribute, the size is 12sp converted to pixels.
        textPaint.setTextSize(a.getDimension(R.styleable.LabelView_label_textSize, 12 * metrics.scaledDensity));
        textPaint.setColor(a.getColor(R.styleable.LabelView_label_textColor, 0xFFFFFFFF));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textStyle = a.getInt(R.styleable.LabelView_label_textStyle, Typeface.NORMAL);
        textPaint.setTypeface(Typeface.defaultFromStyle(textStyle));
        backgroundPaint.setColor(a.getColor(R.styleable.LabelView_label_backgroundColor, 0xFFFF5722));
        // Both default to 20dp, rounded to whole pixels.
        height = a.getDimensionPixelSize(R.styleable.LabelView_label_height, dp(20));
        distance = a.getDimensionPixelSize(R.styleable.LabelView_label_distance, dp(20));
        // The default of 1, and any value other than 2, 3 or 4, leaves the band at the left top
        // corner.
        orientation = a.getInt(R.styleable.LabelView_label_orientation, 1);
        visual = a.getBoolean(R.styleable.LabelView_label_visual, true);
        a.recycle();
    }

    public void onDraw(Canvas canvas, int width, int height) {
        if (!visual) {
            return;
        }
        // Saved here and restored at the end, so the view's later drawing is not rotated.
        canvas.save();
        // The band is laid out at the left top corner; other corners turn the canvas onto it.
        switch (orientation) {
            case RIGHT_TOP:
                // Turning 90 degrees about the right top corner runs the band's x axis down the
                // right edge and its y axis left along the top, which puts the band in that
                // corner.
                canvas.translate(width, 0);
                canvas.rotate(90);
                break;
            case RIGHT_BOTTOM:
                canvas.translate(width, height);
                canvas.rotate(180);
                break;
            case LEFT_BOTTOM:
                canvas.translate(0, height);
                canvas.rotate(270);
                break;
        }
        // The band is a quadrilateral between two lines across the corner, one at distance and one
        // at distance plus height along each axis. For example, distance 20 and height 20 px give
        // far 40 and the points (20,0), (40,0), (0,40), (0,20).
        int far = distance + this.height;
        path.reset();
        path.moveTo(distance, 0);
        path.lineTo(far, 0);
        path.lineTo(0, far);
        path.lineTo(0, distance);
        path.close();
        canvas.drawPath(path, backgroundPaint);
        if (text != null) {
            // The point on the band's middle line x+y=(distance+far)/2, halfway between the two
            // axes; with 20 and 40 it is (15,15).
            float center = (distance + far) / 4f;
            canvas.translate(center, center);
            // Bottom corners turn the text half a turn more so it never reads upside down.
            canvas.rotate(orientation == LEFT_BOTTOM || orientation == RIGHT_BOTTOM ? 135 : -45);
            // The y offset places the vertical middle of the text on the centre line of the band.
            canvas.drawText(text, 0, -(textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        canvas.restore();
    }

    private int dp(float value) {
        // For example, 20dp at density 2.75 gives 55 px.
        return Math.round(value * metrics.density);
    }

    public void setLabelHeight(View view, int value) {
        // value is taken as dp and stored in pixels for drawing.
        height = dp(value);
        view.invalidate();
    }

    public int getLabelHeight() {
        // Because of rounding, a value may not come back exactly: 55 px at density 2.75 reads as
        // 20, but a pixel attribute of 50 reads as 18.
        return Math.round(height / metrics.density);
    }

    public void setLabelDistance(View view, int value) {
        distance = dp(value);
        view.invalidate();
    }

    public int getLabelDistance() {
        return Math.round(distance / metrics.density);
    }

    public boolean isLabelVisual() {
        return visual;
    }

    public void setLabelVisual(View view, boolean visual) {
        this.visual = visual;
        view.invalidate();
    }

    public int getLabelOrientation() {
        return orientation;
    }

    public void setLabelOrientation(View view, int value) {
        orientation = value;
        view.invalidate();
    }

    public int getLabelTextColor() {
        return textPaint.getColor();
    }

    public void setLabelTextColor(View view, int color) {
        textPaint.setColor(color);
        view.invalidate();
    }

    public int getLabelBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public void setLabelBackgroundColor(View view, int color) {
        backgroundPaint.setColor(color);
        view.invalidate();
    }

    public String getLabelText() {
        return text;
    }

    public void setLabelText(View view, String text) {
        this.text = text;
        view.invalidate();
    }

    public int getLabelTextSize() {
        return Math.round(textPaint.getTextSize() / metrics.scaledDensity);
    }

    public void setLabelTextSize(View view, int sp) {
        // sp is scaled by scaledDensity; getLabelTextSize divides it back out and rounds.
        textPaint.setTextSize(sp * metrics.scaledDensity);
        view.invalidate();
    }

    public int getLabelTextStyle() {
        return textStyle;
    }

    public void setLabelTextStyle(View view, int style) {
        textStyle = style;
        // Typeface.defaultFromStyle gives the default family in the given style, such as BOLD or
        // ITALIC.
        textPaint.setTypeface(Typeface.defaultFromStyle(style));
        view.invalidate();
    }
}
