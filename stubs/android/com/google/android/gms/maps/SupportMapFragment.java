// Stand-in for play-services-maps' SupportMapFragment, on the support library's Fragment.
// Its view is a plain FrameLayout standing for the map; getMapAsync hands over the GoogleMap stand-in
// once that view exists, posted to the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();
	private final List<OnMapReadyCallback> waiting = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(0xffe5e3df);
		map.view = view;
		handler.post(this::deliver);
		return view;
	}

	/**
	 * No thread check here, while the library's getMapAsync must be called on the main thread and
	 * checks it.
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		waiting.add(callback);
		if (map.view != null)
			handler.post(this::deliver);
	}

	private void deliver() {
		List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
		waiting.clear();
		for (OnMapReadyCallback callback : callbacks)
			callback.onMapReady(map);
	}
}
