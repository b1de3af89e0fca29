// Stand-in for OneSignal 3.x push (not served here). It gives the device a player id, made once
// (a random UUID) and kept in the "OneSignal" shared preferences of the context given to startInit,
// and keeps the tags it is sent in memory. There is no push token (null). No network.
// getTags is not in the real API; it lets tests read the tags.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OneSignal {

	public interface IdsAvailableHandler {
		void idsAvailable(String userId, String registrationId);
	}

	public static class Builder {

		private final Context context;

		Builder(Context context) {
			this.context = context;
		}

		public void init() {
			SharedPreferences preferences = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
			String id = preferences.getString("playerId", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				preferences.edit().putString("playerId", id).apply();
			}
			synchronized (OneSignal.class) {
				playerId = id;
			}
		}
	}

	private static final Map<String, String> tags = new HashMap<>();
	private static String playerId;

	public static Builder startInit(Context context) {
		return new Builder(context);
	}

	public static synchronized void sendTag(String key, String value) {
		// An empty value is kept as a tag here; OneSignal deletes the tag instead.
		tags.put(key, value);
	}

	public static synchronized Map<String, String> getTags() {
		return new HashMap<>(tags);
	}

	/** Calls the handler at once. Before init the id is made but not kept. */
	public static void idsAvailable(IdsAvailableHandler handler) {
		String id;
		synchronized (OneSignal.class) {
			if (playerId == null)
				playerId = UUID.randomUUID().toString();
			id = playerId;
		}
		handler.idsAvailable(id, null);
	}
}
