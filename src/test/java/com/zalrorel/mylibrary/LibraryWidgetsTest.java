/*
 * Robolectric tests of three library widgets, run with native graphics so that drawing fills real
 * pixels. The title view's attributes and icon taps are checked, then the label button's corner
 * band and the ripple's touch, delayed click and cancel. Each widget is built from an AttributeSet
 * made by Robolectric. The draw helper measures and lays a view out at 200 by 200 px and renders
 * it into an ARGB bitmap whose pixels the tests read.
 */
package com.zalrorel.mylibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrorel.mylibrary.bentley.drawable.RippleDrawable;
import com.zalrorel.mylibrary.bentley.widget.RippleManager;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;
import com.zalrorel.mylibrary.label.LabelButtonView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryWidgetsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleViewShowsItsAttributesAndReportsTaps() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "News")
                .addAttribute(R.attr.rightText, "Save").addAttribute(R.attr.leftVisibility, "invisible").build();
        DefaultTitleView title = new DefaultTitleView(activity, attrs);
        activity.setContentView(title);
        TextView right = title.findViewById(R.id.default_right_text_tv);
        View left = title.findViewById(R.id.default_left_icon_iv);
        assertEquals("News", ((TextView) title.findViewById(R.id.default_title_text_tv)).getText().toString());
        assertEquals("Save", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        // leftVisibility set to invisible hides the left icon but keeps its space, while the right
        // text stays visible.
        assertEquals(View.INVISIBLE, left.getVisibility());
        final StringBuilder taps = new StringBuilder();
        title.setOnClickIconListener(new DefaultTitleView.OnClickIconListener() {
            @Override
            public void onClickRightIcon(View view) {
                // A question mark records a tap reported with the wrong view.
                taps.append(view == right ? "right " : "?");
            }

            @Override
            public void onClickLeftIcon(View view) {
                taps.append(view == left ? "left " : "?");
            }
        });
        left.performClick();
        // ButterKnife takes the next click only after the main looper has run.
        shadowOf(getMainLooper()).idle();
        right.performClick();
        assertEquals("left right ", taps.toString());
    }

    @Test
    public void readmeLabelButtonLooksLikeAButtonWithItsLabelOnTheCorner() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "报告")
                .addAttribute(R.attr.label_text, "NEW").addAttribute(R.attr.label_backgroundColor, "#FF5722")
                .addAttribute(R.attr.label_textColor, "#FFFFFF").addAttribute(R.attr.label_orientation, "right_top")
                .addAttribute(R.attr.label_distance, "12dp").addAttribute(R.attr.label_height, "16dp")
                .addAttribute(R.attr.label_textSize, "10sp").build();
        LabelButtonView button = new LabelButtonView(activity, attrs);
        assertNotNull(button.getBackground());
        // Masking with CENTER keeps only the gravity's centring bits.
        assertEquals(Gravity.CENTER, button.getGravity() & Gravity.CENTER);
        // The band crosses the right top corner between 12 and 28 px from it.
        Bitmap bitmap = draw(button);
        // On the 200 px wide bitmap, x 180 lies 20 px from the right edge, inside the band, so it
        // has the label colour; x 20 lies outside it.
        assertEquals(0xFFFF5722, bitmap.getPixel(180, 1));
        assertNotEquals(0xFFFF5722, bitmap.getPixel(20, 1));
    }

    @Test
    public void rippleViewRipplesOnTouchDelaysItsClickAndCancels() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.rd_enable, "true").build();
        View view = new View(activity, attrs);
        RippleManager manager = new RippleManager();
        manager.onCreate(view, activity, attrs, 0, 0);
        // The delay comes from the drawable, so the test follows whatever value it is given.
        long delay = ((RippleDrawable) view.getBackground()).getClickDelayTime();
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        activity.setContentView(parent);
        final int[] clicks = {0};
        view.setOnClickListener(manager);
        manager.setOnClickListener(v -> clicks[0]++);

        // A value of 0 is a fully transparent pixel, so before any touch the centre of the
        // background is empty.
        assertEquals(0, draw(view).getPixel(100, 100));
        // Holding for half the delay leaves the ripple in progress, so the centre pixel is drawn.
        touch(manager, delay / 2);
        assertNotEquals(0, draw(view).getPixel(100, 100));

        // The click listener must run only once the whole delay has passed: not after delay minus
        // 1 ms, but after 1 ms more.
        view.performClick();
        shadowOf(getMainLooper()).idleFor(delay - 1, TimeUnit.MILLISECONDS);
        assertEquals(0, clicks[0]);
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(1, clicks[0]);

        touch(manager, delay / 2);
        // Cancelling through the parent must clear the child's ripple at once.
        RippleManager.cancelRipple(parent);
        assertEquals(0, draw(view).getPixel(100, 100));
    }

    private static void touch(RippleManager manager, long holdMillis) {
        // The ACTION_DOWN lands at 100, 100, the centre of the 200 px view, and no ACTION_UP
        // follows.
        manager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(getMainLooper()).idleFor(holdMillis, TimeUnit.MILLISECONDS);
    }

    private static Bitmap draw(View view) {
        int size = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
