/*
 * Holds one photo entry as 23 strings, set once through the constructor and read back through
 * getters. The fields are package-private and have no setters, so only code in this package can
 * change them after construction. Every value, including the width, height and timestamp, is kept
 * as text, so callers must parse numbers themselves.
 */
package com.telbenia.v2.model;

/**
 * Each field is stored as received, with no parsing or null checks.
 */
public class CeritakanImages {
    String id;
    String url;
    String urlWithSlug;
    String type;
    String dateGmt;
    String date;
    String bookmarklet;
    String mobile;
    String feedItem;
    String fromFeedId;
    String unixTimeStamp;
    String format;
    String reblogKey;
    String slug;
    String photoCaption;
    /**
     * width and height are text; parse them before doing any arithmetic on the size.
     */
    String width;
    String height;
    /**
     * photo1280 through photo75 each hold one size variant of the same photo, named by the number
     * in the field name.
     */
    String photo1280;
    String photo500;
    String photo400;
    String photo250;
    String photo100;
    String photo75;

    /**
     * All 23 arguments are positional Strings of the same type, so swapping two of them still
     * compiles and silently stores values in the wrong fields. Calls must follow this exact order,
     * from id through photo75.
     */
    public CeritakanImages(String id, String url, String urlWithSlug, String type, String dateGmt, String date, String bookmarklet, String mobile, String feedItem,
                           String fromFeedId, String unixTimeStamp, String format, String reblogKey, String slug, String photoCaption, String width, String height,
                           String photo1280, String photo500, String photo400, String photo250, String photo100, String photo75) {
        this.id = id;
        this.url = url;
        this.urlWithSlug = urlWithSlug;
        this.type = type;
        this.dateGmt = dateGmt;
        this.date = date;
        this.bookmarklet = bookmarklet;
        this.mobile = mobile;
        this.feedItem = feedItem;
        this.fromFeedId = fromFeedId;
        this.unixTimeStamp = unixTimeStamp;
        this.format = format;
        this.reblogKey = reblogKey;
        this.slug = slug;
        this.photoCaption = photoCaption;
        this.width = width;
        this.height = height;
        this.photo1280 = photo1280;
        this.photo500 = photo500;
        this.photo400 = photo400;
        this.photo250 = photo250;
        this.photo100 = photo100;
        this.photo75 = photo75;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlWithSlug() {
        return urlWithSlug;
    }

    public String getType() {
        return type;
    }

    public String getDateGmt() {
        return dateGmt;
    }

    public String getDate() {
        return date;
    }

    public String getBookmarklet() {
        return bookmarklet;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFeedItem() {
        return feedItem;
    }

    public String getFromFeedId() {
        return fromFeedId;
    }

    public String getUnixTimeStamp() {
        return unixTimeStamp;
    }

    public String getFormat() {
        return format;
    }

    public String getReblogKey() {
        return reblogKey;
    }

    public String getSlug() {
        return slug;
    }

    public String getPhotoCaption() {
        return photoCaption;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getPhoto1280() {
        return photo1280;
    }

    public String getPhoto500() {
        return photo500;
    }

    public String getPhoto400() {
        return photo400;
    }

    public String getPhoto250() {
        return photo250;
    }

    public String getPhoto100() {
        return photo100;
    }

    public String getPhoto75() {
        return photo75;
    }
}
