/*
 * A no-op implementation of both news callbacks; subclasses override only the ones they need, and
 * any call left unoverridden is ignored.
 */
package unnamed;

import com.jalrorio.radar.forecast.news.news.callback.IGetNewsListener;
import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

/** IGetNewsListener with empty bodies, for listeners that need only some of its calls. */
public class NewsCallbackAdapter implements IGetNewsListener {

    @Override
    public void onGetNewsSuccess(List<News> newsList) {
    }

    @Override
    public void onGetNewsError() {
    }
}
