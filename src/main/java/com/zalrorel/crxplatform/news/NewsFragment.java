/*
 * Shows a news screen with a picture slider fed by one request and a paged list of photo items fed
 * by another, plus pull-to-refresh, load-more and a retry button when the list request fails.
 * initDatas fetches the page held in mCurrPage: onRefresh resets it to 1, onEnd advances it, and
 * the success callback clears the adapter only for page 1 before appending. Each list and slider
 * callback that touches views checks getView() first, so bound views are not used after
 * onDestroyView has unbound them. hideProgress is the shared reset for all loading indicators, and
 * the handler shows the retry button after a failure.
 */
package com.zalrorel.crxplatform.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.base.BaseFragment;
import com.zalrorel.crxplatform.study.adaper.StudyListAdapter;
import com.zalrorel.crxplatform.news.bean.News;
import com.zalrorel.crxplatform.news.bean.Photo;
import com.zalrorel.crxplatform.utils.OnRecycleViewClickListener;
import com.zalrorel.crxplatform.utils.okhttputils.BaseCallBack;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;
import com.zalrorel.mylibrary.bentley.widget.LoadMoreRecyclerView;
import com.zalrorel.mylibrary.bentley.widget.ProgressView;
import com.zalrorel.mylibrary.customtitle.DefaultTitleView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewsFragment extends BaseFragment implements OnRecycleViewClickListener, View.OnClickListener , AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnRefreshEndListener {
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    DefaultTitleView toolbar;
    @BindView(R.id.lv_news)
    LoadMoreRecyclerView lvNews;
    private StudyListAdapter mAdapter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private List<Photo> mDatas;
    @BindView(R.id.gsjj_tx)
    TextView txGsjj;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.loading_pv)
    ProgressView loadingPv;
    @BindView(R.id.loaded_failure_retry_btn)
    TextView loadedFailureRetryBtn;
    /**
     * 当前页数
     */
    private int mCurrPage = 1;
    /**
     * The only message value the handler reacts to; both failure callbacks in initDatas send it.
     */
    private static final int COMPLETED = 0;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the retry button is
     * switched on from that looper whichever thread sent the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                // Loading failed: show the retry button
                loadingPv.setVisibility(View.GONE);
                loadedFailureRetryBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        toolbar.setLeftImageGone();
        toolbar.setVisibility(View.GONE);
        mDatas = new ArrayList<>();
        mAdapter = new StudyListAdapter(getActivity());
        // Item taps come back through onClick(View, int) below.
        mAdapter.setmOnRecycleViewClickListener(this);
        lvNews.setFocusable(false);

        swipeRefreshLayout.setOnRefreshListener(this);
        initListeners();
        initDatas();
        initSlider();
        LinearLayoutManager bLayoutManager = new LinearLayoutManager(getActivity());
        bLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvNews.setLayoutManager(bLayoutManager);
        // Registers onEnd, which loads the next page into the same adapter.
        lvNews.setOnRefreshEndListener(this);
        lvNews.setAdapter(mAdapter);
    }


    private void initListeners() {
        txGsjj.setOnClickListener(this);
        loadedFailureRetryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gsjj_tx:
                // Opens the web screen with a fixed address and no id, so nothing is marked as
                // read.
                TestActivity.openActivity(getActivity(),
                        "http://192.168.1.103:8080/crx/test");
                break;
            // Retry requests the same page again, since mCurrPage is left unchanged; hideProgress
            // hides the retry button, then initDatas shows the centre spinner.
            case R.id.loaded_failure_retry_btn:
                hideProgress();
                initDatas();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the list query for page mCurrPage at seven items per page, with an empty keyword and
     * time range and fid fixed to 1. Results reach mAdapter through onSuccess, and both onFailure
     * and onEror lead to the retry button.
     */
    private void initDatas() {
        loadingPv.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("fid", "1");
        params.put("pageNo", "" + mCurrPage);
        params.put("pageSize", "7");
        params.put("startTime", "");
        params.put("endTime", "");

        OkHttpManager.getInstance().postRequest("http://server.example/crx/photo/ydlistfid", new BaseCallBack<List<Photo>>() {
            @Override
            protected void OnRequestBefore(Request request) {
                Log.i("", "");
            }

            @Override
            protected void onFailure(Call call, IOException e) {
                // The answer may arrive after onDestroyView, when the bound view fields are
                // already null, so return without touching them.
                if (getView() == null) {
                    return;
                }
                // The handler shows the retry button when it processes this message; hideProgress
                // clears the spinner and swipe state.
                Message m = new Message();
                m.what = COMPLETED;
                handler.sendMessage(m);
                hideProgress();
            }

            @Override
            protected void onResponse(Response response) {
                Log.i("", "");
            }

            @Override
            protected void onSuccess(Call call, Response response, List<Photo> tList) {
                if (getView() == null) {
                    return;
                }
                // Tells the list whether this page returned any items; a null or empty page
                // reports false.
                lvNews.setLoading(tList != null && tList.size() > 0);
                hideProgress();
                // Page 1 comes from a first load, a pull-to-refresh or a retry of page 1 and
                // replaces the list; later pages are appended. Example: a refresh sets mCurrPage
                // to 1, so the old items are cleared before the new seven are added.
                if (mCurrPage == 1) {
                    //清空原有数据
                    mAdapter.clean();
                }
                mAdapter.addItems(tList);
            }

            @Override
            protected void inProgress(int progress, long total, int id) {

            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // A non-success answer is handled like onFailure and also leads to the retry
                // button.
                if (getView() == null) {
                    return;
                }
                Message m = new Message();
                m.what = COMPLETED;
                handler.sendMessage(m);
                hideProgress();
            }
        }, params);
    }

    /**
     * Requests up to six news entries and turns each into a captioned slide. onFailure does
     * nothing and onEror only logs, so either leaves the slider empty.
     */
    private void initSlider() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "6");
        OkHttpManager.getInstance().postRequest("http://server.example/crx/news/ydlist", new BaseCallBack<List<News>>() {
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
            protected void onSuccess(Call call, Response response, List<News> tList) {
                if (getView() == null) {
                    return;
                }
                for (News b : tList) {
                    TextSliderView textSliderView = new TextSliderView(getActivity());
                    // The image address is the upload path plus the entry's img value, passed
                    // through OkHttpManager.toServer.
                    String url = OkHttpManager.toServer("http://server.example/crx/upload/" + b.getImg());
                    String title = b.getTitle();
                    textSliderView.description(title).image(url);
                    slider.addSlider(textSliderView);
                }
                // Animation, transformer and a 5000 ms duration are applied after every slide has
                // been added.
                slider.setCustomAnimation(new DescriptionAnimation());
                slider.setPresetTransformer(SliderLayout.Transformer.RotateDown);
                slider.setDuration(5000);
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
     * Auto cycling runs only while the fragment is started; onStop halts it before calling super.
     */
    @Override
    public void onStart() {
        super.onStart();
        slider.startAutoCycle();
    }

    @Override
    public void onStop() {
        slider.stopAutoCycle();
        super.onStop();
    }

    /**
     * After unbind the bound fields are null, which is why the callbacks check getView() first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * position indexes the adapter's data. The item's id is sent both in the query string and as
     * the id extra, so TestActivity records it as read.
     */
    @Override
    public void onClick(View view, int position) {
        Photo b = mAdapter.getData().get(position);
        TestActivity.openActivity(getActivity(), "http://server.example/crx/test/detail?id="+b.getId(),""+b.getId());
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Pull-to-refresh always starts over from the first page.
     */
    @Override
    public void onRefresh() {
        mCurrPage = 1;
        initDatas();
    }

    /**
     * Resets the swipe spinner, the adapter's load-more row, the centre spinner and the retry
     * button, changing each only if it is currently shown.
     */
    public void hideProgress() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (mAdapter.isShowLoading()) {
            mAdapter.setShowLoading(false);
        }
        if(loadingPv.getVisibility() == View.VISIBLE){
            loadingPv.setVisibility(View.GONE);
        }
        if(loadedFailureRetryBtn.getVisibility()==View.VISIBLE){
            loadedFailureRetryBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the adapter's loading row, advances to the next page and requests it; onSuccess then
     * appends, because mCurrPage is above 1.
     */
    @Override
    public void onEnd() {
        mAdapter.setShowLoading(true);
        mCurrPage++;
        initDatas();
    }
}
