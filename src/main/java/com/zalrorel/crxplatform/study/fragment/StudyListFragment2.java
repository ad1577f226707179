/*
 * Shows the first page of the user's photos for the class passed to newInstance, with at most a
 * single-row dropdown filter. The dropdown is built only when the first child class has no
 * children. Each load asks for page 1 with 7 rows, and showPhotos turns the answer into rows, an
 * empty marker or a retry button. The subtree id list comes from StudyListFragment.getAllSonNode.
 * There are no date filters, pull-to-refresh or load-more listeners here.
 */
package com.zalrorel.crxplatform.study.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseFragment;
import com.zalrorel.crxplatform.news.TestActivity;
import com.zalrorel.crxplatform.news.bean.Photo;
import com.zalrorel.crxplatform.study.adaper.StudyListAdapter;
import com.zalrorel.crxplatform.study.bean.DataBean;
import com.zalrorel.crxplatform.study.bean.ReportClass;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;
import com.zalrorel.crxplatform.utils.UserPreferences;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.bentley.widget.LoadMoreRecyclerView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.lib.concat.DropdownI;
import com.zalrorel.mylibrary.lib.ion.ViewInject;
import com.zalrorel.mylibrary.lib.ion.ViewUtils;
import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;
import com.zalrorel.mylibrary.lib.utils.DropdownUtils;
import com.zalrorel.mylibrary.lib.view.DropdownButton;
import com.zalrorel.mylibrary.lib.view.DropdownColumnView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only row clicks and single-row dropdown changes are handled.
 */
public class StudyListFragment2 extends BaseFragment implements OnRecycleViewClickListener, DropdownI.SingleRow {

    @BindView(R.id.home_list_view)
    LoadMoreRecyclerView homeListView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading_pv)
    ProgressView loadingPv;
    @BindView(R.id.request_empty_iv)
    TextView requestEmptyIv;
    @BindView(R.id.loaded_failure_retry_btn)
    TextView loadedFailureRetryBtn;
    @BindView(R.id.mask)
    View mask;
    @ViewInject(R.id.btn_report_class)
    @BindView(R.id.btn_report_class)
    DropdownButton btnReportClass;
    @ViewInject(R.id.dv_report_class)
    @BindView(R.id.dv_report_class)
    DropdownColumnView dvReportClass;
    Unbinder unbinder;
    private ReportClass reportClass;
    private StudyListAdapter mAdapter;
    private List<Photo> mDatas;
    /**
     * The id picked in the dropdown; null or "-1" means the whole subtree.
     */
    private String reportClassId;

    public static StudyListFragment2 newInstance(ReportClass reportClass) {
        StudyListFragment2 fragment = new StudyListFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reportClass", reportClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One layout is used whatever the depth of the class tree.
        View view = inflater.inflate(R.layout.fragment_study_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Relies on the arguments set by newInstance.
        reportClass = getArguments().getParcelable("reportClass");
        // The dropdown helpers are set up before dvReportClass is configured.
        DropdownUtils.initFragment(getActivity(), this, view, mask);
        ViewUtils.injectFragmentViews(this, view, mask);
        List<ReportClass> reportClasses = reportClass.getChildreds();
        if (reportClasses != null && reportClasses.size() > 0) {
            // A single row is shown only when the first child has no children. Deeper trees and
            // roots with no children get no dropdown, so requests use the whole subtree.
            if (reportClasses.get(0).getChildreds() == null || reportClasses.get(0).getChildreds().size() <= 0) {
                dvReportClass.setSingleRow(this).setSingleRowList(DataBean.getType(reportClasses), -1).setButton(btnReportClass).show();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStudyData();
        mAdapter = new StudyListAdapter(getActivity());
        mAdapter.setmOnRecycleViewClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeListView.setLayoutManager(linearLayoutManager);
        homeListView.setAdapter(mAdapter);
        mAdapter.addItems(mDatas);
    }

    /**
     * Loads the first page of the user's photos in the chosen class, or in the whole subtree when
     * none is chosen.
     */
    private void initStudyData() {
        loadingPv.setVisibility(View.VISIBLE);
        mDatas = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserPreferences.getUserId());
        // The same choice as in StudyListFragment, so a root with id 5 and no children sends "5,".
        params.put("reportclassId", reportClassId == null || "-1".equals(reportClassId) ? StudyListFragment.getAllSonNode(reportClass) : reportClassId);
        // Only the first page is ever requested.
        params.put("pageNo", "1");
        params.put("pageSize", "7");
        OkHttpManager.getInstance().postRequest("http://api.example/crx/photo/ydphotolist", new BaseCallBack<List<Photo>>() {
            @Override
            protected void OnRequestBefore(Request request) {
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // Network failures and error answers both become showPhotos(null), which shows the
                // retry button.
                showPhotos(null);
            }

            @Override
            protected void onSuccess(Call call, Response response, List<Photo> photos) {
                showPhotos(photos);
            }

            @Override
            protected void onResponse(Response response) {
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                showPhotos(null);
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }
        }, params);
    }

    /**
     * Replaces the rows with photos; null (a failure) keeps them and shows the retry button.
     */
    private void showPhotos(List<Photo> photos) {
        loadingPv.setVisibility(View.GONE);
        loadedFailureRetryBtn.setVisibility(photos == null ? View.VISIBLE : View.GONE);
        requestEmptyIv.setVisibility(photos != null && photos.isEmpty() ? View.VISIBLE : View.GONE);
        if (photos != null) {
            // A non-null list always replaces the rows. An empty list clears them and shows the
            // empty marker while the retry button stays hidden.
            mAdapter.clean();
            mAdapter.addItems(photos);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, so showPhotos must not run after this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view, int position) {
        // The position indexes the adapter's current rows, and the photo's id goes both into the
        // detail URL and into the second argument.
        Photo data = mAdapter.getData().get(position);
        TestActivity.openActivity(getActivity(), "http://api.example/crx/test/detail?id=" + data.getId(), data.getId() + "");
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onSingleChanged(DropdownItemObject item) {
        // A new choice reloads the first page with the new class id.
        reportClassId = item.getId() + "";
        initStudyData();
    }
}
