package com.jalrorio.radar.forecast.news.news.callback;

/** Listener handed to the news push; the program calls no member of it. */
public interface NewsPushListener {
}
