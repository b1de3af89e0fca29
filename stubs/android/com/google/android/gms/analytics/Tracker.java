// Stand-in for play-services-analytics' Tracker: keeps every hit it is sent, with the screen name
// set at the time ("&cd"), in memory. getHits is not in the real API; it lets tests read them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final List<Map<String, String>> hits = new ArrayList<>();
	private String screenName;

	Tracker() {
	}

	public synchronized void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(params);
		if (screenName != null && !hit.containsKey("&cd"))
			hit.put("&cd", screenName);
		hits.add(hit);
	}

	public synchronized List<Map<String, String>> getHits() {
		return new ArrayList<>(hits);
	}
}
