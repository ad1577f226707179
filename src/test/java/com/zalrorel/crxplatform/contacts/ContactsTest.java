/*
 * Robolectric tests of the contacts tab: the grouped list, the letter strip beside it, the keys
 * AssortTest gives to names, and opening a chat. openContacts builds MainActivity, switches to the
 * tab and runs pending main-looper work. rows joins the text of every flat adapter row, group or
 * child, with a space after each. touch presses and releases the strip at the height of one
 * letter.
 */
package com.zalrorel.crxplatform.contacts;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalrorel.crxplatform.MainActivity;
import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.contacts.UserBean.UserInfo;
import com.zalrorel.crxplatform.contacts.activity.ChatActivity;
import com.zalrorel.mylibrary.bentley.utils.sort.HashList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void contactsTabShowsEveryNameUnderItsOpenLetter() {
        ExpandableListView list = openContacts().findViewById(R.id.contact_friend_ev);
        // Group letters are followed by their names, so every group is shown expanded.
        String rows = "L 李四 刘强东 M 马云 W 王五 Z 张三 赵六 ";
        assertEquals(rows, rows(list));
        // Clicking the first group header leaves the rows unchanged, so the group does not
        // collapse.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(rows, rows(list));
    }

    @Test
    public void touchingTheStripSelectsTheLettersGroupOnlyWhenItHasOne() {
        Activity activity = openContacts();
        ExpandableListView list = activity.findViewById(R.id.contact_friend_ev);
        View strip = activity.findViewById(R.id.assort_view);
        touch(strip, 'W');
        // W is the third group, after L and M, so its group index is 2.
        assertEquals(2, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
        touch(strip, 'A');
        // A has no group, so touching it keeps the selection on group 2.
        assertEquals(2, ExpandableListView.getPackedPositionGroup(list.getSelectedPosition()));
    }

    @Test
    public void keysArePinyinOrLatinLettersWithTheRestLast() {
        List<UserInfo> users = new ArrayList<>();
        // The names start with a digit, a Latin letter and a Chinese character.
        for (String name : new String[]{"7号", "tom", "阿明"}) {
            users.add(new UserInfo());
            users.get(users.size() - 1).setName(name);
        }
        AssortTest assort = new AssortTest();
        assort.addAll(users);
        HashList<String, UserInfo> keys = assort.getHashList();
        // The Chinese name keys under A by its pinyin, the Latin one under T, and the digit-led
        // name falls to # at the end.
        assertEquals("A T #", keys.getKey(0) + " " + keys.getKey(1) + " " + keys.getKey(2));
    }

    @Test
    public void tappingAContactOpensTheChatScreen() {
        Activity activity = openContacts();
        ExpandableListView list = activity.findViewById(R.id.contact_friend_ev);
        // Flat position 6 is the name row under W (L, two names, M, one name, W, then the name).
        list.performItemClick(list.getChildAt(6), 6, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat screen is built from the captured intent to check its title bar.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("聊天", ((TextView) chat.findViewById(R.id.default_title_text_tv)).getText().toString());
        assertEquals(View.GONE, chat.findViewById(R.id.default_left_icon_iv).getVisibility());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    private static Activity openContacts() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_contacts_tv).performClick();
        // Runs the work the tab switch posted, so the list exists and is filled before the test
        // reads it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String rows(ExpandableListView list) {
        ListAdapter flat = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < flat.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row on each call; the cast
            // expects every row to be a TextView.
            rows.append(((TextView) flat.getView(i, null, list)).getText()).append(' ');
        }
        return rows.toString();
    }

    private static void touch(View strip, char letter) {
        // The strip is taken as 27 equal bands, A to Z and then #, and y is the middle of one
        // band. For example, W at index 22 gives height × 22.5 / 27, and A gives height × 0.5 /
        // 27.
        float y = strip.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
        long now = SystemClock.uptimeMillis();
        // The same x, 4, is used for both the down and the up event, so both land in the same
        // band.
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 4, y, 0));
        // Lets the selection that the touch posted run before the test asserts on it.
        shadowOf(getMainLooper()).idle();
    }
}
