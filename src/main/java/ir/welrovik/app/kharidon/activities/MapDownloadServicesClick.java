/*
 * Click listener that sends the user to the market page of the Google Play services package.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens Google Play services in the market, for the screen shown when the map cannot run.
 */
class MapDownloadServicesClick implements View.OnClickListener
{

	final ActivityMap activity;

	@Override
	public void onClick(View view) {
		// The market URI names the package by its id, and the stored ActivityMap starts the
		// intent.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
	}

	MapDownloadServicesClick(ActivityMap activity)
	{
		this.activity = activity;
	}

}
