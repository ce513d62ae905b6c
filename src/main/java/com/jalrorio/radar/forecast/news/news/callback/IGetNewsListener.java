package com.jalrorio.radar.forecast.news.news.callback;

import com.jalrorio.radar.forecast.news.news.model.entity.News;

import java.util.List;

/** Result of NewsManager.getNews: the items, or one error for any failure. */
public interface IGetNewsListener {

    void onGetNewsSuccess(List<News> newsList);

    void onGetNewsError();
}
