/*
 * A popup that sets its layout in initViews and adds no listeners. When it gets its bundle, it
 * shows the cached push news or closes itself at once.
 */
package unnamed;

import android.os.Bundle;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Popup of the news push: shows the news item NewsPushManager cached under "news_push_window", or
 * closes when there is none.
 */
public class NewsPushActivity extends NewsPopActivity {

    @Override
    public void initViews() {
        setPopLayout(R.layout.pop_news_push);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initWithBundle(Bundle bundle) {
        // The bundle's contents are not read; only whether the cache holds the item decides.
        if (!showNews("news_push_window")) {
            close();
        }
    }
}
