/*
 * Makes the app's plain HTTP calls with HttpURLConnection. get opens a connection and hands it to
 * read, which checks the status, collects the whole body as UTF-8 text and always disconnects.
 * basic_get and konek_shorten only build URLs for get. uploadImage writes a multipart form by hand
 * with field, write and copy, then reads the answer through the same read.
 */
package com.telbenia.v2.lib.connection;

import com.telbenia.v2.lib.data.ConnectionKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP calls of the app. Every call returns the response body and throws on an IO failure or a
 * status other than 2xx.
 */
public class Connection {

	private static final String API_BASE = "http://api.example/telbenia/";
	private static final String STORY_WRITE = "http://storyblog.example/api/write";

	public static String get(String url) throws IOException {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	// path is relative to the app's API
	public static String basic_get(String path) throws IOException {
		return get(API_BASE + path);
	}

	// Returns the shortener's JSON answer
	public static String konek_shorten(String longUrl) throws IOException {
		// Only the long URL is percent-encoded, so its own ? and & stay inside the longUrl
		// parameter instead of splitting the query.
		return get("http://api.bit.ly/v3/shorten?login=" + ConnectionKeys.bitly_login
				+ "&apiKey=" + ConnectionKeys.bitly_key
				+ "&longUrl=" + URLEncoder.encode(longUrl, "UTF-8") + "&format=json");
	}

	/**
	 * Posts a story to the story blog: a photo post with the file at path and text as caption, or
	 * a text post when path is null. Returns the new post's id.
	 */
	public static String uploadImage(String path, String text) throws IOException {
		// The time stamp makes the boundary unlikely to appear in the caption or in the file
		// bytes, where it would end a part early.
		String boundary = "----TelbeNia" + System.currentTimeMillis();
		HttpURLConnection conn = (HttpURLConnection) new URL(STORY_WRITE).openConnection();
		// doOutput and the POST method must be set before getOutputStream, which starts the
		// request.
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		OutputStream out = conn.getOutputStream();
		field(out, boundary, "email", ConnectionKeys.storyblog_email);
		field(out, boundary, "password", ConnectionKeys.storyblog_password);
		// The text goes in the caption field for a photo post but in the body field for a text
		// post.
		if (path != null) {
			field(out, boundary, "type", "photo");
			field(out, boundary, "caption", text);
			write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"data\"; filename=\""
					+ new File(path).getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n");
			// The file is streamed in 8 KB chunks by copy, so it is never held whole in memory.
			InputStream in = new FileInputStream(path);
			copy(in, out);
			in.close();
			// Every part ends with CRLF before the next boundary line.
			write(out, "\r\n");
		} else {
			field(out, boundary, "type", "regular");
			field(out, boundary, "body", text);
		}
		// The closing boundary carries two trailing dashes. The body must be complete and the
		// stream closed before read asks for the response code.
		write(out, "--" + boundary + "--\r\n");
		out.close();

		return read(conn).trim();
	}

	private static void field(OutputStream out, String boundary, String name, String value) throws IOException {
		// Example: name "type" with value "photo" writes the boundary line, the
		// Content-Disposition header, a blank line, then photo and CRLF.
		write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ value + "\r\n");
	}

	private static void write(OutputStream out, String s) throws IOException {
		out.write(s.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// getResponseCode sends the request if it is still unsent and blocks until the status
			// line arrives.
			int code = conn.getResponseCode();
			// Example: 404 or 500 throws with the code and the URL, while 204 passes and yields
			// whatever body there is.
			if (code < 200 || code > 299)
				throw new IOException("HTTP " + code + " from " + conn.getURL());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body);
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on every throw, so no path leaves the connection open.
			conn.disconnect();
		}
	}
}
