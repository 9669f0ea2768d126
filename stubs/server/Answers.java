// Answers of the server stand-in (see StubServer.java), by host and path: the app's API, the
// restaurant, venue and hotel searches, feeds, GNFI tweets, Twitter's API (a sign-in service: any
// consumer key, no signature check), the link shortener, the photo blog and pictures. Each answer
// is computed from the tables in data/ and the request; what the app sends is kept for the run.
import java.awt.image.BufferedImage;
import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

public class Answers extends StubServer {
	static final String API = "http://api.example/telbenia/";
	static byte[] png;
	static final Map<String, String> provinces = new HashMap<>(), links = new ConcurrentHashMap<>(), callbacks = new ConcurrentHashMap<>();
	static final Map<String, Integer> votes = new ConcurrentHashMap<>();
	static final Map<String, byte[]> photos = new ConcurrentHashMap<>();
	static final List<Map<String, String>> posts = new CopyOnWriteArrayList<>();
	static final List<Map<String, Object>> statuses = new CopyOnWriteArrayList<>();
	static final AtomicLong seq = new AtomicLong(), postIds = new AtomicLong(), statusIds = new AtomicLong(318000000000000000L);
	static final Map<String, Object> gnfiUser = o("id", 100L, "id_str", "100", "name", "Good News From Indonesia", "screen_name", "GNFI",
			"created_at", "Mon Jan 04 03:00:00 +0000 2010", "lang", "in");

	static void init() throws IOException {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 120; y++)
			for (int x = 0; x < 160; x++) img.setRGB(x, y, x < 12 || y < 12 || x > 147 || y > 107 ? 0x3d7f96 : 0xcfe6ee);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		png = b.toByteArray();
		for (Map<String, String> p : data.get("provinces")) provinces.put(p.get("id_propinsi"), p.get("propinsi"));
		for (Map<String, String> w : data.get("attractions")) votes.put(w.get("id_obyek"), Integer.parseInt(w.get("votes")));
		posts.addAll(data.get("posts"));
		for (Map<String, String> p : posts) postIds.set(Math.max(postIds.get(), Long.parseLong(p.get("id"))));
	}

	static Resp answer(Req r) {
		String p = r.path;
		switch (r.host) {
			case "api.example": return p.endsWith(".php") ? api(r, p.substring(p.lastIndexOf('/') + 1)) : image();
			case "images.toresto.com": case "foursquare.com": return image();
			case "maps.google.com": return p.startsWith("/maps/api/staticmap") ? image() : null;
			case "api2.toresto.com": return p.equals("/toresto5/restaurant/near/api") ? restaurants(r) : null;
			case "api.foursquare.com": return p.equals("/v2/venues/search.json") ? venues(r) : null;
			case "goodnewsfromindonesia.org": case "palingindonesia.com": return feed(r.host, p);
			case "twitter.com": return p.equals("/statuses/user_timeline/gnfi.json") ? js(data.get("tweets").stream().map(Answers::gnfi).collect(Collectors.toList())) : null;
			case "api.twitter.com": return twitter(r);
			case "api.bit.ly": return p.equals("/v3/shorten") ? shorten(r) : null;
			case "photo-blog.example": case "storyblog.example": return blog(r);
			default: return null;
		}
	}

	static Resp js(Object v) { return new Resp(200, "application/json; charset=utf-8", json(v).getBytes(UTF8)); }

	static Resp text(int code, String type, String s) { return new Resp(code, type + "; charset=utf-8", s.getBytes(UTF8)); }

	static Resp image() { return new Resp(200, "image/png", png); }

	static double[] ll(String s) {
		try {
			String[] p = s.split(",");
			return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
		} catch (Exception e) {
			return null;
		}
	}

	/** Great-circle distance in km from ll to the row's position; 0 when no position was given. */
	static double km(double[] ll, Map<String, String> m, String la, String lo) {
		if (ll == null) return 0;
		double a = Math.toRadians(Double.parseDouble(m.get(la))), b = Math.toRadians(ll[0]);
		double dl = Math.toRadians(Double.parseDouble(m.get(lo)) - ll[1]);
		double h = Math.pow(Math.sin((a - b) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(dl / 2), 2);
		return 12742 * Math.asin(Math.sqrt(h));
	}

	static Comparator<Map<String, String>> byDist(double[] ll, String la, String lo) {
		return Comparator.comparingDouble(m -> km(ll, m, la, lo));
	}

	static String km2(double d) { return String.format(Locale.US, "%.2f", d); }

	static Stream<Map<String, String>> rows(String table, String key, String value) {
		return data.get(table).stream().filter(m -> value == null || m.get(key).equals(value));
	}

	/** An attraction as the app reads it; with ll, plus its distance in km. */
	static Map<String, Object> wis(Map<String, String> w, double[] ll, boolean dist) {
		Map<String, Object> m = o("id_obyek", w.get("id_obyek"), "obyek_wisata", w.get("obyek_wisata"), "keterangan", w.get("keterangan"),
				"foto", w.get("foto"), "alamat", w.get("alamat"), "id_kategori", w.get("id_kategori"), "rating", "" + votes.get(w.get("id_obyek")),
				"longitude", w.get("longitude"), "latitude", w.get("latitude"), "website", w.get("website"),
				"propinsi", provinces.get(w.get("id_propinsi")));
		if (dist) m.put("distance", km2(km(ll, w, "latitude", "longitude")));
		return m;
	}

	/** Attractions nearest first (after order, if given), at most max. */
	static Resp wisata(Stream<Map<String, String>> s, double[] ll, Comparator<Map<String, String>> order, int max) {
		Comparator<Map<String, String>> near = byDist(ll, "latitude", "longitude");
		return js(s.sorted(order == null ? near : order.thenComparing(near)).limit(max).map(w -> wis(w, ll, true)).collect(Collectors.toList()));
	}

	static Resp api(Req r, String name) {
		Map<String, String> q = r.q;
		String id = q.get("id");
		double[] ll = ll(q.get("ll"));
		switch (name) {
			case "list_propinsi.php": return js(data.get("provinces"));
			case "list_gallery_prop.php": return js(rows("attractions", "id_propinsi", id).limit(5).map(w -> wis(w, null, false)).collect(Collectors.toList()));
			case "list_wisata_propinsi_new.php": return wisata(rows("attractions", "id_propinsi", id), ll, null, 100);
			case "list_wisata_kategori.php": return wisata(rows("attractions", "id_kategori", id), ll, null, 100);
			case "list_wisata_katprop_new.php":
				return wisata(rows("attractions", "id_kategori", q.get("id_kat")).filter(w -> w.get("id_propinsi").equals(q.get("id_prop"))), ll, null, 100);
			case "list_nearby.php": return wisata(rows("attractions", null, null), ll, null, 10);
			case "list_favorit.php":
				return wisata(rows("attractions", null, null).filter(w -> votes.get(w.get("id_obyek")) > 0), ll,
						Comparator.comparing(w -> -votes.get(w.get("id_obyek"))), 100);
			case "input_favorit.php":
				return votes.containsKey(id) ? js(o("status", "200", "id_obyek", id, "favorit", votes.merge(id, 1, Integer::sum))) : null;
			case "list_result_new.php":
				String[] words = q.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
				return wisata(rows("attractions", null, null).filter(w -> {
					String all = (w.get("obyek_wisata") + " " + w.get("keterangan") + " " + w.get("alamat") + " " + provinces.get(w.get("id_propinsi"))).toLowerCase();
					return !words[0].isEmpty() && Arrays.stream(words).allMatch(all::contains);
				}), ll, null, 100);
			case "list_gallery_wis.php":
				List<Map<String, String>> g = rows("gallery", "id_obyek", id).collect(Collectors.toList());
				return js(o("status", g.isEmpty() ? "404" : "200", "data", g));
			case "list_komentar.php": return js(rows("comments", "id_obyek", id).collect(Collectors.toList()));
			case "list_tips.php": return js(rows("tips", "id_obyek", id).collect(Collectors.toList()));
			case "list_fact.php":
				List<Map<String, String>> f = rows("facts", "id_propinsi", id).collect(Collectors.toList());
				return js(f.isEmpty() ? null : f);
			case "list_event.php":
				return js(rows("events", null, null).sorted(Comparator.comparing(e -> e.get("tanggal_mulai")))
						.map(e -> with(e, "foto", API + "images/event/" + e.get("foto"))).collect(Collectors.toList()));
			case "list_video.php": return js(data.get("videos"));
			case "list_hotel_nearby.php":
				double[] at = ll(q.get("la") + "," + q.get("lo"));
				return js(rows("hotels", null, null).sorted(byDist(at, "Latitude", "Longitude")).limit(10)
						.map(h -> o("hotel_detail", with(h, "Logo", h.get("Logo").isEmpty() ? "" : API + "siGaruda/logo/" + h.get("Logo")))).collect(Collectors.toList()));
			default: return null;
		}
	}

	/** The map without its empty texts, as Foursquare leaves out a venue's unknown address. */
	static Map<String, Object> known(Map<String, Object> m) {
		m.values().removeIf(""::equals);
		return m;
	}

	static Map<String, Object> with(Map<String, String> m, String key, Object value) {
		Map<String, Object> c = new LinkedHashMap<>(m);
		c.put(key, value);
		return c;
	}

	/** Restaurants nearest first; "offset" is how many the app wants. */
	static Resp restaurants(Req r) {
		double[] ll = ll(r.q.get("lat") + "," + r.q.get("lng"));
		if (ll == null) return js(o("status", "failed", "result", List.of()));
		int max = Integer.parseInt(r.q.getOrDefault("offset", "20"));
		return js(o("status", "success", "result", rows("restaurants", null, null).sorted(byDist(ll, "lat", "lng")).limit(max)
				.map(m -> with(m, "distance", km2(km(ll, m, "lat", "lng")))).collect(Collectors.toList())));
	}

	/** Venues within 50 km, nearest first, of the asked Foursquare categories if any; distance in whole metres. */
	static Resp venues(Req r) {
		double[] ll = ll(r.q.get("ll"));
		List<String> cats = Arrays.asList(r.q.getOrDefault("categoryId", "").split(","));
		List<Object> items = rows("venues", null, null).filter(v -> cats.get(0).isEmpty() || cats.contains(v.get("categoryId")))
				.filter(v -> km(ll, v, "lat", "lng") < 50).sorted(byDist(ll, "lat", "lng")).limit(30)
				.map(v -> o("id", v.get("id"), "name", v.get("name"),
						"location", known(o("address", v.get("address"), "lat", Double.parseDouble(v.get("lat")), "lng", Double.parseDouble(v.get("lng")),
								"distance", Math.round(km(ll, v, "lat", "lng") * 1000))),
						"categories", List.of(o("id", v.get("categoryId"), "name", v.get("category"),
								"icon", "http://foursquare.com/img/categories/" + v.get("icon") + ".png", "primary", true))))
				.collect(Collectors.toList());
		return js(o("meta", o("code", 200), "response", o("groups", List.of(o("type", "nearby", "name", "Nearby", "items", items)))));
	}

	static Resp feed(String host, String path) {
		String key = (host + path).replaceAll("/+$", "");
		String feed = key.equals("goodnewsfromindonesia.org/feed/rss") ? "gnfi"
				: key.equals("goodnewsfromindonesia.org/category/travel-tourism/365indonesia/feed") ? "365"
				: key.equals("palingindonesia.com/feed/rss") ? "paling" : null;
		if (feed == null) return null;
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>" + host
				+ "</title><link>http://" + host + "/</link><description>" + host + "</description>\n");
		rows("feeds", "feed", feed).forEach(i -> x.append("<item><title>").append(xml(i.get("title"))).append("</title><link>").append(xml(i.get("link")))
				.append("</link><description>").append(xml(i.get("description"))).append("</description><pubDate>").append(i.get("pubDate"))
				.append("</pubDate></item>\n"));
		return text(200, "application/rss+xml", x.append("</channel></rss>\n").toString());
	}

	static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

	static String date(String pattern, String zone, long millis) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone(zone));
		return f.format(new Date(millis));
	}

	static Map<String, Object> gnfi(Map<String, String> t) {
		return o("created_at", t.get("created_at"), "id", Long.parseLong(t.get("id")), "id_str", t.get("id"), "text", t.get("text"),
				"source", "web", "truncated", false, "user", gnfiUser, "retweet_count", 0, "favorite_count", 0, "favorited", false, "retweeted", false, "lang", "in");
	}

	/** The signed-in stand-in user. */
	static Map<String, Object> user() {
		return o("id", 1000L, "id_str", "1000", "name", "Pengguna Nusantara", "screen_name", "pengguna_nusantara", "location", "Indonesia",
				"description", "", "protected", false, "followers_count", 17, "friends_count", 42, "statuses_count", statuses.size(),
				"created_at", "Fri Mar 01 02:00:00 +0000 2013", "lang", "in");
	}

	static Map<String, Object> status(String text, Map<String, Object> retweeted) {
		long id = statusIds.incrementAndGet();
		Map<String, Object> s = o("created_at", date("EEE MMM dd HH:mm:ss Z yyyy", "UTC", System.currentTimeMillis()), "id", id, "id_str", "" + id,
				"text", text, "source", "web", "truncated", false, "user", user(), "retweet_count", retweeted == null ? 0 : 1,
				"favorite_count", 0, "favorited", false, "retweeted", retweeted != null, "lang", "in");
		if (retweeted != null) s.put("retweeted_status", retweeted);
		statuses.add(0, s);
		return s;
	}

	static Resp twitter(Req r) {
		String p = r.path, n = "" + seq.incrementAndGet();
		if (p.equals("/oauth/request_token")) {
			callbacks.put("req" + n, r.q.getOrDefault("oauth_callback", "oob"));
			return text(200, "text/plain", "oauth_token=req" + n + "&oauth_token_secret=reqsecret" + n + "&oauth_callback_confirmed=true");
		}
		if (p.equals("/oauth/authorize") || p.equals("/oauth/authenticate")) {
			String token = r.q.getOrDefault("oauth_token", ""), cb = callbacks.getOrDefault(token, "oob");
			if (cb.equals("oob")) return text(200, "text/html", "<html><body><p>PIN: ver" + n + "</p></body></html>");
			// The stand-in user approves at once: on to the app's callback with the verifier.
			String to = cb + (cb.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=ver" + n;
			Resp x = text(302, "text/html", "<html><body><a href=\"" + to + "\">Lanjut</a></body></html>");
			x.location = to;
			return x;
		}
		if (p.equals("/oauth/access_token"))
			return text(200, "text/plain", "oauth_token=1000-acc" + n + "&oauth_token_secret=accsecret" + n + "&user_id=1000&screen_name=pengguna_nusantara");
		if (p.equals("/1.1/account/verify_credentials.json")) return js(user());
		if (p.equals("/1.1/statuses/update.json") && r.method.equals("POST")) return js(status(r.q.get("status"), null));
		if (p.equals("/1.1/statuses/user_timeline.json")) return js(statuses);
		Matcher m = Pattern.compile("/1\\.1/statuses/retweet/(\\d+)\\.json").matcher(p);
		if (m.matches() && r.method.equals("POST")) {
			Map<String, Object> t = Stream.concat(data.get("tweets").stream().map(Answers::gnfi), statuses.stream())
					.filter(s -> s.get("id_str").equals(m.group(1))).findFirst().orElse(null);
			if (t == null) {
				Resp x = js(o("errors", List.of(o("code", 144, "message", "No status found with that ID."))));
				x.code = 404;
				return x;
			}
			return js(status("RT @" + ((Map<?, ?>) t.get("user")).get("screen_name") + ": " + t.get("text"), t));
		}
		return null;
	}

	/** One hash per long URL, kept for the run. */
	static Resp shorten(Req r) {
		String u = r.q.get("longUrl");
		if (u == null || u.isEmpty()) return js(o("status_code", 500, "status_txt", "MISSING_ARG_URI", "data", List.of()));
		String h = links.computeIfAbsent(u, k -> {
			CRC32 c = new CRC32();
			c.update(k.getBytes(UTF8));
			return Long.toString(c.getValue(), 36);
		});
		return js(o("status_code", 200, "status_txt", "OK",
				"data", o("long_url", u, "url", "http://bit.ly/" + h, "hash", h, "global_hash", h, "new_hash", 0)));
	}

	static Resp blog(Req r) {
		String p = r.path;
		if (p.equals("/api/read/json")) {
			List<Map<String, String>> sel = new ArrayList<>(posts);
			sel.sort(Comparator.comparing(x -> -Long.parseLong(x.get("id"))));
			String id = r.q.get("id");
			if (id != null) {
				sel.removeIf(x -> !x.get("id").equals(id.trim()));
				if (sel.isEmpty()) return null;
			} else sel = sel.subList(0, Math.min(sel.size(), Integer.parseInt(r.q.getOrDefault("num", "20"))));
			Map<String, Object> read = o("tumblelog", o("title", "Ceritakan Indonesia", "description", "Cerita dan foto dari seluruh Nusantara",
					"name", "ceritakanindonesia", "timezone", "Asia/Jakarta", "cname", false, "feeds", List.of()),
					"posts-start", 0, "posts-total", posts.size(), "posts-type", false,
					"posts", sel.stream().map(x -> post(r.host, x)).collect(Collectors.toList()));
			return text(200, "text/javascript", "var tumblr_api_read = " + json(read) + ";\n");
		}
		if (p.equals("/api/write") && r.method.equals("POST")) {
			String type = r.q.getOrDefault("type", "");
			byte[] photo = r.parts.get("data");
			String text = type.equals("photo") ? r.q.getOrDefault("caption", "") : r.q.get("body");
			if (!(type.equals("photo") && photo != null || type.equals("regular") && text != null)) return text(400, "text/plain", "Error: no post");
			String id = "" + postIds.incrementAndGet();
			if (photo != null) photos.put(id, photo);
			posts.add(Map.of("id", id, "type", type, "unix-timestamp", "" + System.currentTimeMillis() / 1000, "caption", text));
			return text(201, "text/plain", id);
		}
		if (p.startsWith("/photo/")) {
			byte[] b = photos.get(p.substring(7).split("_")[0]);
			return b == null ? image() : new Resp(200, b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
		}
		return null;
	}

	/** A post with every key of the blog's v1 read API. */
	static Map<String, Object> post(String host, Map<String, String> x) {
		long ts = Long.parseLong(x.get("unix-timestamp"));
		String id = x.get("id"), url = "http://" + host + "/post/" + id, img = "http://" + host + "/photo/" + id + "_";
		String slug = x.get("caption").toLowerCase().replaceAll("<[^>]*>", "").replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
		slug = slug.substring(0, Math.min(slug.length(), 40)).replaceAll("-$", "");
		Map<String, Object> m = o("id", id, "url", url, "url-with-slug", url + "/" + slug, "type", x.get("type"),
				"date-gmt", date("yyyy-MM-dd HH:mm:ss 'GMT'", "UTC", ts * 1000), "date", date("EEE, dd MMM yyyy HH:mm:ss", "Asia/Jakarta", ts * 1000),
				"bookmarklet", 0, "mobile", 0, "feed-item", "", "from-feed-id", 0, "unix-timestamp", ts, "format", "html",
				"reblog-key", Integer.toHexString(id.hashCode()), "slug", slug, "photo-caption", x.get("caption"), "width", 500, "height", 500);
		for (int n : new int[] {1280, 500, 400, 250, 100, 75}) m.put("photo-url-" + n, img + n + ".png");
		if (x.get("type").equals("regular")) {
			m.put("regular-title", "");
			m.put("regular-body", x.get("caption"));
		}
		return m;
	}
}
