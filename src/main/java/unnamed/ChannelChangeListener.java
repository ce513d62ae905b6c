/*
 * Callers get the channel name with the opened item, and a separate call on dismiss.
 */
package unnamed;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

/** Told when a news item of a channel page is opened. */
public interface ChannelChangeListener {

    void onNewsClicked(String channel, News news);

    void onDismiss();
}
