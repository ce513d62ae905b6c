package com.jalrorio.radar.forecast.news.news.model.entity;

import java.io.Serializable;

/**
 * A row of the channel editor: item type 1 and 2 are the two headers, 3 a selected channel and 4
 * an unselected one.
 */
public class Channel implements Serializable {

    public int itemType;
    public String title;
    public String channelCode;

    public Channel(int itemType, String title, String channelCode) {
        this.itemType = itemType;
        this.title = title;
        this.channelCode = channelCode;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
