/*
 * Holds four text fields of one feed item. Each starts as "", so when the feed lacks a tag its
 * getter returns "" rather than null. The setters accept any value, null included.
 */
package com.telbenia.v2.rss;

/**
 * One <item> of an RSS feed.
 */
public class RssItem {

	private String title = "";
	private String description = "";
	private String link = "";
	private String pubDate = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
