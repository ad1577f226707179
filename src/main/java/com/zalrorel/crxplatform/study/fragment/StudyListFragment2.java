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
import com.zalrorel.crxplatform.news.bean.Photo;
import com.zalrorel.crxplatform.study.adaper.StudyListAdapter;
import com.zalrorel.crxplatform.study.bean.DataBean;
import com.zalrorel.crxplatform.study.bean.ReportClass;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;
import com.zalrorel.mylibrary.bentley.widget.LoadMoreRecyclerView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.lib.concat.DropdownI;
import com.zalrorel.mylibrary.lib.ion.ViewInject;
import com.zalrorel.mylibrary.lib.ion.ViewUtils;
import com.zalrorel.mylibrary.lib.pojo.DropdownItemObject;
import com.zalrorel.mylibrary.lib.utils.DropdownUtils;
import com.zalrorel.mylibrary.lib.view.DropdownButton;
import com.zalrorel.mylibrary.lib.view.DropdownColumnView;

import java.util.List;

/**
 * Single-row variant. It always inflates fragment_study_list and shows the dropdown only when the
 * first child class has no children of its own.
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
        View view = inflater.inflate(R.layout.fragment_study_list, container, false);
        // mask and the dropdown fields are null until bound, and they are passed on just below.
        unbinder = ButterKnife.bind(this, view);
        // The argument must be present. It is dereferenced without a null check a few lines down.
        reportClass = getArguments().getParcelable("reportClass");
        DropdownUtils.initFragment(getActivity(), this, view, mask);
        ViewUtils.injectFragmentViews(this, view, mask);
        List<ReportClass> reportClasses = reportClass.getChildreds();
        if (reportClasses != null && reportClasses.size() > 0) {
            // Only the first child is inspected to choose the single-row dropdown. If that child
            // has children, no dropdown list is set.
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
        // The layout manager is set before the adapter, so the list can lay out items as soon as
        // they are added.
        homeListView.setLayoutManager(linearLayoutManager);
        homeListView.setAdapter(mAdapter);
        mAdapter.addItems(mDatas);
    }

    private void initStudyData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onSingleChanged(DropdownItemObject item) {

    }
}
