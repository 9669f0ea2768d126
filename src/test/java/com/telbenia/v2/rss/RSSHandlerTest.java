/*
 * Feeds RSSHandler a small RSS 2.0 document through a standard SAX parser and checks the items it
 * collects. Entities and CDATA must come back decoded. A link's surrounding whitespace must be
 * trimmed. Title and link elements outside an item must not create or overwrite items.
 */
package com.telbenia.v2.rss;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RSSHandlerTest {
	@Test
	public void readsEachItemsFieldsOnly() throws Exception {
		String xml = "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel>"
				+ "<title>Paling Indonesia</title><link>http://palingindonesia.com/</link><description>Budaya</description>"
				+ "<item><title>Tari Saman &amp; Seribu Tangan</title><link>\n  http://palingindonesia.com/saman/\n</link>"
				+ "<dc:creator>Redaksi</dc:creator><category><![CDATA[Tari]]></category>"
				+ "<description><![CDATA[Gerak <b>serempak</b>]]></description><pubDate>Sat, 09 Mar 2013 04:00:00 +0000</pubDate></item>"
				+ "<item><title>Sasando</title><link>http://palingindonesia.com/sasando/</link></item>"
				+ "<image><title>Logo</title><link>http://palingindonesia.com/logo</link></image></channel></rss>";
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		RSSHandler handler = new RSSHandler();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(xml)));

		// Only the two items may be listed; the channel's own title and description are not items.
		List<RssItem> items = handler.getFeed().getList();
		assertEquals(2, items.size());
		assertEquals("Tari Saman & Seribu Tangan", items.get(0).getTitle());
		assertEquals("http://palingindonesia.com/saman/", items.get(0).getLink());
		assertEquals("Gerak <b>serempak</b>", items.get(0).getDescription());
		assertEquals("Sat, 09 Mar 2013 04:00:00 +0000", items.get(0).getPubDate());
		assertEquals("Sasando", items.get(1).getTitle());
		// A missing description or pubDate must come back as an empty string, not null.
		assertEquals("", items.get(1).getDescription());
		assertEquals("", items.get(1).getPubDate());
	}
}
