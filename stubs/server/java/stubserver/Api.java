// Stand-in backend server (stubs/server): the /webservices/NAME endpoints, as shared/spec/api.md
// describes them, answered from the state in Data. Every answer carries both dialects: "result"
// ("success" or an error value) and "status" (true or false, with resultCode and field on failure).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import stubserver.Data.Comment;
import stubserver.Data.Event;
import stubserver.Data.Follow;
import stubserver.Data.Message;
import stubserver.Data.Offer;
import stubserver.Data.Product;
import stubserver.Data.Purchase;
import stubserver.Data.Shop;
import stubserver.Data.Ticket;
import stubserver.Data.Transaction;
import stubserver.Data.User;

@SuppressWarnings("unchecked")
final class Api {
	static final int PAGE = 20;

	/** An answer other than success: result value and extra keys. */
	static final class Fail extends RuntimeException {
		final Map<String, Object> body = new LinkedHashMap<>();

		Fail(String result, Object... kv) {
			super(result, null, false, false);
			body.put("result", result);
			body.put("status", false);
			body.put("resultCode", 1);
			body.put("field", 2);
			put(body, kv);
		}
	}

	/** The request's JSON params. */
	static final class P {
		final Map<String, Object> m;

		P(Map<String, Object> m) {
			this.m = m;
		}

		boolean has(String k) {
			return m.containsKey(k);
		}

		String s(String k) {
			Object v = m.get(k);
			if (v instanceof Long || v instanceof Double && (Double) v == Math.rint((Double) v))
				return String.valueOf(((Number) v).longValue());
			return v == null ? "" : v.toString().trim();
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** The value of a password key as sent, null when the key is absent. */
		String opt(String k) {
			return has(k) ? s(k) : null;
		}
	}

	final Data d;
	private int appVersion;

	Api(Data d) {
		this.d = d;
	}

	static Map<String, Object> put(Map<String, Object> m, Object... kv) {
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> map(Object... kv) {
		return put(new LinkedHashMap<>(), kv);
	}

	static Map<String, Object> ok(Object... kv) {
		return put(map("result", "success", "status", true), kv);
	}

	static Fail error(String message) {
		return new Fail("errMessage", "message", message);
	}

	static <T> List<T> page(List<T> all, P p) {
		int from = Math.max(0, Math.min(p.i("loadedCount", 0), all.size()));
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean matches(String text, String term) {
		return text != null && text.toLowerCase().contains(term.toLowerCase());
	}

	/** Answers one call; null when the name is no endpoint. */
	synchronized Map<String, Object> call(String name, Map<String, String> form, Map<String, byte[]> files) {
		Map<String, Object> params;
		try {
			Object o = Json.parse(form.getOrDefault("request", "{}"));
			params = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
		} catch (RuntimeException e) {
			params = new LinkedHashMap<>();
		}
		P p = new P(params);
		appVersion = toInt(form.getOrDefault("appVersion", "0"));
		Map<String, Object> version = (Map<String, Object>) d.seed.get("version");
		try {
			if (form.containsKey("appVersion") && appVersion < Data.n(version, "minimumVersionCode"))
				throw new Fail("minimumAppVersion", "updateUrl", Data.s(version, "updateUrl"));
			switch (name) {
				case "startApp": return startApp(p);
				case "checkUpdate": return checkUpdate();
				case "userSignup": return userSignup(p);
				case "userLogin": return userLogin(p);
				case "userLoginGoogle": return userLoginGoogle(p);
				case "userForgetPassword": return userForgetPassword(p);
				case "userChangePassword": return userChangePassword(p);
				case "userValidateEmail": return userValidateEmail(p);
				case "userEditProfile": return userEditProfile(p);
				case "userGetProfile": return userGetProfile(p);
				case "mainPage": return mainPage(p);
				case "userFeeds": return feeds(p, login(p), null, null);
				case "cityFeeds": return feeds(p, null, p.s("cityId"), null);
				case "userProfileFeeds": return userProfileFeeds(p);
				case "search": return search(p);
				case "searchSuggestion": return searchSuggestion(p);
				case "shopsList": return shopsList(p);
				case "myShopsList": return myShopsList(p);
				case "mapShopsList": return mapShopsList(p);
				case "shopDetails": return shopDetails(p);
				case "shopAdd": return shopAdd(p, files);
				case "shopEdit": return shopEdit(p, files);
				case "getShopManage": return getShopManage(p);
				case "reportShop": return reportShop(p);
				case "follow": return follow(p);
				case "followersList": return followersList(p);
				case "followingsList": return followingsList(p);
				case "searchUser": return searchUser(p);
				case "searchContacts": return searchContacts(p);
				case "productsList": return productsList(p, false);
				case "myProductsList": return productsList(p, true);
				case "productDetails": return productDetails(p);
				case "productAdd": return productAdd(p, files);
				case "productEdit": return productEdit(p, files);
				case "productEditSingle": return productEditSingle(p);
				case "offersList": return offersList(p);
				case "offerDetails": return offerDetails(p);
				case "startPay": return startPay(p);
				case "userTransactions": return userTransactions(p);
				case "getSellerTickets": return getSellerTickets(p);
				case "useTicket": return useTicket(p);
				case "commentsList": return commentsList(p);
				case "commentAdd": return commentAdd(p);
				case "commentRemove": return commentRemove(p);
				case "messagesList": return messagesList(p);
				case "contactUs": return contactUs(p);
				default: return null;
			}
		} catch (Fail f) {
			return f.body;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return new Fail("error").body;
		}
	}

	// ---- sessions ----

	/** The logged-in user, or null for a guest; a sent session that doesn't match is refused. */
	User viewer(P p) {
		String email = p.s("email"), code = p.s("sessionCode");
		if (email.isEmpty() && code.isEmpty())
			return null;
		User u = d.userByEmail(email);
		if (u == null || !u.sessions.contains(code))
			throw new Fail("noUser");
		return u;
	}

	User login(P p) {
		User u = viewer(p);
		if (u == null)
			throw new Fail("noUser");
		return u;
	}

	Map<String, Object> signedIn(User u) {
		String session = d.token();
		u.sessions.add(session);
		return ok("content", map("userValidationStatus", u.validated, "name", u.name, "email", u.email, "sessionCode", session),
				"userId", u.id, "userName", u.name, "userPhone", u.phone, "email", u.email, "accessToken", session);
	}

	void mail(User u, String kind, String text) {
		String token = d.token();
		d.tokens.put(token, new String[] {kind, u.id});
		d.outbox.add("to " + u.email + ": " + text + " http://shop.example/" + kind + "?token=" + token);
	}

	// ---- start-up ----

	Map<String, Object> startApp(P p) {
		String catDate = Data.s(d.seed, "updateDateCategories"), districtDate = Data.s(d.seed, "updateDateDistricts");
		List<Object> cats = p.s("updateDateCategories").compareTo(catDate) >= 0 ? new ArrayList<>() : new ArrayList<>(d.categories);
		List<Object> dists = p.s("updateDateDistricts").compareTo(districtDate) >= 0 ? new ArrayList<>() : new ArrayList<>(d.districts);
		Map<String, Object> settings = map("categories", cats, "districts", dists, "cities", d.cities,
				"updateDateCategories", catDate, "updateDateDistricts", districtDate);
		Map<String, Object> update = checkUpdate();
		if (update.containsKey("updateUrl"))
			settings.put("updateUrl", update.get("updateUrl"));
		return ok("settings", settings, "categories", cats, "districts", dists, "supportPhone", Data.s(d.seed, "supportPhone"),
				"updateDateCategories", catDate, "updateDateDistricts", districtDate);
	}

	Map<String, Object> checkUpdate() {
		Map<String, Object> version = (Map<String, Object>) d.seed.get("version");
		if (appVersion < Data.n(version, "latestVersionCode"))
			return ok("updateUrl", Data.s(version, "updateUrl"));
		return ok();
	}

	// ---- accounts ----

	Map<String, Object> userSignup(P p) {
		if (p.has("validationCode")) {
			User u = d.userByPhone(p.s("phoneNumber"));
			if (u == null || u.smsCode == null || !u.smsCode.equals(p.s("validationCode")))
				throw new Fail("errMessage", "message", "Wrong validation code", "field", 0);
			u.smsCode = null;
			u.validated = 1;
			return signedIn(u);
		}
		String email = p.s("email").toLowerCase(), phone = p.s("phoneNumber");
		if (!email.contains("@"))
			throw new Fail("errMessage", "message", "Invalid e-mail address", "field", 1);
		if (d.userByEmail(email) != null)
			throw new Fail("repetetiveEmail", "field", 1);
		if (d.userByPhone(phone) != null)
			throw new Fail("errMessage", "message", "Phone number already registered", "field", 0);
		User u = new User();
		u.id = d.newId();
		u.email = email;
		u.name = p.s("name");
		u.phone = phone;
		u.password = p.opt("password");
		u.playerId = p.s("playerId");
		d.users.add(u);
		mail(u, "validateEmail", "validate your e-mail:");
		if (!phone.isEmpty()) {
			u.smsCode = d.digits(5);
			d.outbox.add("sms to " + phone + ": validation code " + u.smsCode);
		}
		return signedIn(u);
	}

	Map<String, Object> userLogin(P p) {
		User u = d.userByEmail(p.s("email"));
		if (u == null)
			throw new Fail("noUser");
		if (!Objects.equals(u.password, p.opt("password")))
			throw new Fail("incorrectPassword");
		if (!p.s("playerId").isEmpty())
			u.playerId = p.s("playerId");
		return signedIn(u);
	}

	/** Accepts any token: a JWT's payload gives email and name, any other token is the account's key. */
	Map<String, Object> userLoginGoogle(P p) {
		String token = p.s("googleIdToken");
		if (token.isEmpty())
			throw error("Google sign-in failed");
		String email = token.contains("@") ? token : "google-" + Integer.toHexString(token.hashCode()) + "@gmail.com", name = "";
		String[] parts = token.split("\\.");
		if (parts.length == 3) {
			try {
				Map<String, Object> claims = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
				email = claims.containsKey("email") ? Data.s(claims, "email") : email;
				name = Data.s(claims, "name");
			} catch (RuntimeException e) {
				// not a JWT: the token itself names the account
			}
		}
		User u = d.userByEmail(email);
		if (u == null) {
			u = new User();
			u.id = d.newId();
			u.email = email.toLowerCase();
			u.name = name.isEmpty() ? email.substring(0, email.indexOf('@')) : name;
			u.validated = 1;
			d.users.add(u);
		}
		if (!p.s("playerId").isEmpty())
			u.playerId = p.s("playerId");
		return signedIn(u);
	}

	Map<String, Object> userForgetPassword(P p) {
		User u = d.userByEmail(p.s("email"));
		if (u == null)
			throw new Fail("noUser");
		mail(u, "resetPassword", "to set a new password add &password=<saltedHash> to");
		return ok();
	}

	Map<String, Object> userChangePassword(P p) {
		User u = d.userByEmail(p.s("email"));
		if (u == null)
			throw new Fail("noUser");
		if (!Objects.equals(u.password, p.opt("password")))
			throw new Fail("incorrectPassword");
		u.password = p.opt("newPassword");
		return ok();
	}

	Map<String, Object> userValidateEmail(P p) {
		User u = login(p);
		if (u.validated == 1)
			throw new Fail("alreadyValidated");
		mail(u, "validateEmail", "validate your e-mail:");
		return ok();
	}

	Map<String, Object> userEditProfile(P p) {
		User u = login(p);
		if (p.has("name")) {
			if (p.s("name").length() <= 2)
				throw error("Name is too short");
			u.name = p.s("name");
		}
		if (p.has("phoneNumber")) {
			User other = d.userByPhone(p.s("phoneNumber"));
			if (p.s("phoneNumber").length() <= 10 || other != null && other != u)
				throw error("Invalid or already registered phone number");
			u.phone = p.s("phoneNumber");
		}
		return ok();
	}

	Map<String, Object> userGetProfile(P p) {
		User v = viewer(p);
		User u = p.s("userId").isEmpty() ? v : d.user(p.s("userId"));
		if (u == null)
			throw new Fail("noUser");
		int following = 0;
		for (Follow f : d.follows)
			if (f.userId.equals(u.id))
				following++;
		return ok("user", map("isMyProfile", u == v ? 1 : 0, "isFollow", d.follows(v, u.id, 2) ? 1 : 0, "userId", u.id,
				"avatar", u.avatar, "followersCount", String.valueOf(d.followerCount(u.id, 2)),
				"followingsCount", String.valueOf(following), "shopsCount", String.valueOf(shopsOf(u, u == v).size()),
				"name", u.name, "phoneNumber", u == v ? u.phone : "", "userValidationStatus", u == v ? u.validated : 0));
	}

	// ---- home, feeds, search ----

	Map<String, Object> mainPage(P p) {
		viewer(p);
		String cityId = p.s("cityId").isEmpty() ? "1" : p.s("cityId");
		Map<String, Object> home = (Map<String, Object>) d.seed.get("home");
		List<Object> sections = new ArrayList<>();
		sections.add(map("type", "rb", "items", home.get("banners")));
		List<Object> offerItems = new ArrayList<>();
		for (Offer o : offers(cityId))
			if (!d.finished(o) && offerItems.size() < 10)
				offerItems.add(map("id", o.id, "name", o.title, "icon", o.thumbnail, "oldPrice", String.valueOf(o.oldPrice), "newPrice", String.valueOf(o.newPrice)));
		if (!offerItems.isEmpty())
			sections.add(map("type", "hr", "title", Data.s(home, "offersTitle"), "itemsType", "o", "items", offerItems));
		List<Object> row = new ArrayList<>(), rows = new ArrayList<>();
		for (Map<String, Object> c : d.categories) {
			if (!Data.s(c, "catParent").equals("0"))
				continue;
			if (row.size() == 3) {
				rows.add(row);
				row = new ArrayList<>();
			}
			row.add(map("label", c.get("catName"), "icon", "shops/default-icon/" + c.get("catIcon"), "bgColor", c.get("catBackgroundColor"),
					"url", "kharidon://shops?catId=" + c.get("categoryId")));
		}
		if (!row.isEmpty())
			rows.add(row);
		sections.add(map("type", "tg", "items", rows));
		Map<String, Object> banner = (Map<String, Object>) home.get("banner");
		sections.add(map("type", "sb", "image", banner.get("image"), "url", banner.get("url")));
		sections.add(map("type", "ig", "items", home.get("tiles")));
		List<Object> shopItems = new ArrayList<>();
		List<Shop> recent = publishedShops(cityId, "0");
		Collections.reverse(recent);
		for (Shop sh : recent)
			if (shopItems.size() < 10)
				shopItems.add(map("id", sh.id, "cat", toInt(sh.categoryId), "name", sh.name, "icon", sh.icon));
		if (!shopItems.isEmpty())
			sections.add(map("type", "hr", "title", Data.s(home, "shopsTitle"), "itemsType", "s", "items", shopItems));
		List<Object> content = new ArrayList<>();
		content.add(sections);
		return ok("headerImage", Data.s(home, "headerImage"), "content", content);
	}

	/** userFeeds (follower given), cityFeeds (cityId given) or userProfileFeeds (author given). */
	Map<String, Object> feeds(P p, User follower, String cityId, User author) {
		List<Event> all = new ArrayList<>();
		for (Event e : d.events) {
			Shop sh = d.shop(e.comment != null ? e.comment.shopId : e.product.shopId);
			if (sh == null || !sh.published || e.product != null && e.product.isShow == 0)
				continue;
			boolean take;
			if (author != null)
				take = e.comment != null && e.comment.userId.equals(author.id);
			else if (cityId != null)
				take = sh.cityId.equals(cityId);
			else
				take = d.follows(follower, sh.id, 1) || e.comment != null && d.follows(follower, e.comment.userId, 2);
			if (take)
				all.add(e);
		}
		Collections.reverse(all);
		all.sort(Comparator.comparing((Event e) -> e.date).reversed());
		List<Object> feeds = new ArrayList<>();
		for (Event e : page(all, p)) {
			Comment c = e.comment;
			Product pr = e.product;
			Shop sh = d.shop(c != null ? c.shopId : pr.shopId);
			User u = c != null ? d.user(c.userId) : null;
			feeds.add(map("type", c != null ? "comment" : "product", "commentText", c != null ? c.text : "",
					"commentRate", c != null ? String.valueOf(c.rate) : "0", "userName", u != null ? u.name : "",
					"userId", u != null ? u.id : "", "shopId", sh.id, "shopName", sh.name, "date", e.date, "commentDate", e.date,
					"productId", pr != null ? pr.id : "", "productName", pr != null ? pr.name : "",
					"productImages", pr != null && !pr.images.isEmpty() ? pr.images.get(0) : "",
					"productIsExists", pr != null ? String.valueOf(pr.isExists) : "", "productPrice", pr != null ? pr.price : "",
					"productEvent", pr != null ? e.productEvent : ""));
		}
		return ok("feeds", feeds, "allCount", all.size());
	}

	Map<String, Object> userProfileFeeds(P p) {
		User v = viewer(p);
		User u = p.s("userId").isEmpty() ? v : d.user(p.s("userId"));
		if (u == null)
			throw new Fail("noUser");
		return feeds(p, null, null, u);
	}

	/** Published shops, offers and visible products in the city whose text holds the search term. */
	List<Map<String, Object>> found(P p) {
		String term = p.s("search"), cityId = p.s("cityId");
		List<Map<String, Object>> out = new ArrayList<>();
		if (term.isEmpty())
			return out;
		for (Shop sh : publishedShops(cityId, "0"))
			if (matches(sh.name, term) || matches(sh.motto, term) || matches(sh.description, term))
				out.add(map("id", sh.id, "type", "shop", "title", sh.name, "image", "http://dl.store.example/images/shops/" + sh.icon));
		for (Offer o : offers(cityId))
			if (matches(o.title, term) || matches(o.description, term))
				out.add(map("id", o.id, "type", "offer", "title", o.title, "image", "http://dl.store.example/images/offers/" + o.thumbnail));
		for (Product pr : d.products) {
			Shop sh = d.shop(pr.shopId);
			if (sh.published && (cityId.isEmpty() || sh.cityId.equals(cityId)) && pr.isShow == 1 && (matches(pr.name, term) || matches(pr.description, term)))
				out.add(map("id", pr.id, "type", "product", "title", pr.name,
						"image", "http://dl.store.example/images/products/" + (pr.images.isEmpty() ? "" : pr.images.get(0))));
		}
		return out;
	}

	Map<String, Object> search(P p) {
		return ok("content", page(found(p), p));
	}

	Map<String, Object> searchSuggestion(P p) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> m : found(p))
			if (out.size() < 10)
				out.add(map("id", m.get("id"), "title", m.get("title"), "type", m.get("type")));
		return ok("content", out);
	}

	// ---- shops ----

	List<Shop> publishedShops(String cityId, String categoryId) {
		List<Shop> out = new ArrayList<>();
		for (Shop sh : d.shops)
			if (sh.published && (cityId.isEmpty() || sh.cityId.equals(cityId)) && d.inCategory(sh, categoryId))
				out.add(sh);
		return out;
	}

	/** Shops the user manages or added; only published ones unless all is set. */
	List<Shop> shopsOf(User u, boolean all) {
		List<Shop> out = new ArrayList<>();
		for (Shop sh : d.shops)
			if ((sh.ownerId.equals(u.id) || sh.addedBy.equals(u.id)) && (all || sh.published))
				out.add(sh);
		return out;
	}

	Shop ownShop(User u, String shopId) {
		Shop sh = d.shop(shopId);
		if (sh == null)
			throw new Fail("noShop");
		if (!sh.ownerId.equals(u.id))
			throw error("You don't manage this shop");
		return sh;
	}

	static Map<String, Object> shopRow(Shop sh) {
		return map("shopId", sh.id, "shopName", sh.name, "shopIcon", sh.icon, "shopMotto", sh.motto,
				"districtId", toInt(sh.districtId), "categoryId", toInt(sh.categoryId));
	}

	Map<String, Object> shopsList(P p) {
		List<Shop> all = publishedShops(p.s("cityId"), p.s("categoryId"));
		List<Object> rows = new ArrayList<>();
		for (Shop sh : page(all, p))
			rows.add(shopRow(sh));
		return ok("shops", rows, "allCount", all.size());
	}

	Map<String, Object> myShopsList(P p) {
		User v = viewer(p);
		User u = p.s("userId").isEmpty() ? v : d.user(p.s("userId"));
		if (u == null)
			throw new Fail("noUser");
		List<Shop> all = shopsOf(u, u == v);
		List<Object> rows = new ArrayList<>();
		for (Shop sh : all)
			rows.add(put(shopRow(sh), "shopStatus", sh.published ? "published" : "pending review",
					"isSeller", sh.ownerId.equals(u.id) ? sh.isSeller : 0));
		return ok("shops", rows, "allCount", all.size());
	}

	Map<String, Object> mapShopsList(P p) {
		List<Object> rows = new ArrayList<>();
		for (Shop sh : publishedShops(p.s("cityId"), p.s("categoryId")))
			rows.add(map("shopId", sh.id, "shopName", sh.name, "shopIcon", sh.icon, "categoryId", toInt(sh.categoryId),
					"shopLatitude", sh.lat, "shopLongitude", sh.lng));
		return ok("shops", rows);
	}

	Map<String, Object> comment(Comment c, User v) {
		User u = d.user(c.userId);
		return map("commentId", c.id, "commentIsOwner", v != null && v.id.equals(c.userId) ? 1 : 0, "commentText", c.text,
				"commentRate", String.valueOf(c.rate), "shopId", c.shopId, "commentDate", c.date,
				"userName", u == null ? "" : u.name, "userAvatar", u == null ? "" : u.avatar, "userId", c.userId);
	}

	List<Comment> commentsOf(String shopId) {
		List<Comment> out = new ArrayList<>();
		for (Comment c : d.comments)
			if (c.shopId.equals(shopId))
				out.add(c);
		Collections.reverse(out);
		return out;
	}

	Map<String, Object> shopDetails(P p) {
		User v = viewer(p);
		Shop sh = d.shop(p.s("shopId"));
		if (sh == null || !sh.published && (v == null || !shopsOf(v, true).contains(sh)))
			throw new Fail("noShop");
		List<Comment> all = commentsOf(sh.id);
		List<Object> latest = new ArrayList<>();
		int sum = 0;
		for (Comment c : all) {
			sum += c.rate;
			if (latest.size() < 3)
				latest.add(comment(c, v));
		}
		return ok("shop", map("shopId", sh.id, "shopName", sh.name, "shopLatitude", String.valueOf(sh.lat), "shopLongitude", String.valueOf(sh.lng),
				"shopMotto", sh.motto, "shopDescription", sh.description, "shopAddress", sh.address, "shopPhone", sh.phone,
				"shopIcon", sh.icon, "shopImages", Json.write(sh.images), "cityId", sh.cityId, "districtId", sh.districtId,
				"categoryId", sh.categoryId, "shopIsManagable", sh.ownerId.isEmpty() ? 1 : 0, "isFollow", d.follows(v, sh.id, 1) ? 1 : 0,
				"comments", latest, "shopFollowersCount", String.valueOf(d.followerCount(sh.id, 1)),
				"shopRate", all.isEmpty() ? "0" : String.format(java.util.Locale.ROOT, "%.1f", (double) sum / all.size()),
				"shopRateCount", String.valueOf(all.size())));
	}

	/** Keeps the uploaded files that the params name. */
	void keep(List<String> names, Map<String, byte[]> files) {
		for (String n : names)
			if (files.containsKey(n))
				d.images.put(n, files.get(n));
	}

	/** Copies the editable shop fields that the request holds. */
	void fill(Shop sh, P p) {
		if (p.has("categoryId")) sh.categoryId = p.s("categoryId");
		if (p.has("cityId")) sh.cityId = p.s("cityId");
		if (p.has("districtId")) sh.districtId = p.s("districtId");
		if (p.has("shopName")) sh.name = p.s("shopName");
		if (p.has("shopAddress")) sh.address = p.s("shopAddress");
		if (p.has("shopPhone")) sh.phone = p.s("shopPhone");
		if (p.has("shopMotto")) sh.motto = p.s("shopMotto");
		if (p.has("shopDescription")) sh.description = p.s("shopDescription");
		try {
			if (p.has("shopLatitude")) sh.lat = Double.parseDouble(p.s("shopLatitude"));
			if (p.has("shopLongitude")) sh.lng = Double.parseDouble(p.s("shopLongitude"));
		} catch (NumberFormatException e) {
			throw error("Invalid location");
		}
	}

	Map<String, Object> shopAdd(P p, Map<String, byte[]> files) {
		User u = login(p);
		if (p.s("shopName").isEmpty() || d.category(p.s("categoryId")) == null)
			throw error("Shop name and category are needed");
		Shop sh = new Shop();
		sh.id = d.newId();
		sh.type = p.s("type").isEmpty() ? "1" : p.s("type");
		sh.addedBy = u.id;
		sh.ownerId = sh.type.equals("1") ? u.id : "";
		sh.isSeller = sh.type.equals("1") ? 1 : 0;
		fill(sh, p);
		sh.icon = p.s("shopIcon");
		sh.images = Data.strings(p.m.get("shopImages"));
		List<String> uploaded = new ArrayList<>(sh.images);
		uploaded.add(sh.icon);
		keep(uploaded, files);
		d.shops.add(sh);
		return ok();
	}

	Map<String, Object> shopEdit(P p, Map<String, byte[]> files) {
		Shop sh = ownShop(login(p), p.s("shopId"));
		fill(sh, p);
		if (p.i("removedIcon", 0) == 1)
			sh.icon = "";
		if (!p.s("shopIcon").isEmpty()) {
			sh.icon = p.s("shopIcon");
			keep(List.of(sh.icon), files);
		}
		for (String name : Data.strings(p.m.get("removedImages"))) {
			sh.images.remove(name);
			d.images.remove(name);
		}
		List<String> added = Data.strings(p.m.get("shopImages"));
		keep(added, files);
		sh.images.addAll(added);
		return ok();
	}

	Map<String, Object> getShopManage(P p) {
		User u = login(p);
		Shop sh = d.shop(p.s("shopId"));
		if (sh == null)
			throw new Fail("noShop");
		if (!sh.ownerId.isEmpty())
			throw error("This shop already has a manager");
		sh.ownerId = u.id;
		return ok();
	}

	Map<String, Object> reportShop(P p) {
		User u = viewer(p);
		if (d.shop(p.s("shopId")) == null)
			throw new Fail("noShop");
		d.reports.add(map("shopId", p.s("shopId"), "userId", u == null ? "" : u.id, "reportCode", p.i("reportCode", 0),
				"reportMessage", p.s("reportMessage"), "date", Data.now()));
		return ok();
	}

	// ---- follows ----

	Map<String, Object> follow(P p) {
		User u = login(p);
		String target = p.s("shopId");
		int type = p.i("followType", 0);
		if (type == 1 ? d.shop(target) == null : type != 2 || d.user(target) == null || target.equals(u.id))
			throw error("Nothing to follow");
		d.follows.removeIf(f -> f.userId.equals(u.id) && f.targetId.equals(target) && f.type == type);
		if (p.i("followStatus", 0) == 1) {
			Follow f = new Follow();
			f.userId = u.id;
			f.targetId = target;
			f.type = type;
			d.follows.add(f);
		}
		return ok();
	}

	Map<String, Object> userRow(User u) {
		return map("userId", u.id, "userAvatar", u.avatar, "userName", u.name);
	}

	Map<String, Object> followersList(P p) {
		int type = p.s("type").equals("shop") ? 1 : 2;
		List<User> all = new ArrayList<>();
		for (Follow f : d.follows)
			if (f.type == type && f.targetId.equals(p.s("id")))
				all.add(d.user(f.userId));
		List<Object> rows = new ArrayList<>();
		for (User u : page(all, p))
			rows.add(userRow(u));
		return ok("followers", rows, "allCount", all.size());
	}

	Map<String, Object> followingsList(P p) {
		int type = p.s("type").equals("shop") ? 1 : 2;
		List<Object> all = new ArrayList<>();
		for (Follow f : d.follows) {
			if (f.type != type || !f.userId.equals(p.s("userId")))
				continue;
			if (type == 2) {
				all.add(userRow(d.user(f.targetId)));
			} else {
				Shop sh = d.shop(f.targetId);
				all.add(map("shopId", sh.id, "shopIcon", sh.icon, "shopName", sh.name));
			}
		}
		return ok("followings", page(all, p), "allCount", all.size());
	}

	Map<String, Object> searchUser(P p) {
		List<Object> all = new ArrayList<>();
		for (User u : d.users)
			if (!p.s("search").isEmpty() && matches(u.name, p.s("search")))
				all.add(userRow(u));
		return ok("content", page(all, p));
	}

	Map<String, Object> searchContacts(P p) {
		User v = viewer(p);
		List<Object> out = new ArrayList<>();
		for (String phone : Data.strings(p.m.get("contacts"))) {
			User u = d.userByPhone(phone);
			if (u != null && u != v)
				out.add(put(userRow(u), "phoneNumber", phone, "isFollow", d.follows(v, u.id, 2) ? 1 : 0));
		}
		return ok("contacts", out);
	}

	// ---- products ----

	Map<String, Object> productsList(P p, boolean mine) {
		Shop sh = mine ? ownShop(login(p), p.s("shopId")) : d.shop(p.s("shopId"));
		if (sh == null || !mine && !sh.published)
			throw new Fail("noShop");
		List<Product> all = new ArrayList<>();
		for (Product pr : d.products)
			if (pr.shopId.equals(sh.id) && (mine || pr.isShow == 1))
				all.add(pr);
		Collections.reverse(all);
		List<Object> rows = new ArrayList<>();
		for (Product pr : page(all, p))
			rows.add(map("productId", pr.id, "productName", pr.name, "productImages", String.join("///", pr.images),
					"productPrice", pr.price, "productEditDate", pr.editDate, "shopName", sh.name,
					"productIsExists", pr.isExists, "productIsShow", pr.isShow));
		return ok("products", rows, "allCount", all.size());
	}

	Map<String, Object> productDetails(P p) {
		Product pr = d.product(p.s("productId"));
		if (pr == null)
			throw error("Product not found");
		Shop sh = d.shop(pr.shopId);
		return ok("product", map("productId", pr.id, "productName", pr.name, "productPrice", pr.price,
				"productDescription", pr.description, "productImages", Json.write(pr.images), "productEditDate", pr.editDate,
				"productIsExists", pr.isExists, "productIsShow", pr.isShow, "shopId", sh.id, "shopName", sh.name,
				"shopAddress", sh.address, "shopPhone", sh.phone, "cityId", sh.cityId, "shopLatitude", sh.lat, "shopLongitude", sh.lng));
	}

	void fill(Product pr, P p, Map<String, byte[]> files) {
		if (p.has("productName")) pr.name = p.s("productName");
		if (p.has("productDescription")) pr.description = p.s("productDescription");
		if (p.has("productPrice")) pr.price = p.s("productPrice");
		if (pr.name == null || pr.name.isEmpty() || pr.price == null || !pr.price.matches("[0-9]+"))
			throw error("Product name and price are needed");
		if (p.has("productImages")) {
			pr.images = Data.strings(p.m.get("productImages"));
			keep(pr.images, files);
		}
		pr.images.removeAll(Data.strings(p.m.get("removedImages")));
		pr.editDate = Data.now();
	}

	Map<String, Object> productAdd(P p, Map<String, byte[]> files) {
		Shop sh = ownShop(login(p), p.s("shopId"));
		Product pr = new Product();
		pr.id = d.newId();
		pr.shopId = sh.id;
		fill(pr, p, files);
		d.products.add(pr);
		d.addProductEvent(pr, "submit");
		return ok();
	}

	Product ownProduct(P p) {
		User u = login(p);
		Product pr = d.product(p.s("productId"));
		if (pr == null)
			throw error("Product not found");
		ownShop(u, pr.shopId);
		return pr;
	}

	Map<String, Object> productEdit(P p, Map<String, byte[]> files) {
		Product pr = ownProduct(p);
		fill(pr, p, files);
		d.addProductEvent(pr, "change");
		return ok();
	}

	Map<String, Object> productEditSingle(P p) {
		Product pr = ownProduct(p);
		int value = p.i("value", -1);
		switch (p.s("type")) {
			case "show": pr.isShow = value == 1 ? 1 : 0; break;
			case "exists": pr.isExists = value == 1 ? 1 : 0; break;
			case "delete":
				d.products.remove(pr);
				d.events.removeIf(e -> e.product == pr);
				break;
			default: throw error("Unknown change");
		}
		return ok();
	}

	// ---- offers, payment, tickets ----

	/** Offers of published shops in the city ("" = any), newest first. */
	List<Offer> offers(String cityId) {
		List<Offer> out = new ArrayList<>();
		for (Offer o : d.offers) {
			Shop sh = d.shop(o.shopId);
			if (sh.published && (cityId.isEmpty() || sh.cityId.equals(cityId)))
				out.add(o);
		}
		Collections.reverse(out);
		return out;
	}

	Map<String, Object> offersList(P p) {
		List<Object> rows = new ArrayList<>();
		for (Offer o : page(offers(p.s("cityId")), p))
			rows.add(map("offerId", o.id, "offerTitle", o.title, "offerThumbnail", o.thumbnail, "districtId", d.shop(o.shopId).districtId,
					"offerNewPrice", String.valueOf(o.newPrice), "offerOldPrice", String.valueOf(o.oldPrice),
					"offerSoldCount", o.sold, "offerFinished", d.finished(o) ? 1 : 0));
		return ok("offers", rows);
	}

	Map<String, Object> offerDetails(P p) {
		Offer o = d.offer(p.s("offerId"));
		if (o == null)
			throw new Fail("noOffer");
		Shop sh = d.shop(o.shopId);
		return ok("offer", map("offerId", o.id, "offerSoldCount", o.sold, "offerTotalCount", o.total,
				"offerNewPrice", String.valueOf(o.newPrice), "offerOldPrice", String.valueOf(o.oldPrice), "offerImages", Json.write(o.images),
				"offerTitle", o.title, "offerDescription", o.description, "offerProperties", o.properties, "offerTerms", o.terms,
				"offerExpireBuyDate", o.buyUntil, "offerExpireDate", o.useUntil, "offerFinished", d.finished(o) ? 1 : 0,
				"shopId", sh.id, "shopName", sh.name, "shopAddress", sh.address, "shopPhone", sh.phone, "cityId", sh.cityId,
				"shopLatitude", sh.lat, "shopLongitude", sh.lng));
	}

	Map<String, Object> startPay(P p) {
		User u = login(p);
		Offer o = d.offer(p.s("offerId"));
		if (o == null)
			throw new Fail("noOffer");
		int count = p.i("transactionCount", 0);
		if (d.finished(o))
			throw error("This offer is finished");
		if (count < 1 || count > 15 || count > o.total - o.sold)
			throw error("Invalid count");
		Purchase pu = new Purchase();
		pu.id = d.newId();
		pu.userId = u.id;
		pu.offerId = o.id;
		pu.count = count;
		pu.price = o.newPrice * count;
		d.purchases.add(pu);
		return ok("paymentAddress", "http://shop.example/pay/" + pu.id);
	}

	Map<String, Object> userTransactions(P p) {
		User u = login(p);
		List<Object> rows = new ArrayList<>();
		for (Transaction t : d.transactions) {
			if (!t.userId.equals(u.id))
				continue;
			Offer o = d.offer(t.offerId);
			Shop sh = d.shop(o.shopId);
			List<Object> tickets = new ArrayList<>();
			for (Ticket k : t.tickets)
				tickets.add(map("ticketStatus", k.status, "ticketCode", k.code, "ticketValidationCode", k.validationCode));
			rows.add(0, map("transactionId", t.id, "transactionRefId", t.refId, "transactionCount", String.valueOf(t.count),
					"transactionPaidDate", t.paidDate, "transactionPrice", String.valueOf(t.price), "shopId", sh.id, "shopName", sh.name,
					"offerTitle", o.title, "offerExpireDate", o.useUntil, "offerExpireStatus", Data.now().compareTo(o.useUntil) > 0 ? 1 : 0,
					"offerTerms", o.terms, "tickets", tickets));
		}
		if (rows.isEmpty())
			throw new Fail("noTransaction");
		return ok("transactions", rows);
	}

	Map<String, Object> getSellerTickets(P p) {
		User u = login(p);
		List<Object> rows = new ArrayList<>();
		for (Transaction t : d.transactions) {
			Offer o = d.offer(t.offerId);
			if (d.shop(o.shopId).ownerId.equals(u.id) && (p.s("shopId").isEmpty() || o.shopId.equals(p.s("shopId"))))
				for (Ticket k : t.tickets)
					rows.add(0, map("offerTitle", o.title, "ticketStatus", k.status, "ticketCode", k.code, "ticketValidationCode", k.validationCode));
		}
		return ok("tickets", rows);
	}

	Map<String, Object> useTicket(P p) {
		User u = login(p);
		Ticket found = null;
		for (Transaction t : d.transactions)
			for (Ticket k : t.tickets)
				if (k.code.equals(p.s("ticketCode")) && k.validationCode.equals(p.s("ticketValidationCode")))
					found = k;
		if (found == null)
			throw error("Invalid ticket");
		Offer o = d.offer(found.transaction.offerId);
		if (!d.shop(o.shopId).ownerId.equals(u.id))
			throw error("This ticket is not for your shop");
		String content = o.title + " - " + d.user(found.transaction.userId).name;
		if (!found.status.equals("0"))
			throw new Fail("alreadyUsed", "content", content);
		if (p.i("useIt", 0) == 1)
			found.status = "1";
		return ok("content", content);
	}

	// ---- comments ----

	Map<String, Object> commentsList(P p) {
		User v = viewer(p);
		List<Object> rows = new ArrayList<>();
		for (Comment c : page(commentsOf(p.s("shopId")), p))
			rows.add(comment(c, v));
		return ok("comments", rows);
	}

	Map<String, Object> commentAdd(P p) {
		User u = login(p);
		int rate = p.i("commentRate", 0);
		if (d.shop(p.s("shopId")) == null)
			throw new Fail("noShop");
		if (p.s("commentText").isEmpty() || rate < 1 || rate > 5)
			throw error("A comment needs a text and a rating");
		Comment c = new Comment();
		c.id = d.newId();
		c.userId = u.id;
		c.shopId = p.s("shopId");
		c.text = p.s("commentText");
		c.rate = rate;
		c.date = Data.now();
		d.comments.add(c);
		Event e = new Event();
		e.date = c.date;
		e.comment = c;
		d.events.add(e);
		return ok();
	}

	Map<String, Object> commentRemove(P p) {
		User u = login(p);
		for (Comment c : d.comments) {
			if (!c.id.equals(p.s("commentId")))
				continue;
			if (!c.userId.equals(u.id))
				throw error("Only the author can delete a comment");
			d.comments.remove(c);
			d.events.removeIf(e -> e.comment == c);
			return ok();
		}
		throw error("Comment not found");
	}

	// ---- messages ----

	Map<String, Object> messagesList(P p) {
		User v = viewer(p);
		String player = p.s("playerId");
		List<Object> rows = new ArrayList<>();
		for (Message m : d.messages)
			if (v != null && v.id.equals(m.userId) || !player.isEmpty() && player.equals(m.playerId))
				rows.add(0, map("messageId", m.id, "messageText", m.text, "messageDate", m.date, "messageSender", m.sender,
						"messageSenderId", m.senderId));
		return ok("messages", page(rows, p));
	}

	Map<String, Object> contactUs(P p) {
		User v = viewer(p);
		if (p.s("message").isEmpty())
			throw error("Empty message");
		Message m = new Message();
		m.id = d.newId();
		m.userId = v == null ? "" : v.id;
		m.playerId = p.s("playerId");
		m.text = p.s("message");
		m.date = Data.now();
		m.senderId = "0";
		m.sender = p.s("name").isEmpty() && v != null ? v.name : p.s("name");
		d.messages.add(m);
		return ok();
	}
}
