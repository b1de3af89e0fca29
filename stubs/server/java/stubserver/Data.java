// Stand-in backend server (stubs/server): the server's state (users, sessions, shops, products,
// offers, comments, follows, feed events, purchases, tickets, messages, uploaded images), loaded
// from the seed data file and kept in memory.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

@SuppressWarnings("unchecked")
final class Data {

	static final class User {
		String id, email, name, phone = "", password, avatar = "", playerId = "", smsCode;
		int validated;
		final Set<String> sessions = new HashSet<>();
	}

	static final class Shop {
		String id, ownerId = "", addedBy = "", type = "1", categoryId, cityId, districtId, name, address, phone, motto, description, icon;
		double lat, lng;
		boolean published;
		int isSeller;
		List<String> images = new ArrayList<>();
	}

	static final class Product {
		String id, shopId, name, description, price, editDate;
		int isShow = 1, isExists = 1;
		List<String> images = new ArrayList<>();
	}

	static final class Offer {
		String id, shopId, title, description, properties, terms, thumbnail, buyUntil, useUntil;
		long oldPrice, newPrice;
		int total, sold;
		List<String> images = new ArrayList<>();
	}

	static final class Comment {
		String id, userId, shopId, text, date;
		int rate;
	}

	static final class Follow {
		String userId, targetId;
		int type; // 1 shop, 2 user
	}

	/** A feed entry: a comment, or a product submitted or changed. */
	static final class Event {
		String date, productEvent;
		Comment comment;
		Product product;
	}

	static final class Purchase {
		String id, userId, offerId;
		int count;
		long price;
		Transaction transaction;
	}

	static final class Transaction {
		String id, refId, userId, offerId, paidDate;
		int count;
		long price;
		final List<Ticket> tickets = new ArrayList<>();
	}

	static final class Ticket {
		String code, validationCode, status = "0";
		Transaction transaction;
	}

	static final class Message {
		String id, userId, playerId, text, date, senderId, sender;
	}

	final Map<String, Object> seed;
	final List<Map<String, Object>> cities, districts, categories;
	final List<User> users = new ArrayList<>();
	final List<Shop> shops = new ArrayList<>();
	final List<Product> products = new ArrayList<>();
	final List<Offer> offers = new ArrayList<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Follow> follows = new ArrayList<>();
	final List<Event> events = new ArrayList<>();
	final List<Purchase> purchases = new ArrayList<>();
	final List<Transaction> transactions = new ArrayList<>();
	final List<Message> messages = new ArrayList<>();
	final List<Map<String, Object>> reports = new ArrayList<>();
	/** Mails and SMS the server "sent" (validation links, reset links, codes), newest last. */
	final List<String> outbox = new ArrayList<>();
	/** The endpoints that were sent a signed-in user's session over plain HTTP. */
	final List<String> plainSessions = new ArrayList<>();
	/** One-time tokens of the links in the outbox: token to {kind, userId}. */
	final Map<String, String[]> tokens = new HashMap<>();
	/** Uploaded images by bare file name. */
	final Map<String, byte[]> images = new HashMap<>();
	final Random random = new Random();
	private int nextId = 1000;

	Data(Path seedFile) throws Exception {
		seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
		cities = (List<Map<String, Object>>) seed.get("cities");
		districts = (List<Map<String, Object>>) seed.get("districts");
		categories = (List<Map<String, Object>>) seed.get("categories");
		for (Map<String, Object> m : list(seed, "users")) {
			User u = new User();
			u.id = s(m, "userId");
			u.email = s(m, "email");
			u.name = s(m, "name");
			u.phone = s(m, "phoneNumber");
			u.password = s(m, "password");
			u.avatar = s(m, "avatar");
			u.validated = (int) n(m, "validated");
			users.add(u);
		}
		for (Map<String, Object> m : list(seed, "shops")) {
			Shop sh = new Shop();
			sh.id = s(m, "shopId");
			sh.ownerId = s(m, "ownerId");
			sh.isSeller = (int) n(m, "isSeller");
			sh.categoryId = s(m, "categoryId");
			sh.cityId = s(m, "cityId");
			sh.districtId = s(m, "districtId");
			sh.name = s(m, "shopName");
			sh.motto = s(m, "shopMotto");
			sh.description = s(m, "shopDescription");
			sh.address = s(m, "shopAddress");
			sh.phone = s(m, "shopPhone");
			sh.lat = Double.parseDouble(s(m, "shopLatitude"));
			sh.lng = Double.parseDouble(s(m, "shopLongitude"));
			sh.icon = s(m, "shopIcon");
			sh.images = strings(m.get("shopImages"));
			sh.published = true;
			shops.add(sh);
			for (Map<String, Object> pm : list(m, "products")) {
				Product p = new Product();
				p.id = s(pm, "productId");
				p.shopId = sh.id;
				p.name = s(pm, "productName");
				p.description = s(pm, "productDescription");
				p.price = s(pm, "productPrice");
				p.images = strings(pm.get("productImages"));
				p.editDate = s(pm, "date");
				products.add(p);
				addProductEvent(p, "submit");
			}
			for (Map<String, Object> om : list(m, "offers")) {
				Offer o = new Offer();
				o.id = s(om, "offerId");
				o.shopId = sh.id;
				o.title = s(om, "offerTitle");
				o.description = s(om, "offerDescription");
				o.properties = s(om, "offerProperties");
				o.terms = s(om, "offerTerms");
				o.thumbnail = s(om, "offerThumbnail");
				o.images = strings(om.get("offerImages"));
				o.oldPrice = n(om, "offerOldPrice");
				o.newPrice = n(om, "offerNewPrice");
				o.total = (int) n(om, "offerTotalCount");
				o.sold = (int) n(om, "offerSoldCount");
				o.buyUntil = date(System.currentTimeMillis() + n(om, "buyDays") * 86400000L);
				o.useUntil = date(System.currentTimeMillis() + n(om, "useDays") * 86400000L);
				offers.add(o);
			}
		}
		for (Map<String, Object> m : list(seed, "comments")) {
			Comment c = new Comment();
			c.id = s(m, "commentId");
			c.userId = s(m, "userId");
			c.shopId = s(m, "shopId");
			c.text = s(m, "commentText");
			c.rate = (int) n(m, "commentRate");
			c.date = s(m, "commentDate");
			comments.add(c);
			Event e = new Event();
			e.date = c.date;
			e.comment = c;
			events.add(e);
		}
		for (Map<String, Object> m : list(seed, "follows")) {
			Follow f = new Follow();
			f.userId = s(m, "userId");
			f.targetId = s(m, "targetId");
			f.type = (int) n(m, "followType");
			follows.add(f);
		}
	}

	// ---- seed and parameter values ----

	static List<Map<String, Object>> list(Map<String, Object> m, String key) {
		Object v = m.get(key);
		return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
	}

	static String s(Map<String, Object> m, String key) {
		Object v = m.get(key);
		return v == null ? "" : v.toString();
	}

	static long n(Map<String, Object> m, String key) {
		try {
			return (long) Double.parseDouble(s(m, key).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A list of names, given as a JSON array or as a string holding one. */
	static List<String> strings(Object v) {
		List<String> out = new ArrayList<>();
		if (v instanceof String && ((String) v).trim().startsWith("["))
			v = Json.parse((String) v);
		if (v instanceof List)
			for (Object o : (List<Object>) v)
				if (o != null && !o.toString().isEmpty())
					out.add(o.toString());
		return out;
	}

	static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static String now() {
		return date(System.currentTimeMillis());
	}

	String newId() {
		return String.valueOf(nextId++);
	}

	String digits(int count) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < count; i++)
			b.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
		return b.toString();
	}

	String token() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	// ---- look-ups ----

	User user(String id) {
		for (User u : users)
			if (u.id.equals(id))
				return u;
		return null;
	}

	User userByEmail(String email) {
		for (User u : users)
			if (u.email.equalsIgnoreCase(email.trim()))
				return u;
		return null;
	}

	User userByPhone(String phone) {
		for (User u : users)
			if (!phone.isEmpty() && u.phone.equals(phone))
				return u;
		return null;
	}

	Shop shop(String id) {
		for (Shop sh : shops)
			if (sh.id.equals(id))
				return sh;
		return null;
	}

	Product product(String id) {
		for (Product p : products)
			if (p.id.equals(id))
				return p;
		return null;
	}

	Offer offer(String id) {
		for (Offer o : offers)
			if (o.id.equals(id))
				return o;
		return null;
	}

	Map<String, Object> category(String id) {
		for (Map<String, Object> c : categories)
			if (s(c, "categoryId").equals(id))
				return c;
		return null;
	}

	/** True when the shop's category is categoryId or one of its sub-categories ("0" or "" = any). */
	boolean inCategory(Shop sh, String categoryId) {
		if (categoryId.isEmpty() || categoryId.equals("0") || sh.categoryId.equals(categoryId))
			return true;
		Map<String, Object> c = category(sh.categoryId);
		return c != null && s(c, "catParent").equals(categoryId);
	}

	boolean follows(User u, String targetId, int type) {
		if (u == null)
			return false;
		for (Follow f : follows)
			if (f.userId.equals(u.id) && f.targetId.equals(targetId) && f.type == type)
				return true;
		return false;
	}

	int followerCount(String targetId, int type) {
		int count = 0;
		for (Follow f : follows)
			if (f.targetId.equals(targetId) && f.type == type)
				count++;
		return count;
	}

	boolean finished(Offer o) {
		return o.sold >= o.total || now().compareTo(o.buyUntil) > 0;
	}

	void addProductEvent(Product p, String kind) {
		Event e = new Event();
		e.date = p.editDate;
		e.product = p;
		e.productEvent = kind;
		events.add(e);
	}

	/** Makes a purchase paid: a transaction with one unused ticket per item; the offer's sold count follows. */
	Transaction pay(Purchase pu) {
		if (pu.transaction != null)
			return pu.transaction;
		Transaction t = new Transaction();
		t.id = newId();
		t.refId = digits(10);
		t.userId = pu.userId;
		t.offerId = pu.offerId;
		t.count = pu.count;
		t.price = pu.price;
		t.paidDate = now();
		for (int i = 0; i < pu.count; i++) {
			Ticket k = new Ticket();
			k.code = t.id + digits(6);
			k.validationCode = digits(5);
			k.transaction = t;
			t.tickets.add(k);
		}
		transactions.add(t);
		offer(pu.offerId).sold += pu.count;
		pu.transaction = t;
		return t;
	}
}
