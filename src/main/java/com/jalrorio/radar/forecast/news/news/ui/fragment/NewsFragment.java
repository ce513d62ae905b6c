/*
 * Hosts the news pager, with one NewsListFragment page per selected channel and a MagicIndicator
 * tab strip bound to the ViewPager. The presenter picks where channels come from and reports back
 * through onChannelsLoaded and onUnselectedChannelsLoaded, which fill titles, fragments and
 * unselectedTitles. Clicking the operation icon opens ChannelDialogFragment with the two title
 * lists. While it is open, its ChannelMoveListener callbacks edit those lists here. On dismiss,
 * the pager and tab strip are refreshed and both lists are saved as JSON through SPUtils.
 */
package com.jalrorio.radar.forecast.news.news.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.news.uikit.ColorFlipPagerTitleView;
import com.jalrorio.radar.forecast.news.news.view.StateView;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.AppUtils;
import unnamed.BaseMvpFragment;
import unnamed.ChannelChangeListener;
import unnamed.ChannelMoveListener;
import unnamed.ListPresenter;
import unnamed.NewsCache;
import unnamed.NewsPagerAdapter;
import unnamed.NewsPresenter;
import unnamed.NewsView;
import unnamed.TypefaceLoader;
import unnamed.WeatherPrefs;

public class NewsFragment extends BaseMvpFragment<NewsPresenter> implements NewsView, StateView.OnRetryClickListener, ChannelMoveListener, View.OnClickListener {

    /**
     * Holds the pages in tab order. Index i must describe the same channel as titles.get(i), and
     * NewsPagerAdapter receives both lists together.
     */
    public List<NewsListFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Display names of channels not shown as tabs; the dialog's recommended section is built from
     * this list.
     */
    public List<String> unselectedTitles = new ArrayList<>();

    public NewsPagerAdapter pagerAdapter;

    /**
     * These are color resource ids, not colors; getColor resolves them each time a tab or
     * indicator is built.
     */
    public int unselectedColor = R.color.color_cacaca;
    public int selectedColor = R.color.color_2181FF;

    public ListPresenter listPresenter;

    public ImageView mOperationImg;
    public TextView mPowedByTv;
    public ViewPager mVpContent;
    public MagicIndicator magicIndicator;

    /**
     * It is handed to pages created after it is set; pages created earlier do not receive it.
     */
    public ChannelChangeListener channelChangeListener;

    public CommonNavigator commonNavigator;

    @Override
    public void setRetryListener() {
        stateView.setOnRetryClickListener(this);
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(this, Utils.getApp());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showState() {
        stateView.showLoading();

        // The language check comes first. If no location language is stored, or it differs from
        // the device's (stored "de", device "en"), the default channels load regardless of token
        // or network. Otherwise a stored token plus a connection fetches channels, and anything
        // else falls back to the cache.
        if (TextUtils.isEmpty(WeatherPrefs.getLocationLanguage())
                || !Locale.getDefault().getLanguage().equals(WeatherPrefs.getLocationLanguage())) {
            presenter.loadDefaultChannels();
        } else if (!TextUtils.isEmpty(WeatherPrefs.getToken()) && NetworkUtils.isConnected()) {
            presenter.requestChannels(activityRef.get());
        } else {
            presenter.loadCachedChannels();
        }
    }

    /**
     * Makes the same choice as showState but skips the language check; refresh and the state
     * view's retry button use it.
     */
    public final void updateState() {
        if (!TextUtils.isEmpty(WeatherPrefs.getToken()) && NetworkUtils.isConnected()) {
            presenter.requestChannels(activityRef.get());
        } else {
            presenter.loadCachedChannels();
        }
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {
        stateView.showRetry();
    }

    @Override
    public void onRefresh() {
        NewsCache.clear(activityRef.get());
        updateState();
    }

    @Override
    public void reloadChannels() {
        presenter.requestChannels(activityRef.get());
    }

    public void setChannelChangeListener(ChannelChangeListener channelChangeListener){
        this.channelChangeListener = channelChangeListener;
    }

    @Override
    public void onRetry() {
        // Goes through the full showState check, unlike onRetryClick, which calls updateState.
        showState();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mOperationImg.setOnClickListener(this);
        mPowedByTv.setTypeface(TypefaceLoader.loadTypeface(activityRef.get(), "roboto_light.ttf"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_operation) {
            // While the dialog is open, it edits titles and unselectedTitles through the
            // ChannelMoveListener callbacks below. Nothing is redrawn or saved until it is
            // dismissed.
            ChannelDialogFragment dialogFragment = ChannelDialogFragment.newInstance(titles, unselectedTitles);
            dialogFragment.setChannelListener(this);
            dialogFragment.show(getChildFragmentManager(), "CHANNEL");
            dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    pagerAdapter.notifyDataSetChanged();
                    commonNavigator.notifyDataSetChanged();
                    // Keeps every page alive offscreen, as onChannelsLoaded does, now using the
                    // edited count.
                    mVpContent.setOffscreenPageLimit(titles.size());

                    // Both lists are saved as JSON arrays of the display names built by toTitles.
                    SPUtils.getInstance().put("selectedChannelJson", GsonUtils.toJson(titles));
                    SPUtils.getInstance().put("unselectChannelJson", GsonUtils.toJson(unselectedTitles));
                }
            });
        }
    }

    public final void initMagicIndicator() {
        commonNavigator = new CommonNavigator(activityRef.get());
        // The selected tab is scrolled toward 65% of the strip's width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);

                colorFlipPagerTitleView.setTypeface(TypefaceLoader.loadTypeface(activityRef.get(), "roboto_medium.ttf"));
                // AppUtils.getChannelName receives the display title, and index is captured so a
                // tap selects that page.
                colorFlipPagerTitleView.setText(AppUtils.getChannelName(activityRef.get(), titles.get(index)));
                colorFlipPagerTitleView.setTextSize(17);
                colorFlipPagerTitleView.setNormalColor(context.getResources().getColor(unselectedColor));
                colorFlipPagerTitleView.setSelectedColor(context.getResources().getColor(selectedColor));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpContent.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 10dp line under every tab instead of matching the tab
                // width. With a 6dp height, the 3dp radius fully rounds the ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 10.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(NewsFragment.this.getResources().getColor(selectedColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // This binding makes the strip follow swipes; tab taps reach the pager through the click
        // listeners above.
        ViewPagerHelper.bind(magicIndicator, mVpContent);
    }

    @Override
    public void onChannelsLoaded(List<String> channels) {
        stateView.showContent();
        // On an empty list the empty state is shown, and the existing pages, titles and adapter
        // are left as they were.
        if (ObjectUtils.isEmpty(channels)) {
            stateView.showEmpty();
            return;
        }

        // Both calls skip "video", so title i and fragment i describe the same channel. A reload
        // replaces the pages.
        titles.clear();
        fragments.clear();
        addTitles(channels);
        addFragments(channels);

        // Every load builds a new adapter and navigator instead of notifying the old ones.
        pagerAdapter = new NewsPagerAdapter(fragments, titles, getChildFragmentManager());
        mVpContent.setAdapter(pagerAdapter);
        mVpContent.setOffscreenPageLimit(titles.size());
        initMagicIndicator();

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int value) { }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int value) {

            }
        });
    }

    // an unselected channel joins the selected ones
    @Override
    public void onChannelMoved(int fromPosition, int toPosition) {

        // fromPosition indexes unselectedTitles and toPosition indexes titles; the dialog has
        // already subtracted its header rows.
        String toSwap = unselectedTitles.remove(fromPosition);
        titles.add(toPosition, toSwap);

        NewsListFragment fragment = new NewsListFragment();
        if (channelChangeListener != null) {
            fragment.setChannelChangeListener(channelChangeListener);
        }
        fragment.setListPresenter(listPresenter);

        // Titles hold display names; the page needs the channel's code.
        String channelCode = NewsPresenter.toChannelCode(toSwap);
        Bundle args = new Bundle();
        args.putString("channelCode", channelCode);
        // isVideoList is true only when the code equals "video"; addFragments always sets it to
        // false.
        args.putBoolean("isVideoList", channelCode.equals("video"));
        fragment.setArguments(args);

        // Inserting at the same toPosition as the title keeps titles and fragments aligned.
        fragments.add(toPosition, fragment);
        pagerAdapter.notifyDataSetChanged();
    }

    // a selected channel goes back to the unselected ones
    @Override
    public void onChannelSwapped(int fromPosition, int toPosition) {
        // fromPosition indexes titles and toPosition indexes unselectedTitles. The page at the
        // same index is dropped so the two parallel lists stay aligned.
        String channelName = titles.remove(fromPosition);
        unselectedTitles.add(toPosition, channelName);
        fragments.remove(fromPosition);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemsSwapped(int fromPosition, int toPosition) {

        // move channel
        moveItem(titles, fromPosition, toPosition);

        // move fragment
        moveItem(fragments, fromPosition, toPosition);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a raw List so titles and fragments can share one helper. It removes, then inserts: for
     * [A, B, C] with 0 → 2, removing A gives [B, C], and inserting at 2 gives [B, C, A].
     */
    public final void moveItem(List channels, int fromPosition, int toPosition) {
        Object toSwap = channels.get(fromPosition);
        channels.remove(fromPosition);
        channels.add(toPosition, toSwap);
    }

    public final void addTitles(List<String> channels) {
        // This appends, so callers clear titles first, as onChannelsLoaded does.
        titles.addAll(toTitles(channels));
    }

    @Override
    public void onUnselectedChannelsLoaded(List<String> channels) {
        unselectedTitles.clear();
        unselectedTitles.addAll(toTitles(channels));
    }

    public final List<String> toTitles(List<String> channels) {
        List<String> list = new ArrayList<>();
        for (String channel : channels) {
            if(channel.equals("video")){
                continue;
            }
            // A name equal to the recommended_default string resource becomes the
            // channel_recommended text; every other name is capitalized by AppUtils.capitalize.
            if(channel.equals(StringUtils.getString(R.string.recommended_default))){
                list.add(StringUtils.getString(R.string.channel_recommended));
            } else {
                list.add(AppUtils.capitalize(channel));
            }
        }
        return list;
    }

    public final void addFragments(List<String> channels) {

        for (String channel : channels) {
            if(channel.equals("video")){
                continue;
            }
            NewsListFragment fragment = new NewsListFragment();
            if(channelChangeListener != null){
                fragment.setChannelChangeListener(channelChangeListener);
            }
            fragment.setListPresenter(listPresenter);

            Bundle args = new Bundle();
            // channelCode gets the raw channel string, not the capitalized title from toTitles.
            args.putString("channelCode", channel);
            // Always false, because "video" entries never reach this point.
            args.putBoolean("isVideoList", false);

            fragment.setArguments(args);

            fragments.add(fragment);
        }
    }

    @Override
    public void onRetryClick() {
        // Retry from the state view skips the language check that showState makes.
        updateState();
    }
}
