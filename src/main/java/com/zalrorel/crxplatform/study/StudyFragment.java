/*
 * Shows a horizontal strip of study categories above a pager with one list page per category, and
 * keeps the two in step. onViewCreated starts the post request in initClassifyData and attaches
 * the strip adapter. A successful answer is turned into a tree by getRcTree, handed to the strip
 * adapter and used to build one StudyListFragment per top-level entry. A tap on the strip
 * (onClick) and a page change (MyFragmentPagerAdapter.finishUpdate) both highlight and recentre
 * the chosen item and store it in mCurClassifyIndex. Each checks that index first, so one does not
 * redo the other's work, and failures reach the retry button through the handler.
 */
package com.zalrorel.crxplatform.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseFragment;
import com.zalrorel.crxplatform.study.adaper.ClassfiyListAdapter;
import com.zalrorel.crxplatform.study.bean.ReportClass;
import com.zalrorel.crxplatform.study.fragment.StudyListFragment;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StudyFragment extends BaseFragment implements OnRecycleViewClickListener {
    Unbinder unbinder;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;

    @BindView(R.id.loading_pv)                      ProgressView          loadingPv;
    @BindView(R.id.request_empty_iv)                TextView              requestEmptyIv;//加载失败，空
    @BindView(R.id.loaded_failure_retry_btn)        TextView              loadedFailureRetryBtn;//重试

    private ClassfiyListAdapter mClassifyAdapter;
    /**
     * Replaced by a new list in initClassifyData and by the tree in onSuccess; the strip adapter
     * keeps the list it was given until updateItemsData is called.
     */
    private List<ReportClass> mClassifyDatas;//分类列表
    /**
     * Starts at 0 to match the strip adapter, which highlights position 0 on its first bind.
     */
    private int mCurClassifyIndex = 0;
    private int mCurPagerTab = 0;
    /**
     * The only message code the handler acts on.
     */
    private static final int COMPLETED = 0;
    /**
     * The handler is created with the fragment, so it posts to the looper of the thread that built
     * the fragment. onFailure and onEror go through it so the views are changed there, whatever
     * thread the callback runs on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A late answer may come after onDestroyView has unbound the views.
            if (msg.what == COMPLETED && getView() != null) {
                // Clears the loading, empty and retry views before showing the retry button alone.
                hideProgress();
                loadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_study, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Each view is hidden only if it is visible. The retry click calls this before a new request,
     * and the handler calls it before showing the retry button.
     */
    public void hideProgress() {
        if (loadingPv.getVisibility() == View.VISIBLE) {
            loadingPv.setVisibility(View.GONE);
        }
        if (requestEmptyIv.getVisibility() == View.VISIBLE) {
            requestEmptyIv.setVisibility(View.GONE);
        }
        if (loadedFailureRetryBtn.getVisibility() == View.VISIBLE) {
            loadedFailureRetryBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        toolbar.setLeftImageGone();
        loadedFailureRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgress();
                // Starts a fresh request and leaves the strip's current list in place until the
                // answer arrives.
                initClassifyData();
            }
        });
        initClassifyData();
        // The adapter gets the empty list that initClassifyData just set, so the strip fills only
        // when onSuccess calls updateItemsData.
        mClassifyAdapter = new ClassfiyListAdapter(getActivity(), mClassifyDatas);
        mClassifyAdapter.setmOnRecycleViewClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The centring sums in onClick and finishUpdate scroll along x, which relies on this
        // horizontal layout.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClassify.setLayoutManager(linearLayoutManager);
        rvClassify.setAdapter(mClassifyAdapter);

    }

    /**
     * Collects every entry whose fId equals the given id, then sets each one's children by
     * recursing with that entry's own id, so the flat list becomes a tree on the same objects. For
     * example, with A(id 2, fId 1), B(id 3, fId 2) and C(id 4, fId 1) and fId 1, the result is [A,
     * C], A's children are [B], and B and C get empty lists. Each level scans the whole list.
     */
    private List<ReportClass> getRcTree(List<ReportClass> allrc, int fId) {
        List<ReportClass> subrc = new ArrayList<>();
        for (ReportClass rc : allrc) {
            if (rc.getfId() == fId)
                subrc.add(rc);
        }
        // A leaf returns an empty list, never null, so every node gets a non-null child list.
        if (subrc.size() <= 0) {
            return subrc;
        }else {
            for (ReportClass rc : subrc) {
                rc.setChildreds(getRcTree(allrc, rc.getId()));
            }
        }

        return subrc;
    }

    /**
     * Posts with empty params. On success the category tree under fId 1 replaces the list and
     * rebuilds the pager; on a failure or an error answer the retry button is shown.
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
                // Goes through the handler so the retry button is changed on the handler's thread.
                Message msg = new Message();
                msg.what = COMPLETED;
                handler.sendMessage(msg);
            }


            @Override
            protected void onSuccess(Call call, Response response, List<ReportClass> reportClasses) {
                // The views are unbound once the view is gone, so the answer is dropped.
                if (getView() == null) {
                    return;
                }

                // Only entries under id 1 become strip items and pages; deeper levels travel as
                // children inside each entry.
                List<ReportClass> results = getRcTree(reportClasses, 1);

                mClassifyDatas = results;
                mClassifyAdapter.updateItemsData(results);
                // Pages are built in the same order as the strip items, so strip index i and page
                // i are the same category.
                List<Fragment> fragments = new ArrayList<>();
                for (int i = 0; i < mClassifyDatas.size(); i++) {
                    fragments.add(StudyListFragment.newInstance(mClassifyDatas.get(i)));

                }
                viewPager.setAdapter(new MyFragmentPagerAdapter(getFragmentManager(), fragments));
            }

            @Override
            protected void onResponse(Response response) {
                Log.i("", "");
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // An error answer is treated like a transport failure: the retry button is shown.
                Message msg = new Message();
                msg.what = COMPLETED;
                handler.sendMessage(msg);
            }

        }, params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why the handler and onSuccess check getView(); a
        // second unbind would throw.
        unbinder.unbind();
    }

    /**
     * 分类点击事件
     */
    @Override
    public void onClick(View v, int position) {
        // A tap on the item already highlighted does nothing.
        if (position == mCurClassifyIndex) {
            return;
        }
        TextView tvName = ButterKnife.findById(v, R.id.tv_name);
        ButterKnife.findById(v,R.id.line_bottom).setVisibility(View.VISIBLE);
        // The old item is rebound, and once position 0 has been bound the adapter draws it plain
        // with its line hidden.
        mClassifyAdapter.notifyItemChanged(mCurClassifyIndex);
        tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Set before setCurrentItem, so finishUpdate finds the pager already matching and returns
        // early.
        mCurClassifyIndex = position;
        rvClassify.smoothScrollToPosition(mCurClassifyIndex);
        //居中显示
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        int viewLeft = location[0];
        // Used as the item width in the centring sum, in place of the tapped view's measured
        // width.
        int keyViewWidth = 180;
        // Distance that centres a keyViewWidth-wide span. With screenWidth 1080 and viewLeft
        // 300, 540 - 90 - 300 = 150, and scrollBy(-150, 0) moves the item right to a left edge of
        // 450.
        int offset = screenWidth / 2 - keyViewWidth / 2 - viewLeft;
        rvClassify.scrollBy(-offset, 0);

        // Switches to the matching page because strip and pager share positions.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onLongClick(View v, int position) {

    }

    /**
     * Serves the pre-built fragments by position; getItem hands back the same instance from the
     * list on every call.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> listFragment;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
            super(fm);
            this.listFragment = listFragment;
        }

        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        public int getCount() {
            return listFragment.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {

            super.finishUpdate(container);
            // A difference from mCurClassifyIndex here means the page was changed by paging rather
            // than by a strip tap.
            int currentPosition = viewPager.getCurrentItem();
            if (currentPosition == mCurClassifyIndex) {
                return;
            }

            // Brings the tab into the strip; if it was off screen it may not have a view yet.
            rvClassify.smoothScrollToPosition(currentPosition);

            LinearLayoutManager manager = (LinearLayoutManager) rvClassify.getLayoutManager();

            int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            View v = manager.findViewByPosition(currentPosition);
            // A tab that is off screen has no view yet; the smooth scroll above brings it in.
            if (v != null) {
                int location[] = new int[2];
                v.getLocationOnScreen(location);
                int viewLeft = location[0];
                int keyViewWidth = 180;
                int offset = screenWidth / 2 - keyViewWidth / 2 - viewLeft;
                rvClassify.scrollBy(-offset, 0);

                TextView tvName = ButterKnife.findById(v, R.id.tv_name);
                ButterKnife.findById(v,R.id.line_bottom).setVisibility(View.VISIBLE);

                tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // The old item is rebound in plain colours and the index advances even when the new
            // item had no view to highlight.
            mClassifyAdapter.notifyItemChanged(mCurClassifyIndex);
            mCurClassifyIndex = currentPosition;

        }
    }


}
