/*
 * Shows a contact list in an expandable list grouped by name key, with a side index for jumping
 * straight to a group. onCreateView inflates the layout and binds view fields through ButterKnife.
 * onViewCreated fills a fixed list of six sample contacts, wraps it in ContactListSortAdapter,
 * wires the click and index listeners, and then opens every group. Tapping any contact starts
 * ChatActivity. onDestroyView unbinds, which nulls the bound view fields.
 */
package com.zalrorel.crxplatform.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseFragment;
import com.zalrorel.crxplatform.contacts.UserBean.UserInfo;
import com.zalrorel.crxplatform.contacts.activity.ChatActivity;
import com.zalrorel.crxplatform.contacts.adapter.ContactListSortAdapter;
import com.zalrorel.mylibrary.bentley.widget.AssortView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;

import java.util.ArrayList;

public class ContactsFragment extends BaseFragment {

    /**
     * Holds the binding created in onCreateView; it must stay set until onDestroyView, where
     * unbind clears the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.listing_title_search_tv)
    TextView listingTitleSearchTv;
    @BindView(R.id.contact_friend_ev)
    ExpandableListView contactFriendEv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.assort_view)
    AssortView assortView;
    @BindView(R.id.loading_pv)
    ProgressView loadingPv;
    @BindView(R.id.request_empty_iv)
    TextView requestEmptyIv;
    @BindView(R.id.loaded_failure_retry_btn)
    TextView loadedFailureRetryBtn;


    private ContactListSortAdapter mAdapter;
    /**
     * The adapter receives this same list object, filled by initData before the adapter is built.
     */
    private ArrayList<UserInfo> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before initData appends to it, and it is filled before being passed
        // to the adapter, so the adapter starts with all six contacts.
        mList = new ArrayList<>();
        initData();
        mAdapter = new ContactListSortAdapter(getActivity(), mList);
        contactFriendEv.setAdapter(mAdapter);
        contactFriendEv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the header click, so ExpandableListView never toggles
                // the group; together with expandAll this keeps every group open.
                return true;
            }
        });
        contactFriendEv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Every contact opens the same chat screen, and no extra data about which contact
                // was tapped is put in the Intent.
                startActivity(new Intent(getActivity(), ChatActivity.class));
                return false;
            }
        });

        assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            @Override
            public void onTouchAssortListener(String key) {
                // The touched index key is mapped to its group position; a key with no contacts
                // gives -1 and leaves the selection unchanged.
                int position = mAdapter.getAssort().getHashList().indexOfKey(key);
                if (position != -1) {
                    contactFriendEv.setSelectedGroup(position);
                }
            }

            @Override
            public void onTouchAssortUP() {

            }
        });

        // Runs after setAdapter because the group count comes from the adapter; calling it earlier
        // would find no groups.
        expandAll();

    }

    private void initData() {
        UserInfo bean = new UserInfo();
        bean.setName("张三");
        UserInfo bean1 = new UserInfo();
        bean1.setName("李四");
        UserInfo bean2 = new UserInfo();
        bean2.setName("王五");
        UserInfo bean3 = new UserInfo();
        bean3.setName("赵六");
        UserInfo bean4 = new UserInfo();
        bean4.setName("刘强东");
        UserInfo bean5 = new UserInfo();
        bean5.setName("马云");
        mList.add(bean);
        mList.add(bean1);
        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean4);
        mList.add(bean5);
    }


    private void expandAll() {
        // One group per distinct key, so six contacts produce between one and six groups depending
        // on how their keys coincide.
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            contactFriendEv.expandGroup(i);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
