/*
 * Appends items in the order given and returns the live list, so changes made through getList show
 * in the feed.
 */
package com.telbenia.v2.rss;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an RSS feed in document order.
 */
public class RssFeed {

	private List<RssItem> list = new ArrayList<RssItem>();

	public void addItem(RssItem item) {
		list.add(item);
	}

	public List<RssItem> getList() {
		return list;
	}
}
