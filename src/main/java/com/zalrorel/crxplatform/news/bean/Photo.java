package com.zalrorel.crxplatform.news.bean;

/**
 * One photo report as the server lists it.
 */
public class Photo {

    private int id;
    private String title;
    private String photoDate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoDate() {
        return photoDate;
    }
}
