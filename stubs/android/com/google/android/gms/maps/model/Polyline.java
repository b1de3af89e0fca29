// Stand-in for play-services-maps' Polyline: a line kept by its GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

	private final PolylineOptions options;

	/** Made by GoogleMap.addPolyline only. */
	public Polyline(PolylineOptions options) {
		// Later edits to these options show here, unlike the library.
		this.options = options;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<>(options.getPoints());
	}

	public int getColor() {
		return options.getColor();
	}

	public float getWidth() {
		return options.getWidth();
	}
}
