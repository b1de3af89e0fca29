// Stand-in for play-services-auth's GoogleSignInAccount. Its id token is the account name (an e-mail
// address) itself; the backend stand-in takes it as the user's e-mail.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

	private final String idToken;

	public GoogleSignInAccount(String idToken) {
		this.idToken = idToken;
	}

	public String getIdToken() {
		return idToken;
	}
}
