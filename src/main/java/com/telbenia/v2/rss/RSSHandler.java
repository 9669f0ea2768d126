/*
 * Works with a SAX parser. startElement opens a new RssItem at each item tag and characters
 * collects text. endElement assigns the collected text to the field named by the closing tag, and
 * appends the item to the feed when the item tag closes. Elements outside an item, such as the
 * channel's own title, are ignored because item is null there.
 */
package com.telbenia.v2.rss;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills an RssFeed with the title, description, link and pubDate of each
 * <item>. An element's text may arrive in several characters() calls.
 */
public class RSSHandler extends DefaultHandler {

	private RssFeed feed = new RssFeed();
	private RssItem item;
	private StringBuilder text = new StringBuilder();

	public RssFeed getFeed() {
		return feed;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("item"))
			item = new RssItem();
		// Clearing at every start keeps the text of earlier siblings out of this element's value.
		text.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (item != null) {
			String value = text.toString().trim();
			if (qName.equals("item")) {
				feed.addItem(item);
				item = null;
			} else if (qName.equals("title"))
				item.setTitle(value);
			else if (qName.equals("description"))
				item.setDescription(value);
			else if (qName.equals("link"))
				item.setLink(value);
			else if (qName.equals("pubDate"))
				item.setPubDate(value);
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}
}
