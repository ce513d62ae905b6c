package com.jalrorio.radar.forecast.news.news.model.entity;

import java.io.Serializable;

/** A cover image of a news item. */
public class ImageEntity implements Serializable {

    public String url;
}
