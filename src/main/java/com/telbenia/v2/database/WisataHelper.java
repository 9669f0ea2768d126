/*
 * Stores and reads saved tourist destinations in the obyek_wisata table of the database defined by
 * DatabaseHelper. A caller must call open first, which sets the database field that every query
 * and write uses, and call close when finished. Writes go through createObyek, which packs the ten
 * text values via createContentValues. loadData reads all rows through fetchAllObyek and turns
 * each into an ObyekWisata, relying on that query's column order.
 */
package com.telbenia.v2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.telbenia.v2.model.ObyekWisata;

import java.util.ArrayList;

/**
 * Database access helper for saved tourist destinations.
 */
public class WisataHelper {

    public static String KEY_WISID = "_id";
    public static String KEY_OBYEK = "obyek_wisata";
    public static String KEY_ALAMAT = "alamat";
    public static String KEY_KETERANGAN = "keterangan";
    public static String KEY_FOTO = "foto";
    public static String KEY_IDKATEGORI = "id_kategori";
    public static String KEY_RATING = "rating";
    public static String KEY_LONGITUDE = "longitude";
    public static String KEY_LATITUDE = "latitude";
    public static String KEY_WEBSITE = "website";
    public static String KEY_PROPINSI = "propinsi";

    /**
     * Must match the table name created in DatabaseHelper.
     */
    private static String DATABASE_TABLE = "obyek_wisata";

    private Context context;
    /**
     * Null until open runs, and the other methods use it without a check.
     */
    private SQLiteDatabase database;
    private DatabaseHelper databaseHelper;

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public WisataHelper(Context ctx) {
        this.context = ctx;
    }

    /**
     * Open the database for writing.
     *
     * @return this (self reference, allowing this to be chained in an
     * initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public WisataHelper open() throws SQLException {
        databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closes the SQLiteOpenHelper and, with it, the database obtained in open.
        databaseHelper.close();
    }

    /**
     * Create a new destination row.
     *
     * @return rowId or -1 if failed
     */
    public long createObyek(String obyek_wisata, String alamat,
                            String keterangan, String foto, String id_kategori, String rating,
                            String longitude, String latitude, String website, String propinsi) {

        ContentValues initialValues = createContentValues(obyek_wisata, alamat,
                keterangan, foto, id_kategori, rating, longitude, latitude,
                website, propinsi);

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails, for example
        // when a not-null column gets a null value.
        return database.insert(DATABASE_TABLE, null, initialValues);

    }

    /**
     * Delete the destination with the given rowId
     *
     * @param rowId id of destination to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteObyek(long rowId) {

        // rowId is a long, so concatenating it builds a plain numeric comparison. The result is
        // true when at least one row was removed.
        return database.delete(DATABASE_TABLE, KEY_WISID + " = " + rowId, null) > 0;
    }

    public boolean obyekExist(String obyek) {
        // LIKE with no added wildcards matches the whole name, and SQLite compares ASCII letters
        // without regard to case, so "Pantai" matches "pantai". A % or _ in the name acts as a
        // wildcard.
        String sql = "SELECT obyek_wisata FROM " + DATABASE_TABLE
                + " WHERE obyek_wisata LIKE ?";
        // String.valueOf turns a null name into the text "null" rather than binding null.
        Cursor csr = database.rawQuery(sql, new String[]{String.valueOf(obyek)});
        boolean status = csr.getCount() > 0;
        csr.close();
        return status;
    }

    /**
     * Return a Cursor over all destinations, newest first
     *
     * @return Cursor over all destinations
     */
    public Cursor fetchAllObyek() {

        // The projection order fixes the column indexes loadData reads: 0 is _id, 7 is longitude,
        // 8 is latitude and 10 is propinsi.
        return database.query(DATABASE_TABLE, new String[]{KEY_WISID,
                        KEY_OBYEK, KEY_ALAMAT, KEY_KETERANGAN, KEY_FOTO,
                        KEY_IDKATEGORI, KEY_RATING, KEY_LONGITUDE, KEY_LATITUDE,
                        KEY_WEBSITE, KEY_PROPINSI}, null, null, null, null,
                KEY_WISID + " DESC", null);

    }

    private ContentValues createContentValues(String obyek_wisata,
                                              String alamat, String keterangan, String foto,
                                              String id_kategori, String rating, String longitude,
                                              String latitude, String website, String propinsi) {

        ContentValues values = new ContentValues();
        values.put(KEY_OBYEK, obyek_wisata);
        values.put(KEY_ALAMAT, alamat);
        values.put(KEY_KETERANGAN, keterangan);
        values.put(KEY_FOTO, foto);
        values.put(KEY_IDKATEGORI, id_kategori);
        values.put(KEY_RATING, rating);
        values.put(KEY_LONGITUDE, longitude);
        values.put(KEY_LATITUDE, latitude);
        values.put(KEY_WEBSITE, website);
        values.put(KEY_PROPINSI, propinsi);

        return values;

    }

    public ArrayList<ObyekWisata> loadData() {

        ArrayList<ObyekWisata> listObyek = new ArrayList<ObyekWisata>();

        Cursor csr = this.fetchAllObyek();
        // On an empty cursor this returns false, leaving no row to read.
        csr.moveToFirst();

        do {
            // Guards the reads for an empty result. An empty cursor reports isAfterLast as true,
            // so the loop stops after one pass and an empty list is returned.
            if (csr.getCount() > 0) {

                int wisid = csr.getInt(0);
                String obyek_wisata = csr.getString(1);
                String alamat_obyek = csr.getString(2);
                String keterangan = csr.getString(3);
                String foto_obyek = csr.getString(4);
                String id_kategori = csr.getString(5);
                // rating, longitude and latitude are stored as text. getInt and getDouble let
                // SQLite convert them to numbers.
                int rating = csr.getInt(6);
                double longitude = csr.getDouble(7);
                double latitude = csr.getDouble(8);
                String web_site = csr.getString(9);
                String propinsi = csr.getString(10);

                ObyekWisata obyek = new ObyekWisata();
                obyek.setId(wisid);
                obyek.setObyek_wisata(obyek_wisata);
                obyek.setAlamat(alamat_obyek);
                obyek.setKeterangan(keterangan);
                obyek.setFoto(foto_obyek);
                obyek.setId_kategori(id_kategori);
                obyek.setRating(rating);
                obyek.setLatitude(latitude);
                obyek.setLongitude(longitude);
                obyek.setPropinsi(propinsi);
                obyek.setWebsite(web_site);

                listObyek.add(obyek);
                // Advancing here is what ends the loop: after the last row, isAfterLast becomes
                // true.
                csr.moveToNext();

            }
        } while (!csr.isAfterLast());
        csr.close();

        return listObyek;
    }
}
