/*
 * Connects a DefaultTitleView to its inflated children. The constructor looks up each child by id,
 * casts it into the target's field, and gives the three clickable children listeners that call the
 * target's click methods. unbind reverses all of this and can run only once per binding.
 */
package com.zalrorel.mylibrary.customtitle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrorel.mylibrary.R;

public class DefaultTitleView_ViewBinding<T extends DefaultTitleView> implements Unbinder {

    protected T target;

    /**
     * Held separately so unbind can detach the listeners after the target's fields have been
     * cleared.
     */
    private View leftIconView;
    private View rightIconView;
    private View rightTextView;

    @UiThread
    public DefaultTitleView_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string names the field and method so that a missing id yields an error
        // saying which binding failed.
        View ivLeftIcon = Utils.findRequiredView(source, R.id.default_left_icon_iv, "field 'ivLeftIcon' and method 'onClickLeftIcon'");
        target.ivLeftIcon = Utils.castView(ivLeftIcon, R.id.default_left_icon_iv, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = ivLeftIcon;
        // A debouncing listener is used so a rapid repeat click does not call the target twice.
        ivLeftIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLeftIcon(view);
            }
        });

        View ivRightIcon = Utils.findRequiredView(source, R.id.default_right_icon_iv, "field 'ivRightIcon' and method 'onClickRightIcon'");
        target.ivRightIcon = Utils.castView(ivRightIcon, R.id.default_right_icon_iv, "field 'ivRightIcon'", ImageView.class);
        rightIconView = ivRightIcon;
        ivRightIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickRightIcon(view);
            }
        });

        // The title has no click handler, so lookup and cast happen in one call and no reference
        // is kept.
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.default_title_text_tv, "field 'tvTitleText'", TextView.class);

        View tvRightText = Utils.findRequiredView(source, R.id.default_right_text_tv, "field 'tvRightText' and method 'onClickRightText'");
        target.tvRightText = Utils.castView(tvRightText, R.id.default_right_text_tv, "field 'tvRightText'", TextView.class);
        rightTextView = tvRightText;
        tvRightText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The right text goes to onClickRightText, which reports it to the listener as a
                // right-icon click.
                target.onClickRightText(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeftIcon = null;
        target.ivRightIcon = null;
        target.tvTitleText = null;
        target.tvRightText = null;

        // Removing the listeners stops the views from calling into the target after unbinding.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;

        // Cleared last, so any later unbind call fails the check above.
        this.target = null;
    }
}
