/*
 * Chat screen that sets its layout and binds its views: title bar, emoji and more buttons, message
 * input, send button, the expandable extra panel and the message list inside a swipe layout. Only
 * onCreate is defined; no listeners, adapters or data are attached, so the fields just hold view
 * references for later use.
 */
package com.zalrorel.crxplatform.contacts.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;
    @BindView(R.id.btnEmojiconVisibility)
    ImageButton btnEmojiconVisibility;
    @BindView(R.id.btnMoreMessage)
    ImageButton btnMoreMessage;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btnChatSend)
    Button btnChatSend;
    @BindView(R.id.chat_sent_ll)
    LinearLayout chatSentLl;
    @BindView(R.id.emojiconFrame)
    FrameLayout emojiconFrame;
    @BindView(R.id.imageMessageBtn)
    TextView imageMessageBtn;
    @BindView(R.id.ll_btn_container)
    GridLayout llBtnContainer;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.bar_bottom)
    LinearLayout barBottom;
    @BindView(R.id.rvChatContentList)
    ListView rvChatContentList;
    @BindView(R.id.chat_swipe_layout)
    SwipeRefreshLayout chatSwipeLayout;
    @BindView(R.id.llMsgListParent)
    RelativeLayout llMsgListParent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must follow setContentView because the views are looked up in the activity's
        // content; the returned unbinder is discarded, so these fields are never cleared here.
        ButterKnife.bind(this);
    }
}
