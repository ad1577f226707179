/*
 * Robolectric tests of the study tab. Each test starts a stub server, signs in, opens
 * MainActivity's study tab and then drives it: the class tab strip, the ViewPager of per-class
 * photo pages, the report-class dropdown, the date filters, paging, pull-to-refresh, retry and the
 * detail intents. Most assertions compare the photo ids each page has loaded. The private helpers
 * poll through CrxTestSupport.waitUntil until loading indicators are hidden, so assertions read
 * settled views. One test swaps OkHttpManager's client by reflection to hold requests until the
 * screens are destroyed, then restores it.
 */
package com.zalrorel.crxplatform.study;

import static com.zalrorel.crxplatform.CrxTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalrorel.crxplatform.CrxTestSupport;
import com.zalrorel.crxplatform.MainActivity;
import com.zalrorel.crxplatform.R;
import com.zalrorel.crxplatform.news.PublicNewsListActivity;
import com.zalrorel.crxplatform.news.TestActivity;
import com.zalrorel.crxplatform.news.bean.Photo;
import com.zalrorel.crxplatform.study.adaper.StudyListAdapter;
import com.zalrorel.crxplatform.study.bean.ReportClass;
import com.zalrorel.crxplatform.utils.okhttputils.OkHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

import crxstub.CrxStubServer;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * The current stub backend. A test may stop it and start another, which is why tearDown stops
     * whatever this field holds at the end.
     */
    private CrxStubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test begins with a fresh stub and the same signed-in user, so the photo ids
        // asserted below come from the same stub data.
        server = CrxTestSupport.startStub();
        CrxTestSupport.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsAndPagesFollowTheClassesAndStayInStep() {
        FragmentActivity activity = studyTab();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        RecyclerView tabs = activity.findViewById(R.id.rv_classify);
        // Tab order and names follow the classes the stub returns; one pager page exists per tab.
        assertEquals(Arrays.asList("安全生产", "质量管理", "文明施工", "环境保护"), tabNames(tabs));
        assertEquals(4, pager.getAdapter().getCount());
        // The first page lists the user's photos of class 2 and of its children 5 and 6.
        assertEquals(Arrays.asList(9, 8, 7, 6, 5, 4, 3), ids(page(activity, 2)));

        // Tapping a tab must move the pager and leave exactly that tab highlighted.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, highlighted(tabs));

        // The reverse direction: moving the pager must move the highlight in the strip.
        pager.setCurrentItem(3);
        idle();
        assertEquals(3, highlighted(tabs));
        // The fourth tab's class, id 12, has no photos, so its page shows the empty image.
        View empty = page(activity, 12);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.request_empty_iv).getVisibility());
    }

    @Test
    public void singleRowDropdownAndDatesFilterThePage() {
        View page = page(studyTab(), 2);
        TextView button = page.findViewById(R.id.btn_report_class);
        View column = page.findViewById(R.id.dv_report_class);
        View mask = page.findViewById(R.id.mask);
        assertEquals("全部", button.getText().toString());
        assertEquals(View.GONE, column.getVisibility());
        // Opening the column shows the mask; tapping the mask must close both.
        button.performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        mask.performClick();
        assertEquals(View.GONE, column.getVisibility());
        assertEquals(View.GONE, mask.getVisibility());

        // GregorianCalendar months count from 0, so this is 1 March 2026 and the end date is 30
        // June 2026.
        pickDate(page, R.id.tv_start_time, 2026, 2, 1);
        DatePickerDialog end = pickDate(page, R.id.tv_end_time, 2026, 5, 30);
        // The end picker's minimum date must equal the chosen start date.
        assertEquals(new GregorianCalendar(2026, 2, 1).getTimeInMillis(), end.getDatePicker().getMinDate());
        // Of photos 9 to 3, only 6 to 3 fall in the chosen range.
        assertEquals(Arrays.asList(6, 5, 4, 3), ids(page));

        // With a single row, picking 消防 is a final choice. The column closes at once and the list
        // keeps only photo 5, still within the dates.
        pick(page, 0, 1);
        assertEquals("消防", button.getText().toString());
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(Arrays.asList(5), ids(page));
    }

    @Test
    public void twoRowDropdownListsChildrenThenFiltersAndShowsEachChoice() {
        FragmentActivity activity = studyTab();
        View page = page(activity, 3);
        // Class 3's page loads in the order the stub serves: 11, 12, 10.
        assertEquals(Arrays.asList(11, 12, 10), ids(page));
        pick(page, 0, 1);
        // 工程质量 only lists its children: the column stays open and nothing reloads yet.
        assertEquals(View.VISIBLE, page.findViewById(R.id.dv_report_class).getVisibility());
        assertEquals(Arrays.asList("土建", "安装"), rows(page, 1));
        // Picking 土建 in the second row reloads, keeping photos 11 and 10.
        pick(page, 1, 0);
        assertEquals(Arrays.asList(11, 10), ids(page));
        assertEquals(Arrays.asList("模板支设检查", "钢筋绑扎验收"), shown(page));
        // Switching to 安装 takes two picks: 工程质量 again to list its children, then its second child.
        pick(page, 0, 1);
        pick(page, 1, 1);
        assertEquals(Arrays.asList("管道安装验收"), shown(page));
        RecyclerView list = page.findViewById(R.id.home_list_view);
        // Only 管道安装验收 is laid out, so the first child is photo 12 and its click opens detail id
        // 12.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://api.example/crx/test/detail?id=12", detail.getStringExtra("url"));
        // 全部 has no children, so picking it is a choice: the whole subtree again.
        pick(page, 0, 0);
        assertEquals(Arrays.asList(11, 12, 10), ids(page));
    }

    @Test
    public void pageRefreshesPagesFailsAndOpensDetail() throws Exception {
        FragmentActivity activity = studyTab();
        View page = page(activity, 2);
        RecyclerView list = page.findViewById(R.id.home_list_view);
        // The first load gave 7 photos; reaching the end loads page 2, which adds 2 and 1.
        assertTrue(scrollToEnd(page));
        assertEquals(Arrays.asList(9, 8, 7, 6, 5, 4, 3, 2, 1), ids(page));
        // Page 3 is empty: nothing is appended and the end of the list loads no more.
        assertTrue(scrollToEnd(page));
        assertFalse(scrollToEnd(page));
        assertEquals(9, ids(page).size());

        // Pulling to refresh starts at the top of the list.
        list.scrollToPosition(0);
        idle();
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection and called as a pull would call it.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) field.get(page.findViewById(R.id.swipe_refresh_layout));
        refresh.onRefresh();
        // A refresh reloads page 1 only, so the 9 loaded photos fall back to its 7.
        assertEquals(7, ids(page).size());

        // Row 0 is photo 9; its click must start TestActivity with that photo's detail url.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://api.example/crx/test/detail?id=9", detail.getStringExtra("url"));

        // With the server down the refresh fails asynchronously, so the test waits for the retry
        // button rather than checking it at once.
        server.stop();
        refresh.onRefresh();
        View retry = page.findViewById(R.id.loaded_failure_retry_btn);
        waitUntil("retry", () -> retry.getVisibility() == View.VISIBLE);
        // A next page that fails is not skipped: no other page is asked for, and retry asks again.
        assertTrue(scrollToEnd(page));
        assertFalse(scrollToEnd(page));
        // Once a stub is running again, retry must bring back all nine photos and hide itself.
        server = CrxTestSupport.startStub();
        retry.performClick();
        assertEquals(Arrays.asList(9, 8, 7, 6, 5, 4, 3, 2, 1), ids(page));
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void anErrorAnswerShowsTheRetryButtonThatLoadsTheTabs() throws Exception {
        // Port 0 lets the system choose a free loopback port, read back below through
        // getAddress().getPort().
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 sends the 500 status with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        CrxTestSupport.pointAt("http://127.0.0.1:" + failing.getAddress().getPort());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_study_tv).performClick();
        idle();
        // The study fragment is found by its tag, tab1.
        View study = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        View retry = study.findViewById(R.id.loaded_failure_retry_btn);
        waitUntil("retry", () -> retry.getVisibility() == View.VISIBLE);
        // stop(0) closes the failing server without waiting for open exchanges.
        failing.stop(0);

        // Pointing back at the working stub must let the retry load all 4 tabs.
        CrxTestSupport.pointAt(server.url());
        retry.performClick();
        waitUntil("tabs", () -> ((RecyclerView) study.findViewById(R.id.rv_classify)).getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    @Config(qualifiers = "w160dp")
    public void swipingToATabThatIsOffScreenMovesTheTabs() {
        // The same check runs on the study tab and on PublicNewsListActivity, which use the same
        // view ids for the strip and pager.
        FragmentActivity[] activities = {studyTab(), Robolectric.buildActivity(PublicNewsListActivity.class).setup().get()};
        for (FragmentActivity activity : activities) {
            RecyclerView tabs = activity.findViewById(R.id.rv_classify);
            CrxTestSupport.waitFrames("the tabs", () -> tabs.getAdapter().getItemCount() == 4 && tabs.getChildCount() > 0);
            // No view holder at position 3 means that tab is not laid out before the swipe.
            assertEquals(null, tabs.findViewHolderForAdapterPosition(3));
            ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
            // The strip scrolls toward the tab. How far the smooth scroll gets under the test's clock
            // varies while the new pages' answers come in, so only its start is checked.
            CrxTestSupport.waitFrames("the tabs' scroll", () -> tabs.computeHorizontalScrollOffset() > 0);
        }
    }

    @Test
    public void answersThatComeAfterTheScreenIsGoneAreLeftAlone() {
        OkHttpManager manager = OkHttpManager.getInstance();
        // The original client is kept so that the finally block can put it back, even if an
        // assertion fails.
        OkHttpClient client = ReflectionHelpers.getField(manager, "mClient");
        try {
            // First every request is held; then the lists of photos, which answer, then fail.
            for (int round = 0; round < 3; round++) {
                // Round 0 holds every /crx/ request, and 4 of them are expected. Rounds 1 and 2
                // hold the /photo/ requests, and 5 are expected.
                String held = round == 0 ? "/crx/" : "/photo/";
                int count = round == 0 ? 4 : 5;
                // Held requests block on this latch until both screens are destroyed.
                CountDownLatch gate = new CountDownLatch(1);
                // A client built from the original shares its dispatcher, which is why
                // client.dispatcher() below sees the held calls.
                ReflectionHelpers.setField(manager, "mClient", client.newBuilder().addInterceptor(chain -> {
                    if (chain.request().url().encodedPath().contains(held)) {
                        try {
                            gate.await();
                        } catch (InterruptedException e) {
                            // Interceptors may throw only IOException, so an interrupt is wrapped
                            // in one.
                            throw new IOException(e);
                        }
                    }
                    return chain.proceed(chain.request());
                }).build());
                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
                main.get().findViewById(R.id.tab_study_tv).performClick();
                // Running the pending fragment transaction now starts the study fragment's
                // requests before the wait below.
                main.get().getSupportFragmentManager().executePendingTransactions();
                ActivityController<PublicNewsListActivity> pub = Robolectric.buildActivity(PublicNewsListActivity.class).setup();
                // The news list and slides and both screens' classes, or the news list and each pager's two pages.
                waitUntil("the held requests", () -> client.dispatcher().runningCalls().stream()
                        .filter(call -> call.request().url().encodedPath().contains(held)).count() == count);
                main.pause().stop().destroy();
                pub.pause().stop().destroy();
                // In round 2 the server stops before release, so the held photo requests fail
                // instead of answering.
                if (round == 2) {
                    server.stop();
                }
                gate.countDown();
                // Once no call is running, idle lets the queued callbacks run against the
                // destroyed screens. The test passes if none of them throws.
                waitUntil("the answers", () -> client.dispatcher().runningCallsCount() == 0);
                idle();
            }
        } finally {
            ReflectionHelpers.setField(manager, "mClient", client);
        }
    }

    /**
     * Opens the study tab of a new MainActivity and returns once the strip holds all 4 classes.
     */
    private static FragmentActivity studyTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_study_tv).performClick();
        // The strip can be null until the tab's fragment has its view, hence the null check.
        waitUntil("tabs", () -> {
            RecyclerView tabs = activity.findViewById(R.id.rv_classify);
            return tabs != null && tabs.getAdapter().getItemCount() == 4;
        });
        return activity;
    }

    /** The view of the page for the class, once its first load is done. */
    private static View page(FragmentActivity activity, int classId) {
        // A one-element array lets the lambda pass the view out.
        View[] found = new View[1];
        waitUntil("page " + classId, () -> {
            // Each poll scans every fragment, matching the id of its reportClass argument. It
            // accepts a page only if the fragment has a view and that view's loading indicator is
            // not shown.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                ReportClass reportClass = fragment.getArguments() == null ? null : fragment.getArguments().getParcelable("reportClass");
                if (reportClass != null && reportClass.getId() == classId && fragment.getView() != null) {
                    found[0] = fragment.getView();
                }
            }
            return found[0] != null && found[0].findViewById(R.id.loading_pv).getVisibility() != View.VISIBLE;
        });
        return found[0];
    }

    /**
     * Waits until the loading indicator is hidden, then reads the adapter's data, which includes
     * rows that are not laid out.
     */
    private static List<Integer> ids(View page) {
        waitUntil("load", () -> page.findViewById(R.id.loading_pv).getVisibility() != View.VISIBLE);
        List<Integer> ids = new ArrayList<>();
        for (Photo photo : ((StudyListAdapter) ((RecyclerView) page.findViewById(R.id.home_list_view)).getAdapter()).getData()) {
            ids.add(photo.getId());
        }
        return ids;
    }

    /** The titles of the rows laid out on screen. */
    private static List<String> shown(View page) {
        // Called only to wait for the load; the laid-out rows can differ from the data, as when
        // the list holds more photos than fit on screen.
        ids(page);
        idle();
        RecyclerView list = page.findViewById(R.id.home_list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * findViewHolderForAdapterPosition gives null for tabs not laid out, so this works only while
     * every tab is on screen.
     */
    private static List<String> tabNames(RecyclerView tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
            names.add(((TextView) tabs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * A visible line_bottom marks the selected tab. The inner assert fails if two tabs show it,
     * and -1 means none does.
     */
    private static int highlighted(RecyclerView tabs) {
        int index = -1;
        for (int i = 0; i < tabs.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tab = tabs.findViewHolderForAdapterPosition(i);
            if (tab != null && tab.itemView.findViewById(R.id.line_bottom).getVisibility() == View.VISIBLE) {
                assertEquals(-1, index);
                index = i;
            }
        }
        return index;
    }

    /** Picks a row of the column's list (0: first row, 1: second row), opening it if closed. */
    private static void pick(View page, int list, int position) {
        ViewGroup column = page.findViewById(R.id.dv_report_class);
        if (column.getVisibility() != View.VISIBLE) {
            page.findViewById(R.id.btn_report_class).performClick();
        }
        ((ListView) column.getChildAt(list)).performItemClick(null, position, 0);
    }

    /**
     * Reads the column list's rows through its adapter items' toString.
     */
    private static List<String> rows(View page, int list) {
        ListView rows = (ListView) ((ViewGroup) page.findViewById(R.id.dv_report_class)).getChildAt(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts.add(rows.getAdapter().getItem(i).toString());
        }
        return texts;
    }

    /**
     * Clicking the field must open a DatePickerDialog. The date is set on it and confirmed with
     * the positive button. The dialog is returned so that its picker's limits can be checked.
     */
    private static DatePickerDialog pickDate(View page, int field, int year, int month, int day) {
        page.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /** Scrolls the list up, then to its end; true if that started loading a page. */
    private static boolean scrollToEnd(View page) {
        RecyclerView list = page.findViewById(R.id.home_list_view);
        // scrollToEnd returns true only when the list's mLoading field was true before the scroll
        // and is false right after it.
        boolean wasLoading = ReflectionHelpers.getField(list, "mLoading");
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        boolean loading = wasLoading && !(boolean) ReflectionHelpers.getField(list, "mLoading");
        // Waits for any page load to finish before the caller reads ids.
        ids(page);
        idle();
        return loading;
    }

    /**
     * Lets queued work run after clicks and scrolls, through waitUntil with a condition that is
     * already true.
     */
    private static void idle() {
        waitUntil("idle", () -> true);
    }
}
