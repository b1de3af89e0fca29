// Stand-in for play-services-basement's ConnectionResult; only what the app reads.
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	private ConnectionResult() {
	}
}
