/*
 * Rewrites masked news titles in a list, taking a second list that may be null (NewsLoader passes
 * null).
 */
package unnamed;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

/** Post-processing of a loaded news list; returns how many items it changed. */
public interface NewsProcessor {

    int fixMaskedTitles(List<News> newsList, List<News> newsItems);
}
