/*
 * Shows report categories as a horizontal tab strip above a ViewPager with one
 * PubPhotoListFragment per category. On creation it fetches all categories, builds a tree with
 * getRcTree rooted at parent id 1, and fills both the tab adapter and the pager from the top
 * level. mCurClassifyIndex holds the selected tab and is kept in step from both sides: a tab tap
 * moves the pager, and a page change seen in finishUpdate scrolls and highlights the tab. Both
 * paths centre the chosen tab with the same screen-position arithmetic.
 */
package com.zalrorel.crxplatform.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseActivity;
import com.zalrorel.crxplatform.study.adaper.ClassfiyListAdapter;
import com.zalrorel.crxplatform.study.bean.ReportClass;
import com.zalrorel.crxplatform.study.fragment.PubPhotoListFragment;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PublicNewsListActivity extends BaseActivity implements OnRecycleViewClickListener, DefaultTitleView.OnClickIconListener {

    Unbinder unbinder;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;
    private List<ReportClass> mClassifyDatas;
    private ClassfiyListAdapter mClassifyAdapter;
    /**
     * Index of the highlighted tab and of the current page; it starts at 0, the first category.
     */
    private int mCurClassifyIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_news_list);
        ButterKnife.bind(this);
        initListeners();

        toolbar.setLeftImageVisable();
        toolbar.setOnClickIconListener(this);

        // Assigns an empty list to mClassifyDatas before the adapter below is built from it; the
        // response later replaces that list.
        initClassifyData();
        mClassifyAdapter = new ClassfiyListAdapter(this, mClassifyDatas);
        mClassifyAdapter.setmOnRecycleViewClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(manager);
        rvClassify.setAdapter(mClassifyAdapter);
    }

    //递归调用获取子目录
    private List<ReportClass> getRcTree(List<ReportClass> allData, int parentId) {
        List<ReportClass> datas = new ArrayList<>();
        for (ReportClass rc : allData) {
            if (rc.getfId() == parentId) {
                datas.add(rc);
            }
        }
        // A leaf returns an empty list, so every node gets a non-null children list.
        if (datas.size() <= 0) {
            return datas;
        }

        for (ReportClass rc : datas) {
            rc.setChildreds(getRcTree(allData, rc.getId()));
        }
        return datas;
    }

    /**
     * Sends no parameters, and only onSuccess updates the screen, so a failed request leaves the
     * tab strip and pager empty.
     */
    private void initClassifyData() {
        mClassifyDatas = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().postRequest("http://server.example/crx/reportclass/ydlistall", new BaseCallBack<List<ReportClass>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                Log.i("", "");
            }

            @Override
            protected void onFailure(Call call, IOException e) {

            }

            @Override
            protected void onResponse(Response response) {
                Log.i("", "");
            }

            @Override
            protected void onSuccess(Call call, Response response, List<ReportClass> tList) {
                // Only the top level of the tree, the entries whose fId is 1, becomes tabs and
                // pages.
                List<ReportClass> lisRc = getRcTree(tList, 1);
                mClassifyDatas = lisRc;
                mClassifyAdapter.updateItemsData(mClassifyDatas);

                // One page per tab in the same order, so a tab's position and its page's position
                // are the same index.
                List<Fragment> listfragment = new ArrayList<>();
                for (int i = 0; i < mClassifyDatas.size(); i++) {
                    PubPhotoListFragment fragment = PubPhotoListFragment.newInstance(mClassifyDatas.get(i));
                    listfragment.add(fragment);
                }
                viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), listfragment));
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Log.i("", "");
            }
        }, params);
    }

    /**
     * Serves the prebuilt fragment list by position; its size is the page count.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> listFragment;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
            super(fm);
            this.listFragment = listFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }


        /**
         * Runs after the pager has applied a page change. If the current page differs from
         * mCurClassifyIndex, the tab strip follows it; after a tab tap, onClick has already set
         * the index, so this returns early and the tab is not moved twice.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            int index = viewPager.getCurrentItem();
            if (index == mCurClassifyIndex) return;
            rvClassify.smoothScrollToPosition(index);
            LinearLayoutManager ll = (LinearLayoutManager) rvClassify.getLayoutManager();
            int screenW = getWindowManager().getDefaultDisplay().getWidth();
            View childView = ll.findViewByPosition(index);
            // A tab that is off screen has no view yet; the smooth scroll above brings it in.
            if (childView != null) {
                int[] leftXY = new int[2];
                childView.getLocationOnScreen(leftXY);

                // Moves the tab so that its left edge lands 60 px left of the screen centre.
                // Example: a screen width of 1080 and a tab left edge at 900 give moveOff = 540 -
                // 60 - 900 = -420, so scrollBy(420, 0) moves the tab's left edge to 480.
                int moveOff = screenW / 2 - 60 - leftXY[0];
                rvClassify.scrollBy(-moveOff, 0);


                TextView textView = childView.findViewById(R.id.tv_name);
                View line = childView.findViewById(R.id.line_bottom);
                line.setVisibility(View.VISIBLE);
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // Has the adapter rebind the previously selected tab before the index moves on.
            mClassifyAdapter.notifyItemChanged(mCurClassifyIndex);
            mCurClassifyIndex = index;

        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onClickLeftIcon(View view) {
        finish();
    }

    @Override
    public void onClickRightIcon(View view) {

    }

    /**
     * On a tab tap it highlights the tapped row directly, rebinds the old one, records the new
     * index, centres the tab as finishUpdate does, then switches the pager. Tapping the tab that
     * is already selected does nothing.
     */
    @Override
    public void onClick(View view, int position) {
        if (position == mCurClassifyIndex) return;
        TextView textView = view.findViewById(R.id.tv_name);
        View line = view.findViewById(R.id.line_bottom);
        line.setVisibility(View.VISIBLE);
        mClassifyAdapter.notifyItemChanged(mCurClassifyIndex);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));

        // Set before setCurrentItem, so finishUpdate sees no change and returns early.
        mCurClassifyIndex = position;
        rvClassify.smoothScrollToPosition(mCurClassifyIndex);
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        int[] leftXY = new int[2];
        view.getLocationOnScreen(leftXY);

        int moveOff = screenW / 2 - 60 - leftXY[0];
        rvClassify.scrollBy(-moveOff, 0);
        viewPager.setCurrentItem(position);
    }

    private void initListeners() {

    }

    /**
     * Starts the screen with no extras, since categories are fetched in onCreate.
     */
    public static void openActivity(final Context context) {
        Intent intent = new Intent(context, PublicNewsListActivity.class);
        context.startActivity(intent);
    }
}
