// Stand-in for play-services-base's GoogleApiClient: a client that is always connected and keeps its
// context, from which the sign-in stand-in reads the device's accounts.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {

		private final Context context;

		public Builder(Context context) {
			this.context = context;
		}

		/** The stand-in never fails to connect, so the listener is never called. */
		public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
			return this;
		}

		/**
		 * The API and options are ignored here; the real builder registers them with the client it
		 * builds.
		 */
		public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context);
		}
	}

	private final Context context;

	private GoogleApiClient(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
