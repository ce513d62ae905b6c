/*
 * Walks the news path in the order it needs. A token is fetched first into WeatherPrefs, then a
 * channel list is loaded, then a cover from that list is loaded into an ImageView. Each step waits
 * on its own latch, and every failure callback also counts down, so a failure shows up as an
 * assertion error and not a hang. The servers' base URL is saved as the request base before any
 * call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedServiceTest {

    /** With a fetched token, a channel page's list loads (video items with durations) and its covers load. */
    @Test
    public void tokenThenChannelListThenCoverImage() throws Exception {
        String base = StandInServers.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The base URL is set before the presenter is built, so the token and list requests go to
        // the started servers.
        WeatherPrefs.setRequestBaseUrl(base);
        final CountDownLatch tokenDone = new CountDownLatch(1);
        new TokenFetchPresenter(new TokenFetchCallback() {
            @Override
            public void onTokenFetched() {
                tokenDone.countDown();
            }

            @Override
            public void onTokenFetchFailed() {
                tokenDone.countDown();
            }
        }, activity).fetchToken();
        StandInServers.await(tokenDone);
        // An empty token means the latch was released by onTokenFetchFailed.
        assertFalse(WeatherPrefs.getToken().isEmpty());

        final List<?>[] result = new List<?>[1];
        final CountDownLatch listDone = new CountDownLatch(1);
        new NewsLoader(new NewsLoadCallback() {
            @Override
            public void onNewsLoaded(List<News> list, String channel, int count) {
                result[0] = list;
                listDone.countDown();
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFailed() {
                listDone.countDown();
            }

            @Override
            public void onNetworkError() {
                listDone.countDown();
            }

            @Override
            public void onParseError() {
                listDone.countDown();
            }

            @Override
            public void onEmptyNews() {
                listDone.countDown();
            }
        }, activity).loadNews("video", 2);
        // Every non-success callback also releases this latch, so a null result below marks a
        // failed load.
        StandInServers.await(listDone);
        assertNotNull(result[0]);
        // The load asked for channel "video" with a count of 2, and exactly two items must arrive.
        assertEquals(2, result[0].size());
        News first = (News) result[0].get(0);
        assertTrue(first.has_video && first.video_info.video_duration > 0);

        ImageView image = new ImageView(activity);
        // The view is attached as the activity's content before the image is loaded into it.
        activity.setContentView(image);
        ImageLoader.loadImage(activity, first.cover_image_list.get(0).url, image);
        // The loop polls up to 500 rounds for a drawable to appear. The width of 300 checked below
        // belongs to the bitmap that was loaded.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            StandInServers.await(new CountDownLatch(0));
            Thread.sleep(20);
        }
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
