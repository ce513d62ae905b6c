/*
 * One load calls onLoadStart first and then one of the five outcome methods, as NewsLoader drives
 * them.
 */
package unnamed;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

/** Outcome of NewsLoader.loadNews: the items, or the kind of failure. */
public interface NewsLoadCallback {

    void onNewsLoaded(List<News> list, String channel, int count);

    void onLoadStart();

    void onLoadFailed();

    void onNetworkError();

    void onParseError();

    void onEmptyNews();
}
