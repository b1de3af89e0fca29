// Stand-in backend server (stubs/server): a JDK HTTP server (port 80, behind a small relay) and a
// JDK HTTPS server (port 443) on 127.0.0.1. On every host name they answer the app's
// /webservices/NAME endpoints (Api), the images under /images/, the Google web APIs the code calls
// (static map, distance matrix, directions), a billing stand-in at /pay/ID, the update file (any
// *.apk path), and the links of the mails the server "sends". Run alone: java -cp <classes> stubserver.StubServer; tests call
// start(), stop() and the hooks below. Properties: stubserver.seed (default stubs/server/seed.json),
// stubserver.httpPort (80), stubserver.httpsPort (443), stubserver.keystore (default
// stubs/server/server.p12, password changeit).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubserver.Data.Message;
import stubserver.Data.Purchase;
import stubserver.Data.Shop;
import stubserver.Data.User;

public final class StubServer {
	/** Where the billing stand-in sends the buyer after a paid purchase (the app's payment result deep link). */
	public static final String PAYMENT_RETURN = "kharidon://payment";
	static final String PASSWORD = "changeit";
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern SESSION = Pattern.compile("\"sessionCode\":\"[^\"]");

	private static HttpServer http;
	private static HttpsServer https;
	private static ServerSocket front;
	private static volatile Api api;

	private StubServer() {
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server listening on 127.0.0.1, http " + front.getLocalPort() + ", https " + https.getAddress().getPort());
	}

	/** Starts both servers with the seed data; a second call while they run does nothing. */
	public static synchronized void start() throws Exception {
		if (api != null)
			return;
		Api fresh = new Api(new Data(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"))));
		InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "stubs/server/server.p12"))) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keys, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE"); // the JDK's own, also where another provider comes first
		ssl.init(kmf.getKeyManagers(), null, null);
		// Robolectric puts Conscrypt first among the JVM's providers, through which the JDK's TLS classes
		// fail to initialise (binary-field EC curves): they are initialised once without it.
		java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
		java.security.Security.removeProvider("Conscrypt");
		try {
			ssl.createSSLEngine();
		} finally {
			if (conscrypt != null)
				java.security.Security.insertProviderAt(conscrypt, 1);
		}
		front = new ServerSocket(Integer.getInteger("stubserver.httpPort", 80), 50, loopback);
		http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("stubserver.httpsPort", 443)), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http.createContext("/", StubServer::handle);
		https.createContext("/", StubServer::handle);
		api = fresh;
		http.start();
		https.start();
		Thread relay = new Thread(StubServer::relay, "stubserver-relay");
		relay.setDaemon(true);
		relay.start();
	}

	public static synchronized void stop() {
		if (api == null)
			return;
		try {
			front.close();
		} catch (IOException e) {
			// already closed
		}
		http.stop(0);
		https.stop(0);
		api = null;
	}

	/** Forgets everything since start and goes back to the seed data. */
	public static synchronized void reset() throws Exception {
		if (api != null)
			api = new Api(new Data(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"))));
	}

	// ---- hooks for tests (the stand-ins for an admin and for the bank) ----

	/** Marks a purchase paid (by its id or its paymentAddress); returns the new transaction's id. */
	public static String setPaid(String purchase) {
		Data d = api.d;
		synchronized (api) {
			String id = purchase.substring(purchase.lastIndexOf('/') + 1);
			for (Purchase pu : d.purchases)
				if (pu.id.equals(id))
					return d.pay(pu).id;
		}
		throw new IllegalArgumentException("no purchase " + purchase);
	}

	/** Publishes a shop that shopAdd left pending review. */
	public static void approveShop(String shopId) {
		synchronized (api) {
			Shop sh = api.d.shop(shopId);
			if (sh == null)
				throw new IllegalArgumentException("no shop " + shopId);
			sh.published = true;
		}
	}

	/** A message from support to a user (by e-mail) or a device (by player id), shown in messagesList. */
	public static void supportReply(String emailOrPlayerId, String text) {
		synchronized (api) {
			User u = api.d.userByEmail(emailOrPlayerId);
			Message m = new Message();
			m.id = api.d.newId();
			m.userId = u == null ? "" : u.id;
			m.playerId = u == null ? emailOrPlayerId : "";
			m.text = text;
			m.date = Data.now();
			m.senderId = "1";
			m.sender = "support";
			api.d.messages.add(m);
		}
	}

	/** Publishes a new version of the app: older apps are offered it, apps below the minimum must update. */
	@SuppressWarnings("unchecked")
	public static void release(int latestVersionCode, int minimumVersionCode) {
		synchronized (api) {
			Map<String, Object> version = (Map<String, Object>) api.d.seed.get("version");
			version.put("latestVersionCode", latestVersionCode);
			version.put("minimumVersionCode", minimumVersionCode);
		}
	}

	/** The update file served at the version's updateUrl (a stand-in for the new APK). */
	public static byte[] updateFile() {
		byte[] file = new byte[300 * 1024];
		for (int i = 0; i < file.length; i++)
			file[i] = (byte) i;
		return file;
	}

	/** The mails and SMS the server has "sent", oldest first. */
	public static List<String> outbox() {
		synchronized (api) {
			return new ArrayList<>(api.d.outbox);
		}
	}

	/** The endpoints that were sent a session code over plain HTTP instead of HTTPS, oldest first. */
	public static List<String> plainSessions() {
		synchronized (api) {
			return new ArrayList<>(api.d.plainSessions);
		}
	}

	// ---- HTTP ----

	/**
	 * Plain HTTP reaches the HTTP server through this relay. com.sun.net.httpserver answers 400 to a
	 * request line that java.net.URI refuses, and the code's static map URLs carry a raw "|", so the
	 * relay percent-encodes such characters in each request line and passes everything else as is.
	 */
	static void relay() {
		ServerSocket socket = front;
		int backPort = http.getAddress().getPort();
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				Thread t = new Thread(() -> connection(client, backPort), "stubserver-relay-connection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// the front socket was closed by stop()
			}
		}
	}

	static void connection(Socket client, int backPort) {
		try (Socket c = client; Socket back = new Socket(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), backPort)) {
			Thread down = new Thread(() -> {
				try {
					back.getInputStream().transferTo(c.getOutputStream());
					c.shutdownOutput();
				} catch (IOException e) {
					// the client went away
				}
			});
			down.setDaemon(true);
			down.start();
			InputStream in = new BufferedInputStream(c.getInputStream());
			OutputStream out = back.getOutputStream();
			String line;
			while ((line = line(in)) != null) {
				int first = line.indexOf(' '), last = line.lastIndexOf(' ');
				StringBuilder b = new StringBuilder(line.substring(0, first + 1));
				for (char ch : line.substring(first + 1, Math.max(first + 1, last)).toCharArray())
					b.append(ch > 0x20 && ch < 0x7f && "\"<>\\^`{|}".indexOf(ch) < 0 ? String.valueOf(ch) : String.format("%%%02X", (int) ch));
				b.append(line.substring(Math.max(first + 1, last))).append("\r\n");
				long length = 0;
				while ((line = line(in)) != null && !line.isEmpty()) {
					if (line.toLowerCase(Locale.ROOT).startsWith("content-length:"))
						length = Long.parseLong(line.substring(15).trim());
					b.append(line).append("\r\n");
				}
				out.write(b.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
				for (; length > 0; length--)
					out.write(in.read());
				out.flush();
			}
			back.shutdownOutput();
			down.join();
		} catch (IOException | InterruptedException e) {
			// the connection ended
		}
	}

	/** One line of a request head, without its line end; null at the end of the stream. */
	static String line(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		int ch;
		while ((ch = in.read()) != -1 && ch != '\n')
			if (ch != '\r')
				b.append((char) ch);
		return ch == -1 && b.length() == 0 ? null : b.toString();
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = form(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/webservices/")) {
				Map<String, String> fields = new HashMap<>();
				Map<String, byte[]> files = new HashMap<>();
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				if (type != null && type.startsWith("multipart/"))
					multipart(body, fields, files);
				else
					fields = form(new String(body, StandardCharsets.ISO_8859_1));
				if (!(ex instanceof HttpsExchange) && SESSION.matcher(fields.getOrDefault("request", "")).find())
					synchronized (api) {
						api.d.plainSessions.add(path.substring("/webservices/".length()));
					}
				Map<String, Object> out = api.call(path.substring("/webservices/".length()), fields, files);
				if (out != null) {
					send(ex, 200, "application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
					return;
				}
			} else if (path.startsWith("/images/")) {
				String name = path.substring(path.lastIndexOf('/') + 1);
				byte[] image;
				synchronized (api) {
					image = api.d.images.get(name);
				}
				if (image == null && name.startsWith("seed_"))
					image = placeholder(64, 64);
				if (image != null) {
					send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", image);
					return;
				}
			} else if (path.equals("/maps/api/staticmap")) {
				String[] size = query.getOrDefault("size", "640x400").split("x");
				// Unlike Google's Static Maps API, which renders a map of the requested area, this
				// stub reads only the size parameter and always returns a flat grey PNG, ignoring
				// center, zoom, markers, path and key.
				send(ex, 200, "image/png", placeholder(Math.min(2048, Integer.parseInt(size[0])), Math.min(2048, Integer.parseInt(size[1]))));
				return;
			} else if (path.equals("/maps/api/distancematrix/json")) {
				send(ex, 200, "application/json", Json.write(Google.distance(query.get("origins"), query.get("destinations"))).getBytes(StandardCharsets.UTF_8));
				return;
			} else if (path.equals("/maps/api/directions/json")) {
				send(ex, 200, "application/json", Json.write(Google.directions(query.get("origin"), query.get("destination"))).getBytes(StandardCharsets.UTF_8));
				return;
			} else if (path.endsWith(".apk")) {
				send(ex, 200, "application/vnd.android.package-archive", updateFile());
				return;
			} else if (path.equals("/conditions")) {
				send(ex, 200, "text/html; charset=utf-8", page(Data.s(api.d.seed, "terms")));
				return;
			} else if (path.startsWith("/pay/")) {
				gateway(ex, path.substring("/pay/".length()));
				return;
			} else if (path.equals("/validateEmail") || path.equals("/resetPassword")) {
				link(ex, path.substring(1), query);
				return;
			}
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The billing stand-in: unpaid until a test calls setPaid, then back to the app with refId and transactionId. */
	static void gateway(HttpExchange ex, String id) throws IOException {
		Purchase found = null;
		synchronized (api) {
			for (Purchase pu : api.d.purchases)
				if (pu.id.equals(id))
					found = pu;
		}
		if (found == null) {
			send(ex, 404, "text/html", page("No such payment."));
		} else if (found.transaction == null) {
			send(ex, 200, "text/html", page("Stand-in payment gateway: payment " + id + " of " + found.price + " rials is not paid."));
		} else {
			ex.getResponseHeaders().add("Location", PAYMENT_RETURN + "?refId=" + found.transaction.refId + "&transactionId=" + found.transaction.id);
			send(ex, 302, "text/html", page("Paid."));
		}
	}

	/** The links in the mails: validateEmail?token=T, resetPassword?token=T&password=saltedHash. */
	static void link(HttpExchange ex, String kind, Map<String, String> query) throws IOException {
		String text;
		synchronized (api) {
			String[] token = api.d.tokens.get(query.getOrDefault("token", ""));
			User u = token != null && token[0].equals(kind) ? api.d.user(token[1]) : null;
			if (u == null) {
				text = "This link is not valid.";
			} else if (kind.equals("validateEmail")) {
				u.validated = 1;
				api.d.tokens.remove(query.get("token"));
				text = "Your e-mail address is validated.";
			} else if (query.containsKey("password")) {
				u.password = query.get("password");
				api.d.tokens.remove(query.get("token"));
				text = "Your password is changed.";
			} else {
				text = "Add &password=<saltedHash of the new password> to this link.";
			}
		}
		send(ex, 200, "text/html", page(text));
	}

	static byte[] page(String text) {
		return ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static Map<String, String> form(String text) {
		Map<String, String> out = new HashMap<>();
		if (text == null || text.isEmpty())
			return out;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return out;
	}

	/** The app's multipart body: boundary *****, field values URL-encoded; the close delimiter --*****-- ends it. */
	static void multipart(byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--*****"))) {
			if (part.startsWith("--"))
				break;
			if (part.startsWith("\r\n"))
				part = part.substring(2);
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			String headers = part.substring(0, split), content = part.substring(split + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			Matcher name = PART_NAME.matcher(headers);
			if (!name.find())
				continue;
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename="))
				files.put(name.group(1), bytes);
			else
				fields.put(name.group(1), URLDecoder.decode(new String(bytes, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
		}
	}

	/** A plain light grey PNG. */
	static byte[] placeholder(int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				image.setRGB(x, y, 0xdddddd);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The Google web APIs, answered from the coordinates alone. */
	static final class Google {
		static double[] point(String latLng) {
			// Google's distance matrix and directions APIs also accept place names and several
			// "|"-separated origins or destinations, but this stub takes exactly one "lat,lng"
			// pair. Anything else throws IllegalArgumentException, and handle turns that into a
			// 500.
			String[] parts = latLng == null ? new String[0] : latLng.split(",");
			if (parts.length != 2)
				throw new IllegalArgumentException("expected lat,lng: " + latLng);
			return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
		}

		/** Great-circle distance in metres. */
		static long metres(double[] a, double[] b) {
			double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
			double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
			// Google reports road distance, but this stub gives the straight-line haversine
			// distance on a 6371 km sphere, which is never longer than any road. For example,
			// 0.01° of latitude at the same longitude gives 6371000 × 0.01 × π/180 ≈ 1112 m.
			return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
		}

		static Map<String, Object> leg(double[] a, double[] b) {
			// Google's durations follow roads and traffic, but here every trip moves at a fixed 30
			// km/h with integer division. For example, 1112 m gives 1112 × 3600 / 30000 = 133 s,
			// and the text reads "2 mins". Any trip under 120 s, including 0 m, still reads "1
			// mins".
			long m = metres(a, b), seconds = m * 3600 / 30000; // 30 km/h
			return Api.map("distance", Api.map("text", String.format(Locale.ROOT, "%.1f km", m / 1000.0), "value", m),
					"duration", Api.map("text", Math.max(1, seconds / 60) + " mins", "value", seconds), "status", "OK");
		}

		static Map<String, Object> distance(String origins, String destinations) {
			double[] a = point(origins), b = point(destinations);
			// Google fills origin_addresses and destination_addresses with geocoded street
			// addresses, but this stub echoes the raw "lat,lng" strings it was sent.
			return Api.map("destination_addresses", List.of(destinations), "origin_addresses", List.of(origins),
					"rows", List.of(Api.map("elements", List.of(leg(a, b)))), "status", "OK");
		}

		/** One route: along the origin's latitude, then along the destination's longitude. */
		static Map<String, Object> directions(String origin, String destination) {
			double[] a = point(origin), b = point(destination);
			double[][] path = {a, {a[0], b[1]}, b};
			StringBuilder points = new StringBuilder();
			long lastLat = 0, lastLng = 0;
			for (double[] pt : path) {
				long lat = Math.round(pt[0] * 1e5), lng = Math.round(pt[1] * 1e5);
				encode(points, lat - lastLat);
				encode(points, lng - lastLng);
				lastLat = lat;
				lastLng = lng;
			}
			// A Google directions response also carries bounds, summary and geocoded_waypoints,
			// and each leg has start and end addresses and steps. This stub returns a single route
			// with just the overview polyline and one leg, and that leg also holds a "status"
			// field that Google's legs do not have.
			return Api.map("routes", List.of(Api.map("overview_polyline", Api.map("points", points.toString()), "legs", List.of(leg(a, b)))),
					"status", "OK");
		}

		/** Google's encoded polyline format for one value. */
		static void encode(StringBuilder b, long v) {
			v = v < 0 ? ~(v << 1) : v << 1;
			while (v >= 0x20) {
				b.append((char) ((0x20 | (v & 0x1f)) + 63));
				v >>= 5;
			}
			b.append((char) (v + 63));
		}
	}
}
