/*
 * Shows news rows of a single kind, the centre-picture item built for the channel. Each row's view
 * type is that item's layout id. Creating a row looks the provider up by that id, inflates its
 * layout and resizes the picture. Binding sets the title before the provider fills in the rest.
 * The news list is held by reference, so callers change it and then notify the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.List;

/**
 * Rows of a channel's news list, each drawn by the row provider registered for its kind. A tap on
 * a row goes to the click listener with its news item.
 */
public class NewsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnNewsClickListener {
        void onNewsClick(News news);
    }

    public final List<News> newsList;
    public final ItemProviderRegistry registry = new ItemProviderRegistry();
    public final NewsItemProvider centerPicItem;
    public final OnNewsClickListener clickListener;

    public NewsListAdapter(String channelCode, List<News> newsList, OnNewsClickListener clickListener) {
        this.newsList = newsList;
        this.clickListener = clickListener;
        centerPicItem = new CenterPicNewsItem(channelCode);
        registry.register(centerPicItem);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows share one pool of recycled views.
        return centerPicItem.getId();
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type equals the provider's id, its layout id, which is the key it was
        // registered under.
        NewsItemProvider provider = (NewsItemProvider) registry.getProviders().get(viewType);
        // The context is refreshed on every creation, so the provider binds with the most recent
        // parent's context.
        provider.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(provider.getLayoutId(), parent, false);
        View image = view.findViewById(R.id.iv_img);
        // The dp height is converted to pixels; the layout must contain an iv_img view, or this
        // line throws.
        image.getLayoutParams().height = DensityUtil.dpToPx(provider.getImageHeight());
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final News news = newsList.get(position);
        // The title is set for every row kind before the provider's own binding, which may
        // overwrite it.
        holder.setText(R.id.tv_title, news.title);
        ((NewsItemProvider) registry.getProviders().get(holder.getItemViewType())).bindItem(holder, news);
        // A new listener on each bind captures this row's news item, so a recycled view never
        // reports the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onNewsClick(news);
            }
        });
    }
}
