// Stand-in for play-services-maps' Marker: a point kept by its GoogleMap stand-in.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final GoogleMap map;
	private final String id;
	private final LatLng position;

	/** Made by GoogleMap.addMarker only. */
	public Marker(GoogleMap map, String id, MarkerOptions options) {
		this.map = map;
		this.id = id;
		this.position = options.getPosition();
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public void remove() {
		map.removeMarker(this);
	}

	/** Asks the map's InfoWindowAdapter for the window and shows it over the map view. */
	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return map.getInfoWindowMarker() == this;
	}
}
