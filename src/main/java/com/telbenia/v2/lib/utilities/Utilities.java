/*
 * Static helpers that turn distances, times and dates into display strings, reshape bitmaps, check
 * connectivity and start map, browser and dialer intents. The two distance methods share one
 * rounding step on the metre value from Location.distanceBetween. timeAgo parses a date string
 * through gen_month and passes the elapsed milliseconds to timeDiff. No state is kept between
 * calls, and the intent launchers need a Context or Activity that can start activities.
 */
package com.telbenia.v2.lib.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Date;
import java.util.GregorianCalendar;

public class Utilities {

    /**
     * Returns metres for distances up to 1000 m and kilometres beyond that. The km branch divides
     * by 10, rounds and divides by 100, so 1234.567 m becomes 1234.57, then 123.457, then 123,
     * then "1.23 Km".
     */
    public static String hitung_jarak(double user_lat, double user_lng, double latitude, double longitude) {

        // distanceBetween puts the distance in metres in slot 0; with room for two values it also
        // writes the initial bearing to slot 1, which is not used here.
        float[] dis = new float[2];
        Location.distanceBetween(user_lat, user_lng, latitude, longitude, dis);

        // Rounds to two decimals by scaling by 100, rounding to an int and scaling back; the
        // result is still a float, so it prints like "12.35".
        dis[0] = dis[0] * 100;
        dis[0] = Math.round(dis[0]);
        dis[0] = dis[0] / 100;

        String distance;
        if (dis[0] > 1000) {
            dis[0] = dis[0] / 10;
            dis[0] = Math.round(dis[0]);
            dis[0] = dis[0] / 100;

            distance = dis[0] + " Km";
        } else {
            distance = dis[0] + " meters";
        }

        return distance;
    }

    /**
     * Uses the same two-decimal rounding as hitung_jarak, but returns plain metres with no unit
     * change, for callers that compare or sort distances.
     */
    public static float hitungDuaTitik(double user_lat, double user_lng, double latitude, double longitude) {

        float[] dis = new float[2];
        Location.distanceBetween(user_lat, user_lng, latitude, longitude, dis);

        dis[0] = dis[0] * 100;
        dis[0] = Math.round(dis[0]);
        dis[0] = dis[0] / 100;

        return dis[0];
    }

    // Scales the shorter side to 500px and crops a centered square
    public static Bitmap getResizedBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float newWidth;
        float newHeight;
        // Landscape case: the height becomes 500 and newHeight holds the scaled width. A 1000x800
        // bitmap scales by 0.625 to 625x500 and is cropped from x = (625 - 500) / 2 = 62. Square
        // inputs take the else branch.
        if (width > height) {
            newWidth = 500;
            float scaleWidth = newWidth / height;
            newHeight = scaleWidth * width;
            Bitmap tempImage = Bitmap.createScaledBitmap(bm, Math.round(newHeight), Math.round(newWidth), true);
            bm = Bitmap.createBitmap(tempImage, (Math.round(newHeight) - Math.round(newWidth)) / 2, 0,
                    Math.round(newWidth), Math.round(newWidth));
        } else {
            newWidth = 500;
            float scaleHeight = newWidth / width;
            newHeight = scaleHeight * height;
            Bitmap tempImage = Bitmap.createScaledBitmap(bm, Math.round(newWidth), Math.round(newHeight), true);
            bm = Bitmap.createBitmap(tempImage, 0, (Math.round(newHeight) - Math.round(newWidth)) / 2,
                    Math.round(newWidth), Math.round(newWidth));
        }

        return bm;
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the input, with its corners cut to a 6 px
     * radius and made transparent.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 6;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent, so the areas outside the rounded rectangle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn, so the
        // mask's colour does not matter, only its full alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Returns true when there is an active, connected network, whether or not it is roaming; a
     * null NetworkInfo counts as offline.
     */
    public static boolean haveInternet(Context context) {
        boolean result = false;

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        if (info == null || !info.isConnected()) {
            result = false;
        } else {
            if (!info.isRoaming()) {
                result = true;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Keeps only printable ASCII from space (0x20) to tilde (0x7e). Tabs, newlines and every
     * non-ASCII char are dropped, so "café\n" becomes "caf". A null str throws.
     */
    public static String filter(String str) {
        StringBuilder filtered = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char current = str.charAt(i);
            if ((current >= 0x20) && (current <= 0x7e)) {
                filtered.append(current);
            }
        }

        return filtered.toString();
    }

    /**
     * Opens a maps directions URL with the first pair as the start and the second as the
     * destination. The doubles are joined as Java prints them, each pair separated by a comma.
     */
    public static void tampilDriveMap(double userLat, double userLng, double obLatitude, double obLongitude, Context context) {
        Uri uri = Uri.parse("http://maps.google.com/maps?&saddr=" + userLat + "," + userLng + "&daddr=" + obLatitude + "," + obLongitude);
        Intent i_drive_map = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i_drive_map);
    }

    /**
     * The distance in km: below 1 it is shown in whole metres, otherwise in km as given. "0.27"
     * gives "270 m" and "3.55" gives "3.55 km". Non-numeric input throws NumberFormatException.
     */
    public static String torestoDistance(String distance) {
        double km = Double.parseDouble(distance);
        String d;
        if (km < 1) {
            d = Math.round(km * 1000) + " m";
        } else {
            d = km + " km";
        }

        return d;
    }

    public static void showWeb(String url, Activity activity) {
        Uri web;
        if (url.contains("http://") || url.contains("https://")) {
            web = Uri.parse(url);
        } else {
            web = Uri.parse("http://" + url);
        }
        Intent w = new Intent(Intent.ACTION_VIEW, web);
        activity.startActivity(w);
    }

    /**
     * Starts the dialer with the number filled in; ACTION_DIAL does not place the call itself.
     */
    public static void telp(String no, Context context) {
        Uri tel = Uri.parse("tel: " + no);
        Intent w = new Intent(Intent.ACTION_DIAL, tel);
        context.startActivity(w);
    }

    /**
     * Expects a space-separated date of the form "EEE MMM dd HH:mm:ss Z yyyy": index 1 is the
     * month, 2 the day, 3 the time and 5 the year, while the zone at index 4 is ignored. Fewer
     * parts throws ArrayIndexOutOfBoundsException.
     */
    public static String timeAgo(String date) {
        String delimiter = " ";
        String delimiter_time = ":";
        String[] temp = date.split(delimiter);
        int bln = gen_month(temp[1]);
        String[] temp_hour = temp[3].split(delimiter_time);
        // GregorianCalendar takes a 0-based month, hence bln - 1. It is lenient by default, so
        // adding 7 to an hour of 20 rolls over into the next day at 03. An unknown month gives bln
        // 0, which rolls back to December of the year before.
        Date d1 = new GregorianCalendar(Integer.parseInt(temp[5]), bln - 1, Integer.parseInt(temp[2]), Integer.parseInt(temp_hour[0]) + 7, Integer.parseInt(temp_hour[1]), Integer.parseInt(temp_hour[2])).getTime();
        Date d2 = new Date();

        long diff = d2.getTime() - d1.getTime();

        return timeDiff(diff);
    }

    /**
     * Returns a 1-based month from Twitter's English abbreviation and is case-sensitive; any other
     * text gives 0.
     */
    public static int gen_month(String n) {
        int m = 0;

        if (n.equals("Jan")) {
            m = 1;
        }
        if (n.equals("Feb")) {
            m = 2;
        }
        if (n.equals("Mar")) {
            m = 3;
        }
        if (n.equals("Apr")) {
            m = 4;
        }
        if (n.equals("May")) {
            m = 5;
        }
        if (n.equals("Jun")) {
            m = 6;
        }
        if (n.equals("Jul")) {
            m = 7;
        }
        if (n.equals("Aug")) {
            m = 8;
        }
        if (n.equals("Sep")) {
            m = 9;
        }
        if (n.equals("Oct")) {
            m = 10;
        }
        if (n.equals("Nov")) {
            m = 11;
        }
        if (n.equals("Dec")) {
            m = 12;
        }
        return m;
    }

    /**
     * Takes a 0-based month, as from Calendar or DatePicker, and a 1-based day, and zero-pads
     * both: month 8 and day 7 give "-09-07" after the year. The year is not padded.
     */
    public static String generateDate(int mYear, int mMonth, int mDay) {
        String year = "" + mYear;
        String month;
        String day;

        if ((mMonth + 1) < 10) {
            month = "0" + (mMonth + 1);
        } else {
            month = (mMonth + 1) + "";
        }

        if (mDay < 10) {
            day = "0" + mDay;
        } else {
            day = mDay + "";
        }

        return year + "-" + month + "-" + day;
    }

    /**
     * Picks the largest unit whose threshold diff has not reached, then truncates. 5,400,000 ms
     * (90 minutes) is at least an hour but below a day, so it gives "1 hours ago". Any diff under
     * one second, including a negative one, gives "Just Now".
     */
    public static String timeDiff(long diff) {
        long second = 1000;
        long minute = second * 60;
        long hour = minute * 60;
        long day = hour * 24;
        long week = day * 7;
        // A month counts as 30 days and a year as 12 of those, 360 days.
        long month = day * 30;
        long year = month * 12;
        int diffSec;
        String s;

        if (diff < minute) {
            diffSec = (int) (diff / second);
            if (diffSec < 1) {
                s = "Just Now";
            } else {
                s = diffSec + " seconds ago";
            }
        } else if (diff < hour) {
            diffSec = (int) (diff / minute);
            s = diffSec + " minutes ago";
        } else if (diff < day) {
            diffSec = (int) (diff / hour);
            s = diffSec + " hours ago";
        } else if (diff < week) {
            diffSec = (int) (diff / day);
            s = diffSec + " days ago";
        } else if (diff < month) {
            diffSec = (int) (diff / week);
            s = diffSec + " weeks ago";
        } else if (diff < year) {
            diffSec = (int) (diff / month);
            s = diffSec + " Months ago";
        } else {
            diffSec = (int) (diff / year);
            s = diffSec + " years ago";
        }

        return s;
    }

    /**
     * Turns "yyyy-MM-dd" into "dd <month name> yyyy", with month names in Indonesian. The day and
     * year are kept as written, so zero padding survives.
     */
    public static String dateConversion(String date) {
        String delimiter = "-";
        String[] tmp = date.split(delimiter);

        int i = Integer.parseInt(tmp[1]);
        String month = "";
        switch (i) {
            case 1:
                month = "Januari";
                break;
            case 2:
                month = "Februari";
                break;
            case 3:
                month = "Maret";
                break;
            case 4:
                month = "April";
                break;
            case 5:
                month = "Mei";
                break;
            case 6:
                month = "Juni";
                break;
            case 7:
                month = "Juli";
                break;
            case 8:
                month = "Agustus";
                break;
            case 9:
                month = "September";
                break;
            case 10:
                month = "Oktober";
                break;
            case 11:
                month = "November";
                break;
            case 12:
                month = "Desember";
                break;
            default:
                break;
        }

        // A month number outside 1..12 leaves the name empty, which gives two spaces between the
        // day and the year. A non-numeric month throws NumberFormatException.
        return tmp[2] + " " + month + " " + tmp[0];
    }
}
