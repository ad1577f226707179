/*
 * Robolectric tests of the news tab against the stub server. setUp starts the stub, builds
 * MainActivity, takes the news fragment and its RecyclerView, and waits for the first page of 7
 * rows. The tests cover paging with a loading row at the end, refresh, the retry button after a
 * failure, and opening a detail page that then shows as read. rows counts the adapter's data,
 * while getItemCount also counts the loading row.
 */
package com.zalrorel.crxplatform.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.zalrorel.crxplatform.CrxTestSupport;
import com.zalrorel.crxplatform.MainActivity;
import com.zalrorel.crxplatform.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crxstub.CrxStubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private CrxStubServer server;
    private MainActivity main;
    private NewsFragment news;
    private RecyclerView list;

    @Before
    public void setUp() throws IOException {
        server = CrxTestSupport.startStub();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The news fragment is looked up by its tag, "tab0".
        news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        list = main.findViewById(R.id.lv_news);
        // Every test starts with the first page loaded, 7 data rows.
        CrxTestSupport.waitUntil("the first page", () -> rows() == 7);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsPagesRefreshesAndFillsTheSlider() {
        assertEquals("文明工地评比", text(0, R.id.tv_title));
        assertEquals("2026-11-20", text(0, R.id.tv_time));
        // The slider keeps its adapter in a private field, read here by reflection.
        SliderAdapter slides = ReflectionHelpers.getField(main.findViewById(R.id.slider), "mSliderAdapter");
        CrxTestSupport.waitUntil("the slides", () -> slides.getCount() == 4);
        // The pager holds the current slide and its neighbours; each shows its picture.
        ViewGroup slider = main.findViewById(R.id.daimajia_slider_viewpager);
        // waitFrames moves the clock 16 ms on each try so the pager can lay out its pages. The
        // check passes only when there is at least one child and every child's image has a
        // drawable.
        CrxTestSupport.waitFrames("the slides' pictures", () -> {
            for (int i = 0; i < slider.getChildCount(); i++) {
                if (((ImageView) slider.getChildAt(i).findViewById(R.id.daimajia_slider_image)).getDrawable() == null) {
                    return false;
                }
            }
            return slider.getChildCount() > 0;
        });

        // The loading row comes and goes at the end of the list, after the 7 rows.
        List<Integer> footer = new ArrayList<>();
        // Records where each range insert or removal starts; nothing else is recorded.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                footer.add(positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                footer.add(positionStart);
            }
        });
        scrollToEnd();
        // The second page adds 7 more rows, giving 14.
        CrxTestSupport.waitUntil("page 2", () -> rows() == 14);
        // The loading row is inserted at 7 and then removed at 7. The new rows themselves record
        // no range insert.
        assertEquals(Arrays.asList(7, 7), footer);
        scrollToEnd();
        // The third page brings only 4 rows, giving 18.
        CrxTestSupport.waitUntil("page 3", () -> rows() == 18);
        // One task at a time, so the loading row is seen before the answer can remove it.
        list.scrollToPosition(17);
        // Runs one looper task at a time, for at most 100 tasks, and stops as soon as the count
        // leaves 18, so the count of 19 is caught before the empty reply removes the loading row.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 18; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("page 4 is asked for, with the loading row", 19, list.getAdapter().getItemCount());
        // Page 4 comes back empty, and the loading row is removed again.
        CrxTestSupport.waitUntil("the empty page 4", () -> list.getAdapter().getItemCount() == 18);
        scrollToEnd();
        // After an empty page, reaching the end no longer adds a loading row.
        assertEquals("an empty page stops paging", 18, list.getAdapter().getItemCount());

        scrollToEnd();
        // Refreshing drops the loaded pages and asks for the first page again, so the count
        // returns to 7.
        news.onRefresh();
        CrxTestSupport.waitUntil("page 1 again", () -> rows() == 7);
    }

    @Test
    public void aStoppedServerShowsTheRetryButton() {
        // With the server stopped, the refresh request fails.
        server.stop();
        news.onRefresh();
        CrxTestSupport.waitUntil("the retry button", () -> main.findViewById(R.id.loaded_failure_retry_btn).getVisibility() == View.VISIBLE);
        // The progress view is hidden once the retry button shows.
        assertEquals(View.GONE, main.findViewById(R.id.loading_pv).getVisibility());
    }

    @Test
    public void tappingARowOpensItsDetailAndMarksItRead() {
        row(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The row's detail URL carries its id, 16, on the host server.example.
        assertEquals("http://server.example/crx/test/detail?id=16", detail.getStringExtra("url"));
        // Building the detail screen records the id as read, which the refreshed list then shows.
        Robolectric.buildActivity(TestActivity.class, detail).setup();

        news.onRefresh();
        CrxTestSupport.waitUntil("the refreshed page", () -> main.findViewById(R.id.loading_pv).getVisibility() == View.GONE);
        // Waits until the refreshed list has bound a view holder for row 1 again.
        CrxTestSupport.waitUntil("the rows bound again", () -> row(1) != null);
        assertEquals("未查阅", label(0));
        // Only the opened row is labelled read; the row above it is still unread.
        assertEquals("已查阅", label(1));
        assertEquals(Color.WHITE, ((ColorDrawable) row(1).findViewById(R.id.label_view).getBackground()).getColor());

        main.findViewById(R.id.gsjj_tx).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals("http://192.168.1.103:8080/crx/test", about.getStringExtra("url"));
        WebView web = Robolectric.buildActivity(TestActivity.class, about).setup().get().findViewById(R.id.wb_view);
        // The about page is likewise loaded from the stub's URL with the same path.
        assertEquals(server.url() + "/crx/test", shadowOf(web).getLastLoadedUrl());
    }

    private int rows() {
        // Counts only the data rows. For example, 18 data rows show as 19 adapter items while the
        // loading row is up.
        return ((com.zalrorel.crxplatform.study.adaper.StudyListAdapter) list.getAdapter()).getData().size();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so call
        // this only after layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private String label(int position) {
        // The label's text is read from its private field mText by reflection.
        return ReflectionHelpers.getField(row(position).findViewById(R.id.label_view), "mText");
    }

    private void scrollToEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A condition that is always true makes waitUntil run the main looper once, so the scroll
        // and any page request it starts get going.
        CrxTestSupport.waitUntil("the scroll", () -> true);
    }
}
