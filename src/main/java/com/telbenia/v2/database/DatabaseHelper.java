/*
 * Defines the shared SQLite database that both ArticleDbHelper and WisataHelper open, creating its
 * article and obyek_wisata tables on first use.
 */
package com.telbenia.v2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "telbenia_db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of a database
     * created with a lower version.
     */
    private static final int DATABASE_VERSION = 2;

    // Table Article SQL Statements
    private static final String DATABASE_CREATE_ARTICLE = "create table article ("
            + "_id integer primary key autoincrement, "
            + "title text not null, desc text not null, link text not null, source text not null);";

    // Table Wisata SQL Statements
    private static final String DATABASE_CREATE_DESTINATION = "create table obyek_wisata ("
            + "_id integer primary key autoincrement, "
            + "obyek_wisata text not null, alamat text not null, "
            + "keterangan text not null, foto text not null, "
            + "id_kategori text not null, rating text not null, "
            + "longitude text not null, latitude text not null, "
            + "website text not null, propinsi text not null);";

    public DatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column is declared not null, so an insert that carries a null value fails.
        db.execSQL(DATABASE_CREATE_ARTICLE);
        db.execSQL(DATABASE_CREATE_DESTINATION);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped and rebuilt empty, so every saved article and destination is
        // lost on a version change.
        db.execSQL("DROP TABLE IF EXISTS article");
        db.execSQL("DROP TABLE IF EXISTS obyek_wisata");

        onCreate(db);
    }

}
