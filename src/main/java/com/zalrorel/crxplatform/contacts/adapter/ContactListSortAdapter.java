package com.zalrorel.crxplatform.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zalrorel.crxplatform.contacts.AssortTest;
import com.zalrorel.crxplatform.contacts.UserBean.UserInfo;

import java.util.List;

// TODO(issue 6)
public class ContactListSortAdapter extends BaseExpandableListAdapter {

    private final AssortTest assort = new AssortTest();

    public ContactListSortAdapter(Context context, List<UserInfo> list) {
    }

    public AssortTest getAssort() {
        return assort;
    }

    @Override public int getGroupCount() { return 0; }
    @Override public int getChildrenCount(int groupPosition) { return 0; }
    @Override public Object getGroup(int groupPosition) { return null; }
    @Override public Object getChild(int groupPosition, int childPosition) { return null; }
    @Override public long getGroupId(int groupPosition) { return groupPosition; }
    @Override public long getChildId(int groupPosition, int childPosition) { return childPosition; }
    @Override public boolean hasStableIds() { return false; }
    @Override public View getGroupView(int g, boolean e, View v, ViewGroup p) { return null; }
    @Override public View getChildView(int g, int c, boolean l, View v, ViewGroup p) { return null; }
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
}
