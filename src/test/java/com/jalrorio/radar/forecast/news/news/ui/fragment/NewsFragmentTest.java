/*
 * Exercises the news tab inside a minimal Host activity that adds NewsWidgetFragment the way the
 * main screen does, then finds its child NewsFragment by the tag "amber_news". Each test clears
 * preferences, points the app at StandInServers and opens the tab. waitFor polls, idling the main
 * looper between checks, until the first channel page lists ten items. The tests then check the
 * default tabs, pull-to-refresh merging, opening an article in WebViewActivity, image counts on
 * reused rows, and the channel editor, whose choices are saved under "selectedChannelJson" and
 * must survive a reopened tab.
 */
package com.jalrorio.radar.forecast.news.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.utils.base.BaseActivity;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.news.ui.activity.WebViewActivity;
import com.jalrorio.radar.forecast.news.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.StandInServers;
import unnamed.NewsWidgetFragment;
import unnamed.WeatherPrefs;

/** The news tab, NewsWidgetFragment with its NewsFragment, on the stand-in news server. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void setUp() {
        // utilcodex keeps the preferences of an earlier test in memory.
        SPUtils.getInstance().clear();
        StandInServers.start();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 polls of 20 ms, about 10 s, with the main looper idled so that posted results
        // land; the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Hosts the news tab, NewsWidgetFragment, as the main screen does, without the weather tab. */
    public static class Host extends BaseActivity {
        /**
         * Created together with the activity, so the test can reach the tab's child fragment
         * manager once setup returns.
         */
        NewsWidgetFragment newsTab = new NewsWidgetFragment();

        @Override
        public int getLayoutId() {
            // The article screen's layout is reused only for its R.id.web_container, which holds
            // the tab.
            return R.layout.activity_web_view;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
            // commitNow adds the tab synchronously inside initViews, so it exists when setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, newsTab).commitNow();
        }
    }

    private static NewsFragment openNewsTab() throws Exception {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        // Idling runs the tab's posted work, so that the NewsFragment is attached before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        final NewsFragment newsFragment = (NewsFragment) activity.newsTab.getChildFragmentManager()
                .findFragmentByTag("amber_news");
        // Ready means the pager adapter exists and the first page has its list view and ten items.
        waitFor(() -> newsFragment.pagerAdapter != null && isLoaded(newsFragment.fragments.get(0)));
        return newsFragment;
    }

    private static boolean isLoaded(NewsListFragment page) {
        return page.mRvNews != null && page.newsList.size() == 10;
    }

    private static void layOut(View view) {
        layOut(view, 1920);
    }

    private static void layOut(View view, int height) {
        // Views are laid out 1080 px wide and exactly as tall as given; RecyclerView creates no
        // view holders until it is measured and laid out, so findViewHolderForAdapterPosition
        // would return null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    @Test
    public void firstStartShowsATabPerDefaultChannelEachListingItsNews() throws Exception {
        final NewsFragment newsFragment = openNewsTab();

        assertEquals(Arrays.asList("For you", "Entertainment", "Sports", "World", "Politics"), newsFragment.titles);
        assertEquals(5, newsFragment.pagerAdapter.getCount());
        // Walks the tab strip: the navigator's first child holds the title views, and index 2 is
        // the third tab.
        assertEquals("Sports", ((TextView) ((ViewGroup) ((ViewGroup) newsFragment.commonNavigator.getChildAt(0))
                .getChildAt(0)).getChildAt(2)).getText().toString());
        NewsListFragment sports = newsFragment.fragments.get(2);
        assertEquals("sports", sports.channelCode);
        // Each page loads on its own, so the Sports page is awaited separately from the first
        // page.
        waitFor(() -> isLoaded(sports));
        assertEquals(10, sports.mRvNews.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshPutsNewItemsOnTopAndTellsHowMany() throws Exception {
        final NewsListFragment page = openNewsTab().fragments.get(0);
        final News newest = page.newsList.get(0);
        // Removing the two newest items means the next load finds two items it lacks; they go back
        // on top, the size returns to 10, and the tip reads "2 new stories".
        page.newsList.remove(0);
        page.newsList.remove(0);

        page.loadNews();
        waitFor(() -> page.newsList.size() == 10);
        assertEquals(newest.article_url, page.newsList.get(0).article_url);
        assertEquals(View.VISIBLE, page.mTipView.getVisibility());
        assertEquals("2 new stories", page.mTipView.textView.getText().toString());
    }

    @Test
    public void tappedItemOpensItsArticle() throws Exception {
        NewsListFragment page = openNewsTab().fragments.get(0);
        News news = page.newsList.get(3);
        // The row at position 3 exists only after layout, which is why layout comes before the
        // lookup.
        layOut(page.mRvNews);
        page.mRvNews.findViewHolderForAdapterPosition(3).itemView.performClick();

        // The tap starts the article for a result; the shadow records the intent without launching
        // anything.
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is handed to a real WebViewActivity, to check that its title and
        // loaded URL come from the tapped item.
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(news.title, article.getTitle().toString());
        WebView webView = article.findViewById(R.id.webview);
        assertEquals(news.article_url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void scrolledRowWithOneImageShowsNoImageCount() throws Exception {
        NewsListFragment page = openNewsTab().fragments.get(0);
        RecyclerView list = page.mRvNews;
        // A 300 px height with 150 px steps makes rows leave the screen and be rebound, so a row
        // that showed a count for a many-image item must clear it when it is bound to a one-image
        // item.
        layOut(list, 300);
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 150);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                News news = page.newsList.get(list.getChildAdapterPosition(row));
                // Only items without video that have exactly one cover image are checked, and
                // their count text must be empty.
                if (!news.has_video && news.cover_image_list.size() == 1) {
                    assertEquals("", ((TextView) row.findViewById(R.id.tv_bottom_right)).getText().toString());
                }
            }
        }
    }

    @Test
    public void editModeOnAScrolledEditorKeepsForYouUndeletable() throws Exception {
        final NewsFragment newsFragment = openNewsTab();
        // The operation image opens ChannelDialogFragment under the tag "CHANNEL"; idling lets the
        // dialog attach.
        newsFragment.mOperationImg.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = ((ChannelDialogFragment) newsFragment.getChildFragmentManager()
                .findFragmentByTag("CHANNEL")).mRecyclerView;
        // A 200 px height leaves room to scroll the first header out of sight.
        layOut(grid, 200);
        // The first header scrolls out of sight; a long press on a channel starts edit mode.
        grid.scrollBy(0, grid.getChildAt(0).getHeight() + 10);
        // Adapter position 0 is the header, 1 is "For you" and 2 is "Entertainment".
        View forYou = grid.findViewHolderForAdapterPosition(1).itemView;
        View entertainment = grid.findViewHolderForAdapterPosition(2).itemView;
        entertainment.findViewById(R.id.rlItemView).performLongClick();

        // In edit mode "For you" keeps an INVISIBLE delete icon while other selected channels show
        // theirs, even on a scrolled grid.
        assertEquals(View.INVISIBLE, forYou.findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.VISIBLE, entertainment.findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void channelAddedInTheEditorBecomesATabAndStaysAfterARestart() throws Exception {
        final NewsFragment newsFragment = openNewsTab();
        newsFragment.mOperationImg.performClick();
        ShadowLooper.idleMainLooper();
        ChannelDialogFragment dialog = (ChannelDialogFragment) newsFragment.getChildFragmentManager()
                .findFragmentByTag("CHANNEL");
        RecyclerView grid = dialog.mRecyclerView;
        layOut(grid);
        // Header, 5 selected, header, then the unselected channels, "Science" first.
        RecyclerView.ViewHolder science = grid.findViewHolderForAdapterPosition(7);
        // Confirms that position 7 really holds Science before tapping it, so a change in the
        // default channels fails here rather than later.
        assertEquals("Science", ((TextView) science.itemView.findViewById(R.id.tvChannel)).getText().toString());
        science.itemView.findViewById(R.id.tvChannel).performClick();
        ShadowLooper.idleMainLooper();
        // A page or image that finishes loading behind the editor lays the pager out again.
        layOut(newsFragment.mVpContent);
        // Collapsing the editor applies the new selection to the tabs and the pager.
        dialog.getView().findViewById(R.id.icon_collapse).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("For you", "Entertainment", "Sports", "World", "Politics", "Science"), newsFragment.titles);
        assertEquals(6, newsFragment.pagerAdapter.getCount());
        assertEquals("science", newsFragment.fragments.get(5).getArguments().getString("channelCode"));
        // The selection is saved to preferences, which the reopened tab below reads back.
        assertTrue(SPUtils.getInstance().getString("selectedChannelJson").contains("Science"));

        // The restart finds the token expired: the channels come after a new one.
        WeatherPrefs.setLastTokenTime(0L);
        // A new Host rebuilds the tab from the saved selection; the titles must match, and the
        // unselected channels are still fetched after the token is renewed.
        NewsFragment restarted = openNewsTab();
        assertEquals(newsFragment.titles, restarted.titles);
        assertTrue(restarted.unselectedTitles.contains("Health"));
    }
}
