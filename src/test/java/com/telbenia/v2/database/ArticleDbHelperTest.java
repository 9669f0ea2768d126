/*
 * Checks the article store against a real SQLite database under Robolectric. Two rows are created
 * and looked up by title, then read back through fetchAllNews with every column and the newest
 * first. One row is then deleted twice, to see that the second delete reports false.
 */
package com.telbenia.v2.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDbHelperTest {
	@Test
	public void savesFindsListsNewestFirstAndDeletes() {
		ArticleDbHelper db = new ArticleDbHelper(RuntimeEnvironment.getApplication()).open();
		long first = db.createNews("Rumah Gadang", "Atap bergonjong.", "http://palingindonesia.com/rumah-gadang/", "palingindonesia");
		long second = db.createNews("Kopi Gayo", "Juara lelang.", "http://goodnewsfromindonesia.org/kopi-gayo/", "gnfi");
		// Row ids must be positive and rising, which the newest-first order checked below depends
		// on.
		assertTrue(first > 0 && second > first);
		assertTrue(db.newsExist("Kopi Gayo"));
		assertFalse(db.newsExist("Tari Saman"));

		Cursor c = db.fetchAllNews();
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// The first row of the cursor must be the second insert, whose id is the higher one.
		assertEquals(second, c.getLong(c.getColumnIndexOrThrow(ArticleDbHelper.KEY_ROWID)));
		assertEquals("Kopi Gayo", c.getString(c.getColumnIndexOrThrow(ArticleDbHelper.KEY_TITLE)));
		assertEquals("Juara lelang.", c.getString(c.getColumnIndexOrThrow(ArticleDbHelper.KEY_DESC)));
		assertEquals("http://goodnewsfromindonesia.org/kopi-gayo/", c.getString(c.getColumnIndexOrThrow(ArticleDbHelper.KEY_LINK)));
		assertEquals("gnfi", c.getString(c.getColumnIndexOrThrow(ArticleDbHelper.KEY_SOURCE)));
		c.moveToNext();
		assertEquals("Rumah Gadang", c.getString(c.getColumnIndexOrThrow(ArticleDbHelper.KEY_TITLE)));
		c.close();

		// deleteNews reports whether a row went away. The repeat on the same id must find nothing,
		// and the title check and the count of 1 then show the row is really gone.
		assertTrue(db.deleteNews(second));
		assertFalse(db.deleteNews(second));
		assertFalse(db.newsExist("Kopi Gayo"));
		c = db.fetchAllNews();
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}
}
