/*
 * The base for news row kinds registered in an ItemProviderRegistry. The layout id doubles as the
 * view type and registry key, so each row kind needs its own layout.
 */
package unnamed;

import android.content.Context;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

/**
 * A kind of news list row: its layout, the height of its picture in dp, and how it binds a news
 * item. Its id is its layout.
 */
public abstract class NewsItemProvider implements ItemProvider {

    public final String cateName;
    /**
     * Set by NewsListAdapter when it creates a row, so it is null before the first row is created.
     */
    public Context context;

    public NewsItemProvider(String cateName) {
        this.cateName = cateName;
    }

    public abstract void bindItem(BaseViewHolder viewHolder, News news);

    public abstract int getLayoutId();

    public abstract int getImageHeight();

    @Override
    public int getId() {
        return getLayoutId();
    }
}
