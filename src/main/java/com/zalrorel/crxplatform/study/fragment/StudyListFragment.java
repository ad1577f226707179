/*
 * Shows a paged list of the current user's photos for the report class passed in through
 * newInstance. The list can be narrowed by a dropdown of subclasses and by a start and end date.
 * onCreateView picks a layout and a one- or two-row dropdown from the depth of the class tree.
 * onViewCreated wires the list and then loads page 1. Pull-to-refresh, reaching the list end, a
 * dropdown change, a date pick and retry each set mCurrPage and call initStudyData. Its callbacks
 * replace the rows for page 1 and append them for later pages.
 */
package com.zalrorel.crxplatform.study.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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
import com.zalrorel.crxplatform.utils.Utils;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fragment itself is the listener for row clicks, dropdown changes, pull-to-refresh, load-more
 * and the clicks on the date and retry views, so all of them end in initStudyData.
 */
public class StudyListFragment extends BaseFragment implements OnRecycleViewClickListener, DropdownI.SingleRow, DropdownI.DoubleRow, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener, View.OnClickListener {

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
    /**
     * Created by ButterKnife.bind in onCreateView and used only in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_report_class)
    LinearLayout llReportClass;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * The root class read from the arguments; getAllSonNode walks its tree when no subclass is
     * chosen.
     */
    private ReportClass reportClass;
    private StudyListAdapter mAdapter;
    private List<Photo> mDatas;
    /**
     * The id of the class picked in the dropdown. It stays null until a pick, and null or "-1"
     * makes the request cover the whole subtree of reportClass.
     */
    private String reportClassId;
    /**
     * The page number sent as pageNo. It starts at 1, refresh, dropdown and date changes set it
     * back to 1, and onEnd adds one.
     */
    private int mCurrPage = 1;

    //创建handler，因为在线程中操作UI
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // COMPLETED is posted only from onFailure. Progress is hidden first because
            // hideProgress would also hide the retry button.
            // A late answer may come after onDestroyView has unbound the views.
            if (msg.what == COMPLETED && getView() != null) {
                hideProgress();
                loadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * The only value of msg.what that the handler acts on.
     */
    private final static int COMPLETED = 0;

    /**
     * Stores the class under the key "reportClass", which onCreateView reads. The fragment's
     * arguments outlive re-creation of the fragment, so this is where the class must be passed.
     */
    public static StudyListFragment newInstance(ReportClass reportClass) {
        StudyListFragment fragment = new StudyListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reportClass", reportClass);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on newInstance having set the arguments; a fragment built any other way has none
        // here.
        reportClass = getArguments().getParcelable("reportClass");
        List<ReportClass> reportClasses = reportClass.getChildreds();
        View view;
        // Only the first child is checked. If it has children of its own, the two-level layout
        // with a double-row dropdown is used, for example a root whose first child holds further
        // classes.
        if (reportClasses != null && reportClasses.size() > 0 && reportClasses.get(0).getChildreds() != null && reportClasses.get(0).getChildreds().size() > 0) {
            view = inflater.inflate(R.layout.fragment_study_list2, container, false);
            unbinder = ButterKnife.bind(this, view);
            llReportClass.setVisibility(View.VISIBLE);
            btnReportClass.setVisibility(View.VISIBLE);
            // The dropdown helpers are set up with the mask before dvReportClass is configured and
            // shown.
            DropdownUtils.initFragment(getActivity(), this, view, mask);
            ViewUtils.injectFragmentViews(this, view, mask);
            dvReportClass.setDoubleRow(this).setSingleRowList(DataBean.getType(reportClasses), -1).setDoubleRowList(DataBean.getDouble(reportClasses), -1).setButton(btnReportClass).show();
        } else {
            view = inflater.inflate(R.layout.fragment_study_list, container, false);
            unbinder = ButterKnife.bind(this, view);
            // The children have no grandchildren here, so a single-row dropdown is enough.
            if (reportClasses != null && reportClasses.size() > 0) {
                llReportClass.setVisibility(View.VISIBLE);
                DropdownUtils.initFragment(getActivity(), this, view, mask);
                ViewUtils.injectFragmentViews(this, view, mask);
                dvReportClass.setSingleRow(this).setSingleRowList(DataBean.getType(reportClasses), -1).setButton(btnReportClass).show();
            } else {
                // With no children there is nothing to filter by, so reportClassId stays null and
                // every request sends the subtree list of the root alone.
                btnReportClass.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEndTime.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        loadedFailureRetryBtn.setOnClickListener(this);
        // The adapter must exist before onRefresh below, because the response callbacks and
        // hideProgress both use mAdapter.
        mAdapter = new StudyListAdapter(getActivity());
        mAdapter.setmOnRecycleViewClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeListView.setLayoutManager(linearLayoutManager);
        homeListView.setOnRefreshEndListener(this);
        homeListView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    /**
     * Builds a comma-separated id list for the request. It holds the node's own id, each leaf
     * child's id, and for each non-leaf child the result of recursing into it, so inner nodes
     * appear too and the string always ends with a comma. For example, root 1 with leaf 2 and
     * inner node 3 holding leaf 4 gives "1,2,3,4,". Children of a node marked leaf are never
     * visited.
     */
    static String getAllSonNode(ReportClass reportClass) {
        String result = reportClass.getId() + ",";
        List<ReportClass> reportClasses = reportClass.getChildreds();
        if (reportClasses != null && reportClasses.size() > 0) {
            for (int i = 0; i < reportClasses.size(); i++) {
                if (reportClasses.get(i).getIsLeaf() == 1)
                    result += reportClasses.get(i).getId() + ",";
                else
                    result += getAllSonNode(reportClasses.get(i));
            }
        }
        return result;
    }

    /**
     * Posts one page request built from mCurrPage, reportClassId and the two date texts. Each call
     * shows the loading view first.
     */
    private void initStudyData() {
        loadingPv.setVisibility(View.VISIBLE);
        mDatas = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + UserPreferences.getUserId());
        if (reportClassId == null || "-1".equals(reportClassId))
            params.put("reportclassId", getAllSonNode(reportClass));
        else
            params.put("reportclassId", reportClassId);
        params.put("pageNo", "" + mCurrPage);
        // The page size is fixed at 7 rows.
        params.put("pageSize", "7");
        // The dates are sent only once a date picker has filled them, as yyyy-MM-dd text.
        if (!TextUtils.isEmpty(tvStartTime.getText().toString()))
            params.put("startTime", tvStartTime.getText().toString());
        if (!TextUtils.isEmpty(tvEndTime.getText().toString()))
            params.put("endTime", tvEndTime.getText().toString());
        OkHttpManager.getInstance().postRequest("http://api.example/crx/photo/ydphotolist", new BaseCallBack<List<Photo>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                Log.i("", "");
            }

            // Failures do not touch the views here. They post COMPLETED to the handler, which
            // hides the progress and shows the retry button.
            @Override
            protected void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.what = COMPLETED;
                handler.sendMessage(message);
            }

            @Override
            protected void onSuccess(Call call, Response response, List<Photo> sourceByCategory) {
                // After onDestroyView the fragment has no view and the bound fields are null, so a
                // late answer is dropped.
                if (getView() == null) {
                    return;
                }
                // setLoading gets true only when this page returned rows.
                homeListView.setLoading(sourceByCategory != null && sourceByCategory.size() > 0);
                // hideProgress also hides the empty marker, so it must run before the marker is
                // shown below.
                hideProgress();
                // Page 1 replaces the rows, and later pages are appended to them.
                if (mCurrPage == 1) {
                    mAdapter.clean();
                    if (sourceByCategory == null || sourceByCategory.size() <= 0)
                        requestEmptyIv.setVisibility(View.VISIBLE);
                }
                mAdapter.addItems(sourceByCategory);
            }

            @Override
            protected void onResponse(Response response) {
                Log.i("", "");
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Same view check as onSuccess, then the same retry state that the handler shows
                // for failures.
                if (getView() == null) {
                    return;
                }
                hideProgress();
                loadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }

            @Override
            protected void inProgress(int progress, long total, int id) {
            }
        }, params);
    }

    /**
     * Resets every loading and status indicator: the refresh spinner, the adapter's loading row,
     * the progress view, the empty marker and the retry button. Callers that want the empty marker
     * or the retry button must show it after this call.
     */
    public void hideProgress() {
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (mAdapter.isShowLoading())
            mAdapter.setShowLoading(false);
        if (loadingPv.getVisibility() == View.VISIBLE)
            loadingPv.setVisibility(View.GONE);
        if (requestEmptyIv.getVisibility() == View.VISIBLE)
            requestEmptyIv.setVisibility(View.GONE);
        if (loadedFailureRetryBtn.getVisibility() == View.VISIBLE)
            loadedFailureRetryBtn.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, so code that runs later must check getView() first, as
        // the callbacks do.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view, int position) {
        // The position indexes the adapter's current data, so the detail page opens with that
        // photo's id both in the URL and as the second argument.
        Photo data = mAdapter.getData().get(position);
        TestActivity.openActivity(getActivity(), "http://api.example/crx/test/detail?id=" + data.getId(), data.getId() + "");
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * A new class restarts the list from page 1.
     */
    @Override
    public void onSingleChanged(DropdownItemObject item) {
        reportClassId = item.getId() + "";
        mCurrPage = 1;
        initStudyData();
    }

    @Override
    public void onDoubleChanged(DropdownItemObject item) {
        reportClassId = item.getId() + "";
        mCurrPage = 1;
        initStudyData();
    }

    /**
     * This dropdown event is ignored.
     */
    @Override
    public void onDoubleSingleChanged(DropdownItemObject item) {

    }

    @Override
    public void onRefresh() {
        mCurrPage = 1;
        initStudyData();
    }

    @Override
    public void onEnd() {
        // Shows the loading row and then asks for the next page. If that request fails, mCurrPage
        // stays advanced, so retry asks for the same page.
        mAdapter.setShowLoading(true);
        mCurrPage++;
        initStudyData();
    }

    @Override
    public void onClick(View view) {
        // The pickers open on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener onDateSetListener;
        DatePickerDialog datePickerDialog;
        switch (view.getId()) {
            case R.id.tv_start_time:
                // The old date is cleared before the picker opens. If the dialog is cancelled the
                // filter stays empty, but no reload happens until the next load.
                tvStartTime.setText("");
                onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The month from the picker counts from 0, so one is added and both parts
                        // are zero-padded; monthOfYear 2 and day 5 become "-03-05".
                        String month = "" + (monthOfYear + 1), day = "" + dayOfMonth;
                        if (monthOfYear + 1 < 10)
                            month = "0" + (monthOfYear + 1);
                        if (dayOfMonth < 10)
                            day = "0" + dayOfMonth;
                        tvStartTime.setText(year + "-" + month + "-" + day);
                        mCurrPage=1;
                        initStudyData();
                    }
                };
                datePickerDialog = new DatePickerDialog(this.getActivity(), onDateSetListener, year, monthOfYear, dayOfMonth);
                // The end date, parsed with the same pattern, is the latest date allowed, so the
                // start can't be after the end.
                if (!TextUtils.isEmpty(tvEndTime.getText().toString()))
                    datePickerDialog.getDatePicker().setMaxDate(Utils.getDate(tvEndTime.getText().toString(), "yyyy-MM-dd").getTime());
                datePickerDialog.show();
                break;
            case R.id.tv_end_time:
                tvEndTime.setText("");
                onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        String month = "" + (monthOfYear + 1), day = "" + dayOfMonth;
                        if (monthOfYear + 1 < 10)
                            month = "0" + (monthOfYear + 1);
                        if (dayOfMonth < 10)
                            day = "0" + dayOfMonth;
                        tvEndTime.setText(year + "-" + month + "-" + day);
                        mCurrPage=1;
                        initStudyData();
                    }
                };
                datePickerDialog = new DatePickerDialog(this.getActivity(), onDateSetListener, year, monthOfYear, dayOfMonth);
                // The start date is the earliest date allowed, so the end can't be before the
                // start.
                if (!TextUtils.isEmpty(tvStartTime.getText().toString()))
                    datePickerDialog.getDatePicker().setMinDate(Utils.getDate(tvStartTime.getText().toString(), "yyyy-MM-dd").getTime());
                datePickerDialog.show();
                break;
            case R.id.loaded_failure_retry_btn:
                // Asks again for the page that failed: page 1, or the next page to append.
                hideProgress();
                initStudyData();
                break;
        }
    }
}
