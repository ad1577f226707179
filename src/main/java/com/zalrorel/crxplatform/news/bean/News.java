package com.zalrorel.crxplatform.news.bean;

/**
 * One news item of the slider: its image name under upload/ and its title.
 */
public class News {

    private String img;
    private String title;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
