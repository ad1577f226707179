/*
 * Installs a RippleDrawable as a view's background from styled attributes, then routes that view's
 * touches and clicks through it. The host view calls onCreate first, forwards its touch events to
 * onTouchEvent, and registers this object as its click listener. onClick reads the background's
 * click delay and either posts this Runnable to the view's handler or runs it at once, and run
 * hands the click to the stored listener. The static cancelRipple works on any view tree and needs
 * no instance.
 */
package com.zalrorel.mylibrary.bentley.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalrorel.mylibrary.R;
import com.zalrorel.mylibrary.bentley.drawable.RippleDrawable;
import com.zalrorel.mylibrary.bentley.drawable.ToolbarRippleDrawable;
import com.zalrorel.mylibrary.bentley.utils.ViewUtil;

/**
 * The manager of view for ripple drawable.
 */
public final class RippleManager implements View.OnClickListener, Runnable {

    private View mView;
    private View.OnClickListener mClickListener;

    public RippleManager() {
    }

    public void onCreate(final View v, final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {

        // In the layout editor preview all setup is skipped, so mView stays unset and no
        // background is replaced.
        if (v.isInEditMode()) {
            return;
        }

        mView = v;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView, defStyleAttr, defStyleRes);

        // An rd_style reference takes priority: the drawable is built from that style resource and
        // rd_enable is not read. Only when no style is given does rd_enable=true build it from the
        // view's own attributes and default styles.
        final int rdStyleId = a.getResourceId(R.styleable.RippleView_rd_style, 0);

        RippleDrawable rd = null;

        if (rdStyleId != 0) {

            // The view's current background is handed to the builder as the ripple's background
            // drawable before the ripple replaces it.
            rd = new RippleDrawable.Builder(context, rdStyleId)
                    .backgroundDrawable(mView.getBackground())
                    .build();

        } else if (a.getBoolean(R.styleable.RippleView_rd_enable, false)) {

            rd = new RippleDrawable.Builder(context, attrs, defStyleAttr, defStyleRes)
                    .backgroundDrawable(mView.getBackground())
                    .build();
        }

        // Both attribute lookups are finished at this point, so the TypedArray can be recycled
        // before the background is set.
        a.recycle();

        if (rd != null) {
            ViewUtil.setBackground(mView, rd);
        }
    }

    public void setOnClickListener(final View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Only a RippleDrawable background takes part in touch handling; its onTouch result is
     * returned, and false in every other case.
     */
    public boolean onTouchEvent(final MotionEvent event) {

        final Drawable background = mView.getBackground();

        if (background instanceof RippleDrawable) {
            return ((RippleDrawable) background).onTouch(mView, event);
        }

        return false;
    }

    @Override
    public void onClick(final View v) {

        // Example: a background reporting 200 ms posts this Runnable, so the listener fires 200 ms
        // after the click; with a delay of 0, or when getHandler returns null, run is called
        // immediately.
        long delayTime = 0;

        final Drawable background = mView.getBackground();

        if (background instanceof RippleDrawable) {
            delayTime = ((RippleDrawable) background).getClickDelayTime();
        } else if (background instanceof ToolbarRippleDrawable) {
            delayTime = ((ToolbarRippleDrawable) background).getClickDelayTime();
        }

        if (delayTime > 0 && mView.getHandler() != null) {
            mView.getHandler().postDelayed(this, delayTime);
        } else {
            run();
        }
    }

    @Override
    public void run() {

        // The listener always receives the managed view, not the view passed to onClick.
        if (mClickListener != null) {
            mClickListener.onClick(mView);
        }
    }


    /**
     * Recursive: cancels the view's own ripple, then descends into each child, so calling it on a
     * root cancels ripples in the whole subtree.
     */
    public static void cancelRipple(final View v) {

        Drawable drawable = v.getBackground();

        if (drawable instanceof RippleDrawable) {

            final RippleDrawable rippleDrawable = (RippleDrawable) drawable;
            rippleDrawable.cancel();

        } else if (drawable instanceof ToolbarRippleDrawable) {

            final ToolbarRippleDrawable rippleDrawable = (ToolbarRippleDrawable) drawable;
            rippleDrawable.cancel();
        }

        if (v instanceof ViewGroup) {

            final ViewGroup parent = (ViewGroup) v;

            for (int i = 0, ii = parent.getChildCount(); i < ii; i ++) {
                cancelRipple(parent.getChildAt(i));
            }
        }
    }
}
