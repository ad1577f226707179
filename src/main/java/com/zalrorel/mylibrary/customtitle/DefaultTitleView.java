/*
 * A title bar with a left icon, a centred title, and a right icon or right text, inflated from a
 * layout into this RelativeLayout. init binds the child views through ButterKnife and then applies
 * the XML attributes; the right icon and right text are made visible only when one of them is
 * given a value. The binding's click listeners call the onClick methods here, which forward to a
 * single OnClickIconListener.
 */
package com.zalrorel.mylibrary.customtitle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrorel.mylibrary.R;

/**
 * Description
 * <per>
 * 统一的标题栏：左侧图标，中间显示标题，右侧显示图标或文字
 * </per>
 */
public class DefaultTitleView extends RelativeLayout {

    /**
     * These fields are package-private and non-final because the binding class assigns them
     * directly.
     */
    @BindView(R.id.default_left_icon_iv)
    ImageView ivLeftIcon;
    @BindView(R.id.default_right_icon_iv)
    ImageView ivRightIcon;
    @BindView(R.id.default_title_text_tv)
    TextView tvTitleText;
    @BindView(R.id.default_right_text_tv)
    TextView tvRightText;

    private OnClickIconListener mOnClickIconListener;

    public DefaultTitleView(Context context) {
        this(context, null);
    }

    public DefaultTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Called by both style-taking constructors; binding must come first because the attribute code
     * below writes into these fields, which are null until bind runs. inflate with this as root
     * attaches the layout's views to this view and returns this, so the binding searches this
     * view.
     */
    private void init(Context context, AttributeSet attrs) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_default_title, this));

        // Zeros are passed for the default style arguments, so the defStyleAttr and defStyleRes
        // the constructor received are not used when reading these attributes.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DefaultTitleView, 0, 0);
        try {
            String title = ta.getString(R.styleable.DefaultTitleView_titleText);
            if (title != null)
                tvTitleText.setText(title);

            Drawable leftSrc = ta.getDrawable(R.styleable.DefaultTitleView_leftSrc);
            if (leftSrc != null) {
                ivLeftIcon.setImageDrawable(leftSrc);
            }

            Drawable rightSrc = ta.getDrawable(R.styleable.DefaultTitleView_rightSrc);
            if (rightSrc != null) {
                ivRightIcon.setImageDrawable(rightSrc);
                ivRightIcon.setVisibility(VISIBLE);
            }

            String rightText = ta.getString(R.styleable.DefaultTitleView_rightText);
            if (rightText != null) {
                tvRightText.setText(rightText);
                tvRightText.setVisibility(VISIBLE);
                // The right text is drawn with fake bold whenever it is set, here and in
                // setRightText alike.
                tvRightText.getPaint().setFakeBoldText(true);
            }

            // -1 is returned when leftVisibility is absent, so the left icon keeps its layout
            // visibility; any other value goes straight to setVisibility.
            int visibility = ta.getInt(R.styleable.DefaultTitleView_leftVisibility, -1);
            if (visibility != -1) {
                ivLeftIcon.setVisibility(visibility);
            }

        } catch (Exception e) {
            // invalid attribute values are ignored
        } finally {
            // In finally, so the array is recycled even when reading an attribute throws.
            ta.recycle();
        }
    }

    public void setOnClickIconListener(OnClickIconListener onClickListener) {
        mOnClickIconListener = onClickListener;
    }

    public void setTitleText(String title) {
        tvTitleText.setText(title);
    }

    public void setTitleText(int rid) {
        tvTitleText.setText(rid);
    }

    public void setLeftImageResource(int img) {
        ivLeftIcon.setImageResource(img);
    }

    /**
     * Makes the icon visible as well as setting its image, matching what the rightSrc attribute
     * does.
     */
    public void setRightImageResource(int img) {
        ivRightIcon.setVisibility(VISIBLE);
        ivRightIcon.setImageResource(img);
    }

    /**
     * Only the right text's enabled state changes; isRightEnabled reads it back, and the right
     * icon is unaffected.
     */
    public void setRightTextEnabled(boolean enable) {
        tvRightText.setEnabled(enable);
    }

    public boolean isRightEnabled() {
        return tvRightText.isEnabled();
    }

    public void setLeftImageGone() {
        ivLeftIcon.setVisibility(GONE);
    }

    public void setLeftImageVisable() {
        ivLeftIcon.setVisibility(VISIBLE);
    }

    /**
     * Shows the text and applies the same bold styling as the rightText attribute.
     */
    public void setRightText(String msg) {
        tvRightText.setVisibility(VISIBLE);
        tvRightText.setText(msg);
        tvRightText.getPaint().setFakeBoldText(true);
    }

    public void setRightIconGone() {
        ivRightIcon.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        tvRightText.setTextColor(color);
    }

    @OnClick(R.id.default_right_icon_iv)
    public void onClickRightIcon(View view) {
        // Clicks are ignored while no listener has been set.
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickRightIcon(view);
        }
    }

    @OnClick(R.id.default_left_icon_iv)
    public void onClickLeftIcon(View view) {
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickLeftIcon(view);
        }
    }

    /**
     * Reports the right text as onClickRightIcon. Listeners can only tell it from the icon by the
     * view passed in.
     */
    @OnClick(R.id.default_right_text_tv)
    public void onClickRightText(View view) {
        if (mOnClickIconListener != null) {
            mOnClickIconListener.onClickRightIcon(view);
        }
    }

    /**
     * Finishes the hosting activity only when this view's context is itself an Activity; any other
     * context does nothing.
     */
    public void onClickBack() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Left-icon clicks arrive in onClickLeftIcon, while both right-icon and right-text clicks
     * arrive in onClickRightIcon.
     */
    public interface OnClickIconListener {
        void onClickRightIcon(View view);

        void onClickLeftIcon(View view);
    }
}
