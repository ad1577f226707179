/*
 * Connects ChatActivity's fourteen annotated view fields to views found in the given source view
 * and later disconnects them. The constructor stores the activity, then resolves each id in turn,
 * casting the view to the field's declared type. unbind nulls those same fields and then drops the
 * activity reference. Bindings can be cleared only once: a second unbind call throws.
 */
package com.zalrorel.crxplatform.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrorel.crxplatform.R;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to tell that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread; source must already contain every listed id, otherwise construction
   * stops at the first missing view.
   */
  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the exception ButterKnife throws when the view is absent
    // or cannot be cast to the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", DefaultTitleView.class);
    target.btnEmojiconVisibility = Utils.findRequiredViewAsType(source, R.id.btnEmojiconVisibility, "field 'btnEmojiconVisibility'", ImageButton.class);
    target.btnMoreMessage = Utils.findRequiredViewAsType(source, R.id.btnMoreMessage, "field 'btnMoreMessage'", ImageButton.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnChatSend = Utils.findRequiredViewAsType(source, R.id.btnChatSend, "field 'btnChatSend'", Button.class);
    target.chatSentLl = Utils.findRequiredViewAsType(source, R.id.chat_sent_ll, "field 'chatSentLl'", LinearLayout.class);
    target.emojiconFrame = Utils.findRequiredViewAsType(source, R.id.emojiconFrame, "field 'emojiconFrame'", FrameLayout.class);
    target.imageMessageBtn = Utils.findRequiredViewAsType(source, R.id.imageMessageBtn, "field 'imageMessageBtn'", TextView.class);
    target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", GridLayout.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
    target.barBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'barBottom'", LinearLayout.class);
    // Lookups run in field order, so a failure here leaves the fields assigned above set and the
    // ones below unset.
    target.rvChatContentList = Utils.findRequiredViewAsType(source, R.id.rvChatContentList, "field 'rvChatContentList'", ListView.class);
    target.chatSwipeLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'chatSwipeLayout'", SwipeRefreshLayout.class);
    target.llMsgListParent = Utils.findRequiredViewAsType(source, R.id.llMsgListParent, "field 'llMsgListParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the null check and the field clearing act on one
    // consistent reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is nulled here, so adding a bound view means adding it
    // to both lists.
    target.toolbar = null;
    target.btnEmojiconVisibility = null;
    target.btnMoreMessage = null;
    target.etSendmessage = null;
    target.btnChatSend = null;
    target.chatSentLl = null;
    target.emojiconFrame = null;
    target.imageMessageBtn = null;
    target.llBtnContainer = null;
    target.more = null;
    target.barBottom = null;
    target.rvChatContentList = null;
    target.chatSwipeLayout = null;
    target.llMsgListParent = null;

    // Dropping the reference stops this binding from keeping the activity reachable and makes
    // later unbind calls throw.
    this.target = null;
  }
}
