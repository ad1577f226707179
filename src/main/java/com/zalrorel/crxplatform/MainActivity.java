/*
 * Hosts three tab fragments in one container and opens three other screens. onCreate binds the
 * views, builds mTabs in the order that showTab and newTab share (0 news, 1 study, 2 contacts),
 * sends every click to onClick and shows tab 0. showTab finds each fragment by its "tab" + index
 * tag. It adds a fragment on first use and afterwards only shows or hides it, so switching tabs
 * never recreates one.
 */
package com.zalrorel.crxplatform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.contacts.ContactsFragment;
import com.zalrorel.crxplatform.news.NewsFragment;
import com.zalrorel.crxplatform.news.PublicNewsListActivity;
import com.zalrorel.crxplatform.setting.activity.SetActivity;
import com.zalrorel.crxplatform.setting.activity.UserinfoActivity;
import com.zalrorel.crxplatform.study.StudyFragment;

/**
 * The main screen: a tab bar that shows the news, study and contacts tabs one at a time, and the
 * entries to the public list, the user's info and the settings.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tab_news_tv)
    TextView tabNewsTv;
    @BindView(R.id.tab_study_tv)
    TextView tabStudyTv;
    @BindView(R.id.tab_contacts_tv)
    TextView tabContactsTv;
    @BindView(R.id.main_public_tv)
    TextView mainPublicTv;
    @BindView(R.id.main_userinfo_tv)
    TextView mainUserinfoTv;
    @BindView(R.id.main_set_tv)
    TextView mainSetTv;

    /**
     * Tab views by index: a view's position here is the index passed to showTab, and the array's
     * length bounds the loop there.
     */
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run first, because BaseActivity binds the @BindView fields inside
        // it; before this line all six fields are null and the array below would hold nulls.
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{tabNewsTv, tabStudyTv, tabContactsTv};
        for (View view : new View[]{tabNewsTv, tabStudyTv, tabContactsTv, mainPublicTv, mainUserinfoTv, mainSetTv}) {
            view.setOnClickListener(this);
        }
        showTab(0);
    }

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Shows the tab's fragment, adding it the first time, and hides the others, which keep their
     * views and state.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            // Example: the first showTab(1) finds tab0 (added by the showTab(0) in onCreate) and
            // hides it, finds no tab1 and adds a new StudyFragment, and skips tab2 because it was
            // never added.
            if (i == index && fragment == null) {
                transaction.add(R.id.main_content, newTab(i), "tab" + i);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new StudyFragment();
            case 2:
                return new ContactsFragment();
            // Index 0, and any index other than 1 or 2, builds the news tab.
            default:
                return new NewsFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.tab_news_tv:
                showTab(0);
                break;
            case R.id.tab_study_tv:
                showTab(1);
                break;
            case R.id.tab_contacts_tv:
                showTab(2);
                break;
            case R.id.main_public_tv:
                PublicNewsListActivity.openActivity(this);
                break;
            case R.id.main_userinfo_tv:
                UserinfoActivity.openActivity(this);
                break;
            case R.id.main_set_tv:
                SetActivity.openActivity(this);
                break;
        }
    }
}
