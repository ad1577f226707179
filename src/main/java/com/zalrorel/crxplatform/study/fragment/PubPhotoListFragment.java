/*
 * Shows a paged list of published photos for one report class, filtered by a category dropdown and
 * by optional start and end dates. The report class tree arrives through the fragment arguments.
 * onCreateView picks a layout and dropdown shape from the depth of that tree, and onViewCreated
 * wires up the list and starts the first load. Pull to refresh, scrolling to the end, a dropdown
 * pick and a chosen date each reset or advance mCurrPage and then call initStudyData.
 * initStudyData posts the filters and either replaces the adapter's items (page 1) or appends to
 * them. Failures reach the UI through the handler, which shows the retry button.
 */
package com.zalrorel.crxplatform.study.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
 * Serves as the listener for its own adapter's item clicks, for dropdown changes, for the swipe
 * refresh, for the list's end of scroll, and for clicks on the two date fields and the retry
 * button.
 */
public class PubPhotoListFragment extends BaseFragment implements OnRecycleViewClickListener,DropdownI.SingleRow ,DropdownI.DoubleRow, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener, View.OnClickListener{

    @BindView(R.id.home_list_view)
    LoadMoreRecyclerView homeListView;
    @BindView(R.id.request_empty_iv)
    TextView requestEmptyIv;
    @BindView(R.id.loading_pv)
    ProgressView loadingPv;
    @BindView(R.id.loaded_failure_retry_btn)
    TextView loadedFailureRetryBtn;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    @ViewInject(R.id.btn_report_class)
    @BindView(R.id.btn_report_class)
    DropdownButton btnReportClass;
    @ViewInject(R.id.dv_report_class)
    @BindView(R.id.dv_report_class)
    DropdownColumnView dvReportClass;
    @BindView(R.id.ll_report_class)
    LinearLayout llReportClass;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Root of the category tree, read from the arguments in onCreateView; when no single category
     * is chosen, its ids go into the request.
     */
    private ReportClass reportClass;

    /**
     * 1-based page number sent as pageNo. Page 1 makes the success callback clear the adapter
     * before adding; any higher page appends.
     */
    private int mCurrPage = 1;
    private StudyListAdapter mAdapter;
    private List<Photo> mDatas;
    //作品类型
    private String reportClassId;

    /**
     * The what code that both failure callbacks put on their message, and the only one
     * handleMessage reacts to.
     */
    private static final int COMPLETED = 0;

    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment. It is the route by which request failures hide the progress views
     * and show the retry button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A late answer may come after onDestroyView has unbound the views.
            if (msg.what == COMPLETED && getView() != null) {
                hideProgress();
                loadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * The report class goes into the arguments under the key reportClass, which is the key
     * onCreateView reads back.
     */
    public static PubPhotoListFragment newInstance(ReportClass reportClass){
        PubPhotoListFragment pubPhotoListFragment = new PubPhotoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reportClass",reportClass);
        pubPhotoListFragment.setArguments(bundle);
        return pubPhotoListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        reportClass = getArguments().getParcelable("reportClass");
        List<ReportClass> reportidbeans = reportClass.getChildreds();
        View view;
        // Only the first child is checked: if it has children of its own, the tree is treated as
        // two levels deep and gets the two-row dropdown layout. Otherwise the plain layout is
        // used.
        if(reportidbeans != null && reportidbeans.size() > 0 && reportidbeans.get(0).getChildreds() != null && reportidbeans.get(0).getChildreds().size() > 0){
            view =  inflater.inflate(R.layout.fragment_study_list2, container, false);
            unbinder = ButterKnife.bind(this, view);
            llReportClass.setVisibility(View.VISIBLE);
            btnReportClass.setVisibility(View.VISIBLE);
            DropdownUtils.initFragment(getActivity(), this, view,mask);
            ViewUtils.injectFragmentViews(this, view,mask);
            // In two-level mode this fragment receives onDoubleChanged and onSingleChanged picks.
            // Both lists start with -1 passed as their selection.
            dvReportClass.setDoubleRow(this)
                    .setSingleRowList(DataBean.getType(reportidbeans),-1)
                    .setDoubleRowList(DataBean.getDouble(reportidbeans),-1)
                    .setButton(btnReportClass)
                    .show();

        }else{
            view =  inflater.inflate(R.layout.fragment_study_list, container, false);
            unbinder = ButterKnife.bind(this, view);
            // A one-level tree gets a single-row dropdown. A report class with no children hides
            // the dropdown button, so every request then sends the ids of the whole tree.
            if(reportidbeans != null && reportidbeans.size() > 0) {
                llReportClass.setVisibility(View.VISIBLE);
                DropdownUtils.initFragment(getActivity(), this, view, mask);
                ViewUtils.injectFragmentViews(this, view, mask);
                dvReportClass.setSingleRow(this)
                        .setSingleRowList(DataBean.getType(reportidbeans), -1)
                        .setButton(btnReportClass)
                        .show();
            }else{
                btnReportClass.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three views share onClick(View), which dispatches on the view id.
        tvEndTime.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        loadedFailureRetryBtn.setOnClickListener(this);
        mAdapter = new StudyListAdapter(getActivity());
        mAdapter.setmOnRecycleViewClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        homeListView.setLayoutManager(layoutManager);
        homeListView.setOnRefreshEndListener(this);
        homeListView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load runs here and not in onCreateView, because initStudyData and its
        // callbacks use mAdapter and homeListView, which are only set up above.
        onRefresh();
    }

    //获取所有子节点
    private String getAllSonNode(ReportClass reportClass){
        // Builds a comma-terminated id list with this node first, then walks the children in
        // order. For example, node 5 with leaf children 6 and 7 and a non-leaf child 8 that holds
        // leaf 9 yields "5,6,7,8,9,". The trailing comma is kept.
        String reportclassIds = reportClass.getId() + ",";
        List<ReportClass> reportClasses = reportClass.getChildreds();
        if(reportClasses != null && reportClasses.size() > 0){
            for (int i = 0; i < reportClasses.size(); i++) {
                // A leaf child adds only its own id; any other child recurses, and the recursion
                // adds that child's id before its descendants' ids.
                if(reportClasses.get(i).getIsLeaf() == 1){
                    reportclassIds = reportclassIds + reportClasses.get(i).getId() + ",";
                }else {
                    reportclassIds = reportclassIds + getAllSonNode(reportClasses.get(i));
                }
            }
        }
        return reportclassIds;
    }

    private void initStudyData() {
        // The full-screen progress stays visible until hideProgress runs from one of the
        // callbacks.
        loadingPv.setVisibility(View.VISIBLE);
        mDatas = new ArrayList<>();

        Map<String, String> param = new HashMap<>();
        // With no category picked yet, or with the id "-1", the request covers the root and every
        // descendant collected by getAllSonNode; otherwise it covers only the picked id.
        if(reportClassId == null || "-1".equals(reportClassId)){
            param.put("reportclassId",getAllSonNode(reportClass));
        }else{
            param.put("reportclassId",reportClassId);
        }
        // The page size is fixed at 7, and the same mCurrPage is resent on retry.
        param.put("pageNo", "" + mCurrPage);
        param.put("pageSize", "7");
        // Dates go out only when set, in the yyyy-MM-dd text written by the date pickers; a
        // cleared field drops that bound.
        if(!TextUtils.isEmpty(tvStartTime.getText().toString())){
            param.put("startTime",tvStartTime.getText().toString());
        }
        if(!TextUtils.isEmpty(tvEndTime.getText().toString())){
            param.put("endTime",tvEndTime.getText().toString());
        }
        OkHttpManager.getInstance().postRequest("http://photo-server.example/crx/photo/ydpubphotolist", new BaseCallBack<List<Photo>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                Log.i("", "");
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // Both failure paths post the same message instead of touching views directly, so
                // the retry button is shown from handleMessage.
                Message message = new Message();
                message.what = COMPLETED;
                handler.sendMessage(message);
            }

            @Override
            protected void onSuccess(Call call, Response response, List<Photo> photos) {
                // The views may already be unbound if the answer arrives after onDestroyView.
                if (getView() == null) {
                    return;
                }
                // Passes true only when this page brought items; a null or empty page passes
                // false.
                homeListView.setLoading(!(photos == null || photos.size() <= 0));
                hideProgress();
                // A first page replaces the list. The empty hint is set after hideProgress, which
                // would otherwise hide it again.
                if (mCurrPage == 1) {
                    mAdapter.clean();
                    if (photos == null || photos.size() <= 0) {
                        requestEmptyIv.setVisibility(View.VISIBLE);
                    }
                }
                // Later pages append to what the adapter already holds.
                mAdapter.addItems(photos);
            }

            @Override
            protected void onResponse(Response response) {
                Log.i("", "");
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                Message message = new Message();
                message.what = COMPLETED;
                handler.sendMessage(message);
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }
        }, param);
    }

    /**
     * Resets every loading and status view, each only if it is currently showing. It is called
     * before a result is applied, and before a retry.
     */
    public void hideProgress() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mAdapter.isShowLoading()) {
            mAdapter.setShowLoading(false);
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. After this, getView() is null, which is what the
        // callbacks check before touching views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v, int position) {
        // The position indexes the adapter's current data, and the photo id goes into the detail
        // page's query string.
        Photo photo = mAdapter.getData().get(position);
        TestActivity.openActivity(getActivity(),"http://photo-server.example/crx/test/detail?id="+photo.getId());

    }

    @Override
    public void onLongClick(View v, int position) {

    }

    @Override
    public void onSingleChanged(DropdownItemObject data) {
        // A new category always restarts from page 1, so the list is replaced rather than
        // appended.
        reportClassId = "" + data.getId();
        mCurrPage = 1;
        initStudyData();
    }

    @Override
    public void onDoubleChanged(DropdownItemObject data) {
        reportClassId = "" + data.getId();
        mCurrPage = 1;
        initStudyData();
    }

    @Override
    public void onDoubleSingleChanged(DropdownItemObject data) {

    }

    @Override
    public void onRefresh() {
        // Also fires for the initial load from onViewCreated.
        mCurrPage = 1;
        initStudyData();
    }

    @Override
    public void onEnd() {
        // The footer loader shows before the request. hideProgress clears it when the next page's
        // callback runs.
        mAdapter.setShowLoading(true);
        mCurrPage++;
        initStudyData();
    }

    @Override
    public void onClick(View v) {
        // Today's date is the initial selection of both pickers.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (v.getId()){
            case R.id.tv_start_time:
                // The field is cleared before the dialog opens, so cancelling the dialog leaves no
                // start date for the next request.
                tvStartTime.setText("");
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, so 1 is added, and single digits get a
                        // leading zero: month 2, day 5 becomes "03" and "05".
                        String monthStr = month + 1 + "";
                        String dayStr = dayOfMonth + "";
                        if (month + 1 < 10) {
                            monthStr = "0" + (month + 1);
                        }
                        if (dayOfMonth < 10) {
                            dayStr = "0" + dayOfMonth;
                        }
                        tvStartTime.setText(year + "-" + monthStr + "-" + dayStr);
                        // A new date bound restarts the list from page 1.
                        mCurrPage = 1;
                        initStudyData();
                    }
                }, year, month, day);
                // A start date cannot be later than a set end date. The end text is parsed with
                // the same yyyy-MM-dd pattern that the listener writes.
                if(!TextUtils.isEmpty(tvEndTime.getText().toString())){
                    startDatePickerDialog.getDatePicker().setMaxDate(Utils.getDate(tvEndTime.getText().toString(),"yyyy-MM-dd").getTime());
                }
                startDatePickerDialog.show();
                break;
            case R.id.tv_end_time:
                // The field is cleared before the dialog opens, so cancelling the dialog removes
                // the end date from the next request.
                tvEndTime.setText("");
                DatePickerDialog endDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,int dayOfMonth) {
                        String monthStr = month + 1 + "";
                        String dayStr = dayOfMonth + "";
                        if (month + 1 < 10) {
                            monthStr = "0" + (month + 1);
                        }
                        if (dayOfMonth < 10) {
                            dayStr = "0" + dayOfMonth;
                        }
                        tvEndTime.setText(year + "-" + monthStr + "-" + dayStr);
                        mCurrPage = 1;
                        initStudyData();
                    }
                }, year, month, day);
                // An end date cannot be earlier than a set start date.
                if(!TextUtils.isEmpty(tvStartTime.getText().toString())){
                    endDatePickerDialog.getDatePicker().setMinDate(Utils.getDate(tvStartTime.getText().toString(),"yyyy-MM-dd").getTime());
                }
                endDatePickerDialog.show();
                break;
            case R.id.loaded_failure_retry_btn:
                // Asks again for the page that failed: page 1, or the next page to append.
                hideProgress();
                initStudyData();
                break;
        }

    }
}
