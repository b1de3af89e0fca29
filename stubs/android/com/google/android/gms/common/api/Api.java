// Stand-in for play-services-base's Api: names an API a GoogleApiClient is built with, and its option type.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

	public interface ApiOptions {
		interface HasOptions extends ApiOptions {
		}
	}

	private final String name;

	public Api(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
