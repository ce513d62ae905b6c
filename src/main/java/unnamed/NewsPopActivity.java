/*
 * A base class for popup activities that slide in at the top of the screen and show one news item.
 * initActivity reads popFlag, registers with PopupManager and runs the subclass hooks initViews,
 * initListeners and initWithBundle in that order, then animates popView in; onClose unregisters.
 * animateIn and showNews both depend on popView, which only setPopLayout assigns. showNews takes
 * an item from NewsCache, inflates a thumbnail or text-only row into popView, and a tap on the row
 * opens FragmentManagerActivity with the article URL and title.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.news.model.entity.News;
import com.jalrorio.radar.forecast.news.pro.R;

public abstract class NewsPopActivity extends BasePopActivity {

    public long popFlag;

    /**
     * 依赖于具体的布局文件
     */
    public View popView;

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initWithBundle(Bundle bundle);

    @Override
    public void initActivity(Bundle bundle) {
        super.initActivity(bundle);

        // A missing key yields 0; the bundle itself must not be null.
        popFlag = bundle.getLong("popFlag");

        // Registered while this popup is shown, so PopupManager.dismissPopup can close it; onClose
        // unregisters it.
        PopupManager.getInstance().registerListener(this);

        initViews();
        initListeners();

        initWithBundle(bundle);

        // Runs after the hooks so a layout set during them is animated; if popView is still null,
        // nothing moves.
        animateIn();
    }

    @Override
    public int getWindowGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public ViewGroup.MarginLayoutParams getWindowLayoutParams() {
        final int margin = ThemeUtils.getPopMargin(this);
        // The width is the screen width minus one margin (for example, 1080 − 40 = 1040), and the
        // gravity centers it horizontally.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ScreenUtil.getScreenWidth() - margin, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pop position 1 gets no top margin; any other value is offset by the margin.
        if (getPopPosition() != 1) {
            params.topMargin = margin;
        }

        return params;
    }

    public void cancelNotification(int notificationId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(notificationId);
    }

    /**
     * An empty hook, called after a tap has started the news screen and closed the popup.
     */
    public void onNewsOpened() {

    }

    public void setPopLayout(int layoutID) {
        popView = LayoutInflater.from(this).inflate(layoutID, null);
        setPopView(popView);
    }

    @Override
    public void onClose() {
        super.onClose();
        PopupManager.getInstance().unregisterListener(this);
    }

    public long getPopFlag() {
        return popFlag;
    }

    public void animateIn() {
        if (popView != null)
        popView.post(new Runnable() {
            @Override
            public void run() {
                popView.setTranslationY(-popView.getHeight());
                popView.animate().translationY(0)
                        .setDuration(500).start();
            }
        });
    }

    public boolean showNews(String newsId) {
        News news = NewsCache.getInstance().getNews(newsId);

        // The item is removed before the checks, so a failed show still uses it up, and a second
        // call with the same id returns false.
        NewsCache.getInstance().removeNews(newsId);

        if (news == null || !(popView instanceof ViewGroup)) return false;

        ViewGroup root = (ViewGroup) popView;
        View child;
        ImageView img;
        TextView titleTv;
        TextView timeTv;
        if (null != news.cover_image_list && news.cover_image_list.size() > 0) {
            // The thumbnail is a quarter by a sixth of the screen width less 20 dp per side; for
            // example, 960 gives 240×160.
            final int width = ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(20.0F) * 2;
            child = LayoutInflater.from(this).inflate(R.layout.include_pop_news_video_layout, root, false);
            img = child.findViewById(R.id.include_pop_news_video_layout_preview_img);
            img.setLayoutParams(new FrameLayout.LayoutParams(width / 4, width / 6));
            // Only the first cover image is loaded.
            ImageLoader.loadImage(getApplicationContext(), news.cover_image_list.get(0).url, img);
            // For video items, the detail view is hidden and the play icon is shown over the
            // thumbnail.
            if (news.has_video) {
                child.findViewById(R.id.include_pop_news_layout_detail).setVisibility(View.GONE);
                child.findViewById(R.id.include_pop_news_video_layout_play_img).setVisibility(View.VISIBLE);
            }
        } else {
            child = LayoutInflater.from(this).inflate(R.layout.include_pop_news_layout, root, false);
        }

        titleTv = child.findViewById(R.id.include_pop_news_layout_title);
        timeTv = child.findViewById(R.id.include_pop_news_layout_time);
        // behot_time is scaled by 1000 before formatting, so it is taken as seconds.
        timeTv.setText(WeatherPrefs.formatMonthDate(news.behot_time * 1000L));
        titleTv.setText(news.title);
        child.findViewById(R.id.include_pop_news_layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getPackageName(),
                        FragmentManagerActivity.class.getName()));
                // NEW_TASK is set because startActivity is called from a popup that closes right
                // afterwards.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(FragmentManagerActivity.FROM_ID_EXTRA_KEY, FragmentManagerActivity.FROM_NEWS);
                intent.putExtra(NewsPushManager.EXTRA_NEWS_URL, news.article_url);
                intent.putExtra(NewsPushManager.EXTRA_NEWS_TITLE, news.title);
                startActivity(intent);
                close();

                onNewsOpened();
            }
        });

        // Each successful call appends another row to popView rather than replacing the previous
        // one.
        root.addView(child);
        return true;
    }

}
