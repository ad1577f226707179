/*
 * A Button that draws a label over itself. All label state lives in a LabelViewHelper built from
 * the same attributes and default style as the button. onDraw paints the button first and then
 * lets the helper paint the label from the measured size. Each setter forwards its value together
 * with this view, and each getter returns the helper's value.
 */
package com.zalrorel.mylibrary.label;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * <per>
 * 类说明：这只是创建标签的按钮。提供多个属性方便修改
 * </per>
 */

public class LabelButtonView extends Button {
    // 此辅助类提供了许多功能，如设置文本，颜色等
    LabelViewHelper utils;

    public LabelButtonView(Context context) {
        this(context, null);
    }

    public LabelButtonView(Context context, AttributeSet attrs) {
        // Falls back to the platform button style, so the view looks like a plain Button when no
        // style is supplied.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LabelButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper receives the same attrs and defStyle, so label attributes set in XML are read
        // there.
        utils = new LabelViewHelper(context, attrs, defStyle);
    }

    /**
     * 在绘制时确定标签的位置
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The button is drawn before the label, so the label appears on top of its background and
        // text.
        super.onDraw(canvas);
        // Measured width and height are passed, giving the helper the view's size from the last
        // measure pass.
        utils.onDraw(canvas, this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * Each setter passes this view along with the value, while each getter returns the helper's
     * stored value unchanged.
     */
    public void setLabelHeight(int value) {
        utils.setLabelHeight(this, value);
    }

    public int getLabelHeight() {
        return utils.getLabelHeight();
    }

    public void setLabelDistance(int value) {
        utils.setLabelDistance(this, value);
    }

    public int getLabelDistance() {
        return utils.getLabelDistance();
    }

    public boolean isLabelVisual() {
        return utils.isLabelVisual();
    }

    public void setLabelVisual(boolean visual) {
        utils.setLabelVisual(this, visual);
    }

    public int getLabelOrientation() {
        return utils.getLabelOrientation();
    }

    public void setLabelOrientation(int value) {
        utils.setLabelOrientation(this, value);
    }

    public int getLabelTextColor() {
        return utils.getLabelTextColor();
    }

    public void setLabelTextColor(int color) {
        utils.setLabelTextColor(this, color);
    }

    public int getLabelBackgroundColor() {
        return utils.getLabelBackgroundColor();
    }

    public void setLabelBackgroundColor(int color) {
        utils.setLabelBackgroundColor(this, color);
    }

    public String getLabelText() {
        return utils.getLabelText();
    }

    public void setLabelText(String text) {
        utils.setLabelText(this, text);
    }

    public int getLabelTextSize() {
        return utils.getLabelTextSize();
    }

    public void setLabelTextSize(int sp) {
        utils.setLabelTextSize(this, sp);
    }

    public int getLabelTextStyle() {
        return utils.getLabelTextStyle();
    }

    public void setLabelTextStyle(int style) {
        utils.setLabelTextStyle(this, style);
    }
}
