// Stand-in for play-services-auth's Auth. Sign-in takes the first Google account (type "com.google")
// that Android's AccountManager holds: getSignInIntent puts its name in the intent, and
// getSignInResultFromIntent signs it in from the intent the activity gets back, or fails when the
// intent names no account. No network.
package com.google.android.gms.auth.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

	public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

	public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {

		@Override
		public Intent getSignInIntent(GoogleApiClient client) {
			Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
			// No account picker or consent step exists here; the real intent opens Google's
			// sign-in screen, where the user chooses the account.
			Account[] accounts = AccountManager.get(client.getContext()).getAccountsByType("com.google");
			if (accounts.length > 0)
				intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accounts[0].name);
			return intent;
		}

		@Override
		public GoogleSignInResult getSignInResultFromIntent(Intent data) {
			String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			return new GoogleSignInResult(name == null ? null : new GoogleSignInAccount(name));
		}
	};

	private Auth() {
	}
}
