package com.telbenia.v2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database access helper for saved news articles.
 */
public class ArticleDbHelper {

	public static String KEY_ROWID = "_id";
	public static String KEY_TITLE = "title";
	public static String KEY_DESC = "desc";
	public static String KEY_LINK = "link";
	public static String KEY_SOURCE = "source";

	private static String DATABASE_TABLE = "article";

	private Context context;
	private SQLiteDatabase database;
	private DatabaseHelper databaseHelper;

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx
	 *            the Context within which to work
	 */
	public ArticleDbHelper(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Open the database for writing.
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public ArticleDbHelper open() throws SQLException {
		// open() must run before any other method, close() included. The fields stay null until it
		// does.
		databaseHelper = new DatabaseHelper(context);
		database = databaseHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		databaseHelper.close();
	}

	/**
	 * Create a new article row.
	 * 
	 * @return rowId or -1 if failed
	 */
	public long createNews(String title, String desc, String link, String src) {

		ContentValues initialValues = createContentValues(title, desc, link, src);

		// Every column is NOT NULL, so a null argument makes the insert return -1 instead of a row
		// id.
		return database.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Delete the article with the given rowId
	 * 
	 * @param rowId
	 *            id of article to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteNews(long rowId) {

		return database.delete(DATABASE_TABLE, KEY_ROWID + " = " + rowId, null) > 0;

	}

	public boolean newsExist(String judul) {
		// Only a stored title equal to the given one counts as existing.
		String sql = "SELECT title FROM "+DATABASE_TABLE+" WHERE title = ?";
		Cursor csr = database.rawQuery(sql, new String[] { judul });
		boolean status = csr.getCount() > 0;
		csr.close();
		return status;
	}
	
	/**
	 * Return a Cursor over all articles, newest first
	 * 
	 * @return Cursor over all articles
	 */
	public Cursor fetchAllNews() {

		// Sorting by _id DESC lists the most recently inserted articles first.
		return database.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_TITLE,
				KEY_DESC, KEY_LINK, KEY_SOURCE }, null, null, null, null, KEY_ROWID + " DESC", null);

	}

	private ContentValues createContentValues(String title, String desc,
			String link, String src) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, title);
		values.put(KEY_DESC, desc);
		values.put(KEY_LINK, link);
		values.put(KEY_SOURCE, src);
		return values;
	}
}
