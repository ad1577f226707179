/*
 * Builds a dropdown from one or two side-by-side ListViews, each showing a row list it holds, and
 * toggles it from a button or a mask. setSingleRowList fills the first rows and sets the current
 * choice. setDoubleRowList holds every second-row entry, and onItemClick filters them by the
 * picked first row's id. A button or mask click runs onClick, which calls show to sync text and
 * checks before opening. A final pick goes through choose, which closes the column and calls the
 * listener. setButton and setSingleRowList must run before any click, since show and choose use
 * button and chosen.
 */
package com.zalrorel.mylibrary.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalrorel.mylibrary.R;
import com.zalrorel.mylibrary.lib.concat.DropdownI;
import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The list a DropdownButton opens: the first-row entries, led by "全部" (id -1, no selection), and
 * in the two-row form a second list of the entries under the first-row entry picked. It is closed
 * (gone) until the button is tapped; picking a choice closes it, puts the choice on the button and
 * reports it.
 */
public class DropdownColumnView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Backs the first list's adapter directly, so changes show only after notifyDataSetChanged,
     * which show calls.
     */
    private final List<DropdownItemObject> firstRows = new ArrayList<>();
    /**
     * Every second-row entry of every parent; never shown itself, only filtered into secondRows.
     */
    private final List<DropdownItemObject> allSecondRows = new ArrayList<>();
    /**
     * The second list's adapter data, rebuilt by listSecondRows each time a parent is picked or
     * shown.
     */
    private final List<DropdownItemObject> secondRows = new ArrayList<>();
    private final ListView firstList;
    private final ListView secondList;
    private DropdownI.SingleRow singleRow;
    /**
     * A non-null doubleRow is what switches onItemClick and choose to two-row behaviour.
     */
    private DropdownI.DoubleRow doubleRow;
    private DropdownButton button;
    private View mask;
    /**
     * Null until setSingleRowList runs; show and onClick read it without a check.
     */
    private DropdownItemObject chosen;

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        firstList = addList(firstRows);
        secondList = addList(secondRows);
        // Starts hidden, so the first list gets the full width until setDoubleRow shows this one.
        secondList.setVisibility(GONE);
    }

    private ListView addList(List<DropdownItemObject> rows) {
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The activated row layout together with single choice mode makes setItemChecked highlight
        // one row.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, rows));
        list.setOnItemClickListener(this);
        // Zero width with weight 1 splits the width equally between the visible lists.
        addView(list, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return list;
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        return this;
    }

    /**
     * Switches to the two-row form.
     */
    public DropdownColumnView setDoubleRow(DropdownI.DoubleRow doubleRow) {
        this.doubleRow = doubleRow;
        secondList.setVisibility(VISIBLE);
        return this;
    }

    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int selectedId) {
        firstRows.clear();
        // The leading row has id -1 and parentId -1. For example, with ids 3 and 5 and selectedId
        // 5, chosen is row 5; selectedId 9 falls back to this row.
        firstRows.add(new DropdownItemObject(-1, getContext().getString(R.string.dropdown_all), -1));
        firstRows.addAll(list);
        chosen = find(firstRows, selectedId, firstRows.get(0));
        return this;
    }

    /**
     * The second-row entries of every first-row entry; selectedId picks one when it is among them.
     */
    public DropdownColumnView setDoubleRowList(List<DropdownItemObject> list, int selectedId) {
        allSecondRows.clear();
        allSecondRows.addAll(list);
        // The fallback is the earlier choice, so call this after setSingleRowList; an id missing
        // from these entries keeps the first-row choice.
        chosen = find(allSecondRows, selectedId, chosen);
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        this.button = button;
        // The button and the mask share onClick, so either toggles the column.
        button.setOnClickListener(this);
        return this;
    }

    public void setMask(View mask) {
        this.mask = mask;
        mask.setOnClickListener(this);
    }

    /**
     * Puts the current choice on the button and marks it in the lists. It does not open the
     * column: the button does that.
     */
    public void show() {
        button.setText(chosen.text);
        // A second-row choice maps to its parent through parentId. For example, chosen id 12 with
        // parentId 3 gives first = row 3. If no parent matches, first stays chosen, its index is
        // -1 and the first list ends up unchecked.
        DropdownItemObject first = firstRows.contains(chosen) ? chosen : find(firstRows, chosen.parentId, chosen);
        // For the leading row, id -1, this lists the second-row entries whose parentId is -1.
        listSecondRows(first.id);
        check(firstList, firstRows.indexOf(first));
        // When chosen is a first-row entry its index here is -1, so check just clears the second
        // list.
        check(secondList, secondRows.indexOf(chosen));
        ((BaseAdapter) firstList.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The button and the mask: opens the column if closed, closes it if open.
     */
    @Override
    public void onClick(View v) {
        // The column counts as closed when it is GONE or INVISIBLE.
        boolean open = getVisibility() != VISIBLE;
        if (open) {
            // show runs before the column becomes visible, so it opens with the current choice
            // already marked.
            show();
        }
        setOpen(open);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A second-row click is always a final choice.
        if (parent == secondList) {
            choose(secondRows.get(position));
            return;
        }
        DropdownItemObject row = firstRows.get(position);
        // In the two-row form, the first-row pick is reported at once, its children are listed and
        // any stale check is cleared.
        if (doubleRow != null) {
            doubleRow.onDoubleSingleChanged(row);
            listSecondRows(row.id);
            secondList.clearChoices();
        }
        // A first-row pick is final in the single-row form, or when it has no children. For
        // example, row 3 with no entry whose parentId is 3 is chosen directly.
        if (doubleRow == null || secondRows.isEmpty()) {
            choose(row);
        }
    }

    private void choose(DropdownItemObject row) {
        chosen = row;
        button.setText(row.text);
        setOpen(false);
        // choose calls singleRow whenever doubleRow is null, so one of the two listeners must be
        // set before any pick.
        if (doubleRow != null) {
            doubleRow.onDoubleChanged(row);
        } else {
            singleRow.onSingleChanged(row);
        }
    }

    private void setOpen(boolean open) {
        setVisibility(open ? VISIBLE : GONE);
        // The mask is optional; without one only the column and the button change.
        if (mask != null) {
            mask.setVisibility(open ? VISIBLE : GONE);
        }
        // The button's selected state mirrors whether the column is open.
        button.setSelected(open);
    }

    private void listSecondRows(int parentId) {
        secondRows.clear();
        for (DropdownItemObject row : allSecondRows) {
            // Matching entries keep the order they have in allSecondRows.
            if (row.parentId == parentId) {
                secondRows.add(row);
            }
        }
        ((BaseAdapter) secondList.getAdapter()).notifyDataSetChanged();
    }

    private static void check(ListView list, int position) {
        list.clearChoices();
        // A negative position, meaning the row was not found, leaves nothing checked.
        if (position >= 0) {
            list.setItemChecked(position, true);
        }
    }

    /**
     * Returns the first row with that id in list order, so later duplicates are never returned.
     */
    private static DropdownItemObject find(List<DropdownItemObject> rows, int id, DropdownItemObject otherwise) {
        for (DropdownItemObject row : rows) {
            if (row.id == id) {
                return row;
            }
        }
        return otherwise;
    }
}
