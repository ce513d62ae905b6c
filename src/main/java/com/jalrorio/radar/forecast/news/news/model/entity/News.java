package com.jalrorio.radar.forecast.news.news.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One item of the news list reply. Field names are the JSON keys; behot_time is in seconds.
 */
public class News implements Serializable {

    public String title;
    public String article_url;
    public long behot_time;
    public boolean has_video;
    public VideoInfo video_info;
    public List<ImageEntity> cover_image_list;

    public static class VideoInfo implements Serializable {
        /** Length of the video in seconds. */
        public int video_duration;
    }
}
