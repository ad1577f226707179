package com.zalrorel.crxplatform;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.zalrorel.crxplatform.contacts.ContactsFragment;
import com.zalrorel.crxplatform.news.NewsFragment;
import com.zalrorel.crxplatform.study.StudyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof NewsFragment);
        activity.findViewById(R.id.tab_study_tv).performClick();
        assertTrue(shown(activity) instanceof StudyFragment);
        activity.findViewById(R.id.tab_contacts_tv).performClick();
        assertTrue(shown(activity) instanceof ContactsFragment);
    }

    private static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
