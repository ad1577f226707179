/*
 * Robolectric test that MainActivity's bottom tabs swap the visible fragment and that its entry
 * views start the expected screens. shown flushes pending fragment transactions and then returns
 * the first visible fragment. nextStarted takes the next intent from the shadow activity's queue
 * of started activities.
 */
package com.zalrorel.crxplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.zalrorel.crxplatform.contacts.ContactsFragment;
import com.zalrorel.crxplatform.news.NewsFragment;
import com.zalrorel.crxplatform.news.PublicNewsListActivity;
import com.zalrorel.crxplatform.setting.activity.SetActivity;
import com.zalrorel.crxplatform.setting.activity.UserinfoActivity;
import com.zalrorel.crxplatform.study.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsFragmentAndEachEntryOpensItsScreen() {
        // setupActivity drives the activity through create, start and resume, so the first tab's
        // fragment is attached before the first check.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof NewsFragment);
        activity.findViewById(R.id.tab_study_tv).performClick();
        assertTrue(shown(activity) instanceof StudyFragment);
        activity.findViewById(R.id.tab_contacts_tv).performClick();
        assertTrue(shown(activity) instanceof ContactsFragment);

        activity.findViewById(R.id.main_public_tv).performClick();
        // Each click queues one intent, and each nextStarted call takes the next one from the
        // queue, in click order.
        assertEquals(PublicNewsListActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.main_userinfo_tv).performClick();
        assertEquals(UserinfoActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.main_set_tv).performClick();
        assertEquals(SetActivity.class.getName(), nextStarted(activity));
    }

    private static String nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static Fragment shown(MainActivity activity) {
        // Tab clicks may only queue a fragment transaction, so this applies it before isVisible is
        // read.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        // Null when no fragment is visible, which makes the instanceof checks fail.
        return null;
    }
}
