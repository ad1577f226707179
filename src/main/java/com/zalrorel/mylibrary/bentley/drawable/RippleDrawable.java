/*
 * Paints an optional background drawable and, after a touch-down, an expanding circle clipped to
 * the bounds. onTouch records the point and the start time. draw then works out the radius from
 * the elapsed uptime and invalidates itself each frame until the duration has passed, when the
 * start time goes back to -1. cancel stops the ripple early, and getClickDelayTime tells callers
 * how long to wait for the animation.
 */
package com.zalrorel.mylibrary.bentley.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrorel.mylibrary.R;

/**
 * Draws a kept background and, over it, a ripple that grows from the touch point until it covers
 * the bounds, then disappears.
 */
public class RippleDrawable extends Drawable {

    private final Drawable mBackground;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ripple length in milliseconds, from rd_rippleDuration and 300 by default; also returned as
     * the click delay.
     */
    private final long mDuration;

    private float mX;
    private float mY;
    // -1 while no ripple plays.
    private long mStartTime = -1;

    private RippleDrawable(Builder builder) {
        mBackground = builder.mBackground;
        mPaint.setColor(builder.mRippleColor);
        mDuration = builder.mDuration;
    }

    /**
     * Starts a ripple at the touch point on ACTION_DOWN. Returns false so the view still handles
     * the touch.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
            mStartTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
        return false;
    }

    public long getClickDelayTime() {
        return mDuration;
    }

    public void cancel() {
        mStartTime = -1;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBackground != null) {
            mBackground.draw(canvas);
        }
        if (mStartTime < 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        // Past the duration the state resets and nothing more is invalidated, which ends the frame
        // loop.
        if (elapsed >= mDuration) {
            mStartTime = -1;
            return;
        }
        Rect b = getBounds();
        // The farthest corner from the touch point, so the last frame covers the bounds.
        float dx = Math.max(mX - b.left, b.right - mX);
        float dy = Math.max(mY - b.top, b.bottom - mY);
        // Grows linearly up to the distance of the farthest corner. For example, with 100x50
        // bounds at the origin and a touch at (20,10), dx=80 and dy=40, so the full radius is
        // about 89.4; at 150 of 300 ms the radius is about 44.7.
        float radius = (float) Math.hypot(dx, dy) * elapsed / mDuration;
        canvas.save();
        // The full radius reaches past the nearer edges, so clipping keeps the circle inside the
        // bounds.
        canvas.clipRect(b);
        canvas.drawCircle(mX, mY, radius, mPaint);
        canvas.restore();
        // Asks for the next frame until the duration is over.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mBackground != null) {
            // Keeps the background drawn over the same area as the ripple.
            mBackground.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha reaches only the background; the ripple paint keeps the alpha of its own colour.
        if (mBackground != null) {
            mBackground.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        if (mBackground != null) {
            mBackground.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Translucent in every case, since the background may be absent and the ripple is drawn on
        // top of it.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {

        private Drawable mBackground;
        private int mRippleColor;
        private long mDuration;

        public Builder(Context context, int defStyleRes) {
            this(context.obtainStyledAttributes(defStyleRes, R.styleable.RippleDrawable));
        }

        public Builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            this(context.obtainStyledAttributes(attrs, R.styleable.RippleDrawable, defStyleAttr, defStyleRes));
        }

        private Builder(TypedArray a) {
            // The default ripple colour is black at alpha 0x33, about 20% opacity.
            mRippleColor = a.getColor(R.styleable.RippleDrawable_rd_rippleColor, 0x33000000);
            mDuration = a.getInt(R.styleable.RippleDrawable_rd_rippleDuration, 300);
            // The TypedArray is released once both values are read and must not be used
            // afterwards.
            a.recycle();
        }

        public Builder backgroundDrawable(Drawable drawable) {
            mBackground = drawable;
            return this;
        }

        public RippleDrawable build() {
            return new RippleDrawable(this);
        }
    }
}
