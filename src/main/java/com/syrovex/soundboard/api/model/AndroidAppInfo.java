/*
 * A plain holder that Gson fills by field name from each element of the server's JSON list; with
 * no setters, its values come only from parsing.
 */
package com.syrovex.soundboard.api.model;

/**
 * One app of the studio's list, as the server sends it.
 */
public class AndroidAppInfo {
    private String id;
    private String title;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
