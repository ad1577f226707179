/*
 * Connects ContactsFragment's seven annotated view fields to views in its inflated layout and
 * later disconnects them. The constructor finds each id in the source view, casts it to the
 * field's type and assigns it. unbind nulls the same fields and then drops the fragment reference,
 * so a second unbind call fails.
 */
package com.zalrorel.crxplatform.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.bentley.widget.AssortView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If a required id is missing or has another type, ButterKnife throws and names the quoted
    // field in its message.
    target.listingTitleSearchTv = Utils.findRequiredViewAsType(source, R.id.listing_title_search_tv, "field 'listingTitleSearchTv'", TextView.class);
    target.contactFriendEv = Utils.findRequiredViewAsType(source, R.id.contact_friend_ev, "field 'contactFriendEv'", ExpandableListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.assortView = Utils.findRequiredViewAsType(source, R.id.assort_view, "field 'assortView'", AssortView.class);
    target.loadingPv = Utils.findRequiredViewAsType(source, R.id.loading_pv, "field 'loadingPv'", ProgressView.class);
    target.requestEmptyIv = Utils.findRequiredViewAsType(source, R.id.request_empty_iv, "field 'requestEmptyIv'", TextView.class);
    target.loadedFailureRetryBtn = Utils.findRequiredViewAsType(source, R.id.loaded_failure_retry_btn, "field 'loadedFailureRetryBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is reported as an error instead of quietly nulling fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listingTitleSearchTv = null;
    target.contactFriendEv = null;
    target.swipeRefreshLayout = null;
    target.assortView = null;
    target.loadingPv = null;
    target.requestEmptyIv = null;
    target.loadedFailureRetryBtn = null;

    // Clearing the reference also stops this binding from keeping the fragment reachable.
    this.target = null;
  }
}
