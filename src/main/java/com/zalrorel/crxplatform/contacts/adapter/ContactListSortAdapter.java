/*
 * Feeds an ExpandableListView from an AssortTest that the constructor fills with the given
 * contacts. Every count and item is read back through assort.getHashList(): the group position is
 * the key index, and the child position is the index in that key's list. Group rows show the key
 * string and child rows show the contact's name.
 */
package com.zalrorel.crxplatform.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.contacts.AssortTest;
import com.zalrorel.crxplatform.contacts.UserBean.UserInfo;

import java.util.List;

/**
 * Contacts grouped by the letter AssortTest gives each name: a header row per letter, the names
 * under it.
 */
public class ContactListSortAdapter extends BaseExpandableListAdapter {

    /**
     * Created with the adapter and filled only in the constructor; getAssort hands out this same
     * instance, so callers can query or change the grouping the adapter reads.
     */
    private final AssortTest assort = new AssortTest();
    private final LayoutInflater inflater;

    public ContactListSortAdapter(Context context, List<UserInfo> list) {
        inflater = LayoutInflater.from(context);
        assort.addAll(list);
    }

    public AssortTest getAssort() {
        return assort;
    }

    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getKey(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id names a row only until
        // the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one; both row layouts must have a TextView as
        // their root, or this cast fails.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_contact_group, parent, false));
        view.setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_contact_child, parent, false));
        view.setText(((UserInfo) getChild(groupPosition, childPosition)).getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
