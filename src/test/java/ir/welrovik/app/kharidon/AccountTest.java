/*
 * Drives the account screens end to end under Robolectric. Each test opens real activities through
 * Jobs, types into their fields, clicks their buttons and checks the resulting screens,
 * preferences, toasts, dialogs, outbox entries or direct server replies. Small static helpers wrap
 * the repeated view lookups, while login, signUp, changePassword and ownProfile build the starting
 * states that several tests share. Jobs.setUp runs before each test and
 * Jobs.assertSessionsOverHttps after it, so every test also depends on that last check.
 */
package ir.welrovik.app.kharidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import com.kharidon.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import ir.welrovik.app.kharidon.activities.ActivityChangePassword;
import ir.welrovik.app.kharidon.activities.ActivityEditProfile;
import ir.welrovik.app.kharidon.activities.ActivityFollowers;
import ir.welrovik.app.kharidon.activities.ActivityFollowings;
import ir.welrovik.app.kharidon.activities.ActivityForgetPass;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityMain;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.activities.ActivityShops;
import ir.welrovik.app.kharidon.activities.ActivitySignUp;
import ir.welrovik.app.kharidon.activities.ActivityValidate;
import ir.welrovik.app.kharidon.activities.ActivityWebView;

/** Issue 9: the account jobs B1-B16, against the stand-in server. */
@RunWith(Jobs.Runner.class)
public class AccountTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		// State is reset by Jobs.setUp before each test; app is fetched afterwards and serves as
		// the context for every intent built here.
		Jobs.setUp();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Runs after every test, so a test can fail here even when all of its own asserts passed.
		Jobs.assertSessionsOverHttps();
	}

	<A extends Activity> A open(Class<A> type) throws Exception {
		// Starts the activity through Jobs and returns it with its own type, so
		// open(ActivityLogin.class) yields an ActivityLogin.
		return Jobs.start(new Intent(app, type));
	}

	/**
	 * Sets the text directly without key events; the id must belong to a TextView or a subclass of
	 * it, or the cast fails.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the inline error on the field, or null when none is set; the rejection tests compare
	 * it with a string resource.
	 */
	static CharSequence error(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getError();
	}

	/** Waits for the next screen the activity opens and checks it. */
	static Intent next(Activity a, Class<?> type) throws InterruptedException {
		// The intent is returned so that a test can start it in turn or read its extras.
		Intent next = Jobs.nextStarted(a);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The Google account chooser stand-in: answers the started sign-in intent with itself. */
	static void chooseGoogleAccount(Activity a) {
		// Takes the activity's next started intent, which the Google sign-in button is expected to
		// have queued.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// A chooser carries the real sign-in intent in EXTRA_INTENT, so it is unwrapped; otherwise
		// the started intent is already the sign-in intent.
		Intent signIn = Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
		// Answers the intent that was actually started with RESULT_OK and the sign-in intent as
		// data, as if an account had been picked.
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, signIn);
	}

	static void assertLoggedInAs(String email) {
		assertTrue(G.isLoggedIn());
		assertEquals(email, G.preferences.getString("email", ""));
		// A missing sessionCode reads back as the default and fails this check, so a stored
		// session is required.
		assertFalse(G.preferences.getString("sessionCode", "").isEmpty());
	}

	/** Logs the seeded user Sara in through the login screen. */
	void login() throws Exception {
		// Uses the seeded account and its password; the click must lead to ActivityMain, or next
		// fails.
		ActivityLogin login = open(ActivityLogin.class);
		type(login, R.id.edtEmail, "sara@example.com");
		type(login, R.id.edtPassword, "password1");
		login.findViewById(R.id.btnSignIn).performClick();
		next(login, ActivityMain.class);
	}

	@Test
	public void loginWithEmail() throws Exception {
		login();
		assertLoggedInAs("sara@example.com");
		assertEquals("سارا احمدی", G.preferences.getString("name", ""));
	}

	@Test
	public void loginRejectsBadEmailAndWrongPassword() throws Exception {
		ActivityLogin login = open(ActivityLogin.class);
		// An address without '@' is refused on the field itself, and the error can be asserted
		// straight after the click with no wait.
		type(login, R.id.edtEmail, "sara.example.com");
		type(login, R.id.edtPassword, "password1");
		login.findViewById(R.id.btnSignIn).performClick();
		assertEquals(login.getString(R.string.error_invalid_email), error(login, R.id.edtEmail));

		type(login, R.id.edtEmail, "sara@example.com");
		type(login, R.id.edtPassword, "password2");
		login.findViewById(R.id.btnSignIn).performClick();
		// A wrong password is only known once the server answers, so the test waits for the
		// general error text to appear.
		Jobs.waitFor(() -> login.findViewById(R.id.txtAllError).getVisibility() == View.VISIBLE);
		assertEquals(login.getString(R.string.error_incorrect_password), text(login, R.id.txtAllError));
		assertFalse(G.isLoggedIn());
	}

	@Test
	public void loginWithGoogle() throws Exception {
		// Registers a Google account on the shadow AccountManager so the sign-in flow has one to
		// offer.
		shadowOf(AccountManager.get(app)).addAccount(new Account("sara@example.com", "com.google"));
		ActivityLogin login = open(ActivityLogin.class);
		login.findViewById(R.id.signInButton).performClick();
		chooseGoogleAccount(login);
		next(login, ActivityMain.class);
		assertLoggedInAs("sara@example.com");
	}

	/** Fills the sign-up form and sends it. */
	ActivitySignUp signUp(String email, String phone) throws Exception {
		// Fills every field with matching passwords, and the phone may be empty. The click only
		// sends the form, so callers wait for the outcome themselves.
		ActivitySignUp signUp = open(ActivitySignUp.class);
		type(signUp, R.id.edtName, "Reza");
		type(signUp, R.id.edtEmail, email);
		type(signUp, R.id.edtPhoneNumber, phone);
		type(signUp, R.id.edtPassword, "secret77");
		type(signUp, R.id.edtRepeatPassword, "secret77");
		signUp.findViewById(R.id.btnSignUp).performClick();
		return signUp;
	}

	@Test
	public void signUp() throws Exception {
		// With an empty phone number, sign-up leads straight to the main screen with no validation
		// step.
		next(signUp("reza@example.com", ""), ActivityMain.class);
		assertLoggedInAs("reza@example.com");
		assertEquals("Reza", G.preferences.getString("name", ""));
	}

	@Test
	public void signUpRejectsShortPasswordAndTakenEmail() throws Exception {
		ActivitySignUp signUp = open(ActivitySignUp.class);
		type(signUp, R.id.edtName, "Reza");
		type(signUp, R.id.edtEmail, "sara@example.com");
		// A five-character password sets the password error on the field.
		type(signUp, R.id.edtPassword, "short");
		signUp.findViewById(R.id.btnSignUp).performClick();
		assertEquals(signUp.getString(R.string.error_invalid_password), error(signUp, R.id.edtPassword));

		// With a valid password the form goes out, and the server refuses the already-registered
		// address, which shows in txtAllError.
		type(signUp, R.id.edtPassword, "secret77");
		type(signUp, R.id.edtRepeatPassword, "secret77");
		signUp.findViewById(R.id.btnSignUp).performClick();
		Jobs.waitFor(() -> signUp.findViewById(R.id.txtAllError).getVisibility() == View.VISIBLE);
		assertEquals(signUp.getString(R.string.error_repetitive_email), text(signUp, R.id.txtAllError));
		assertFalse(G.isLoggedIn());
	}

	@Test
	public void signUpAsksBeforeLeavingWhileSending() throws Exception {
		ActivitySignUp signUp = signUp("reza@example.com", "");
		// Back is pressed right after sending, before the sign-up outcome is awaited, and brings
		// up a confirmation dialog.
		signUp.onBackPressed();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// The dialog's context is a wrapper, so its base context is compared to tie the prompt to
		// this sign-up screen.
		assertEquals(signUp, ((android.content.ContextWrapper) prompt.getContext()).getBaseContext());
		// btnFirst confirms leaving, which finishes the screen.
		prompt.findViewById(R.id.btnFirst).performClick();
		assertTrue(signUp.isFinishing());
	}

	@Test
	public void signUpWithGoogle() throws Exception {
		// The Google address is not yet registered, so this goes through sign-up rather than an
		// existing login.
		shadowOf(AccountManager.get(app)).addAccount(new Account("new.user@gmail.com", "com.google"));
		ActivitySignUp signUp = open(ActivitySignUp.class);
		signUp.findViewById(R.id.signInButton).performClick();
		chooseGoogleAccount(signUp);
		next(signUp, ActivityMain.class);
		assertLoggedInAs("new.user@gmail.com");
	}

	@Test
	public void termsPage() throws Exception {
		ActivitySignUp signUp = open(ActivitySignUp.class);
		// Clicks the first clickable span in the terms text, then starts the intent it sent so the
		// URL loaded by the web view can be checked.
		TextView laws = signUp.findViewById(R.id.txtLaws);
		((Spanned) laws.getText()).getSpans(0, laws.length(), ClickableSpan.class)[0].onClick(laws);
		ActivityWebView page = Jobs.start(next(signUp, ActivityWebView.class));
		assertEquals("http://marketplace.example/conditions", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	/** Signs up with a phone number: the app opens the validation screen, the code comes by SMS. */
	ActivityValidate signUpWithPhone() throws Exception {
		// A non-empty phone number makes sign-up open both a validation screen and the main
		// screen.
		ActivitySignUp signUp = signUp("reza@example.com", "09121234567");
		// The validation intent is kept and started later; the main-screen intent is consumed next
		// so that a later next call does not pick it up.
		Intent validate = next(signUp, ActivityValidate.class);
		next(signUp, ActivityMain.class); // opened first, below the validation screen
		return Jobs.start(validate);
	}

	static String smsCode() {
		// Reads the newest outbox entry, which must be the SMS to the sign-up number; the code is
		// everything after its last space, so an entry ending in ' 4821' yields '4821'.
		List<String> outbox = StubServer.outbox();
		String sms = outbox.get(outbox.size() - 1);
		assertTrue(sms, sms.startsWith("sms to 09121234567"));
		return sms.substring(sms.lastIndexOf(' ') + 1);
	}

	@Test
	public void validateAccount() throws Exception {
		ActivityValidate validate = signUpWithPhone();
		// Until the code is entered the account is stored as unvalidated; the default of true
		// makes a missing key fail.
		assertFalse(G.preferences.getBoolean("validationStatus", true));
		type(validate, R.id.edtCode, smsCode());
		validate.findViewById(R.id.btnValidate).performClick();
		next(validate, ActivityMain.class);
		assertTrue(validate.isFinishing());
		assertTrue(G.preferences.getBoolean("validationStatus", false));
	}

	@Test
	public void validateAccountRejectsEmptyAndWrongCode() throws Exception {
		ActivityValidate validate = signUpWithPhone();
		// An empty code field is refused at once with the required-field error.
		validate.findViewById(R.id.btnValidate).performClick();
		assertEquals(validate.getString(R.string.error_field_required), error(validate, R.id.edtCode));

		// Appending a digit makes the code wrong, for example '4821' becomes '48219'.
		type(validate, R.id.edtCode, smsCode() + "9");
		validate.findViewById(R.id.btnValidate).performClick();
		// A wrong code is reported in an alert once the server answers, so the test waits for that
		// dialog.
		Dialog alert = Jobs.waitFor(ShadowDialog::getLatestDialog);
		assertEquals("Wrong validation code", ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
		// After a rejected code no screen opens and the validation flag stays false.
		assertNull(shadowOf(validate).getNextStartedActivity());
		assertFalse(G.preferences.getBoolean("validationStatus", false));
	}

	@Test
	public void resendValidationEmail() throws Exception {
		// Signs up without a phone, so the e-mail still needs validating and the profile offers
		// the resend link.
		next(signUp("reza@example.com", ""), ActivityMain.class);
		ActivityProfile profile = open(ActivityProfile.class);
		View mailText = profile.findViewById(R.id.txtSendActivitionMail);
		// The link only shows once the profile has loaded, hence the wait.
		Jobs.waitFor(() -> mailText.getVisibility() == View.VISIBLE);
		// Counts the outbox first: with 3 entries before the click, success means 4 afterwards,
		// with the new mail at index 3.
		int mails = StubServer.outbox().size();
		mailText.performClick();
		Jobs.waitFor(() -> profile.getString(R.string.validation_email_sended_successfully).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(mails + 1, StubServer.outbox().size());
		assertTrue(StubServer.outbox().get(mails).startsWith("to reza@example.com: validate your e-mail"));
	}

	@Test
	public void forgotPassword() throws Exception {
		ActivityForgetPass forget = open(ActivityForgetPass.class);
		type(forget, R.id.edtEmail, "sara@example.com");
		forget.findViewById(R.id.btnForgetPass).performClick();
		// The result panel appears only after the server replies.
		Jobs.waitFor(() -> forget.findViewById(R.id.layoutResult).getVisibility() == View.VISIBLE);
		// Advances the main looper by one second so the loading fade ends before layoutContent is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the loading fade ends
		assertEquals(View.GONE, forget.findViewById(R.id.layoutContent).getVisibility());
		List<String> outbox = StubServer.outbox();
		assertTrue(outbox.get(outbox.size() - 1).startsWith("to sara@example.com: to set a new password"));
		forget.findViewById(R.id.btnClose).performClick();
		assertTrue(forget.isFinishing());
	}

	@Test
	public void forgotPasswordRejectsBadAndUnknownEmail() throws Exception {
		ActivityForgetPass forget = open(ActivityForgetPass.class);
		// An input without '@' is refused on the field with the invalid-email error.
		type(forget, R.id.edtEmail, "sara");
		forget.findViewById(R.id.btnForgetPass).performClick();
		assertEquals(forget.getString(R.string.error_invalid_email), error(forget, R.id.edtEmail));

		// A well-formed but unknown address passes the field check and is refused by the server
		// with a toast, while the result panel stays hidden.
		type(forget, R.id.edtEmail, "nobody@example.com");
		forget.findViewById(R.id.btnForgetPass).performClick();
		Jobs.waitFor(() -> forget.getString(R.string.user_not_found).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, forget.findViewById(R.id.layoutResult).getVisibility());
	}

	/** Opens the change-password screen from edit profile, fills it and sends it. */
	ActivityChangePassword changePassword(String oldPassword) throws Exception {
		// Jobs.login sets the session directly and skips the login screen; the change screen is
		// then reached through edit profile, as a user would reach it.
		Jobs.login("sara@example.com");
		ActivityEditProfile edit = open(ActivityEditProfile.class);
		edit.findViewById(R.id.txtChangePassword).performClick();
		ActivityChangePassword change = Jobs.start(next(edit, ActivityChangePassword.class));
		type(change, R.id.edtOldPass, oldPassword);
		type(change, R.id.edtNewPass, "password2");
		type(change, R.id.edtRepeatNewPass, "password2");
		change.findViewById(R.id.btnChangePass).performClick();
		return change;
	}

	static String loginResult(String password) throws Exception {
		// Calls userLogin directly with the salted hash of the given password and returns its
		// result field, so a test can see which password the server now accepts.
		return Jobs.call("userLogin", new JSONObject().put("email", "sara@example.com").put("password", AppUtils.saltedHash(password))).getString("result");
	}

	@Test
	public void changePassword() throws Exception {
		ActivityChangePassword change = changePassword("password1");
		Jobs.waitFor(change::isFinishing);
		assertEquals(change.getString(R.string.password_changed_successfully), ShadowToast.getTextOfLatestToast());
		// After the change, the new password logs in.
		assertEquals("success", loginResult("password2"));
	}

	@Test
	public void changePasswordRejectsWrongOldPassword() throws Exception {
		ActivityChangePassword change = changePassword("password9");
		// An old password that does not match keeps the screen open and shows the error under the
		// old-password field.
		TextView oldPassError = change.findViewById(R.id.txtOldPassError);
		Jobs.waitFor(() -> change.getString(R.string.error_incorrect_password).equals(oldPassError.getText().toString()));
		assertFalse(change.isFinishing());
		// The stored password is unchanged, because the original one still logs in.
		assertEquals("success", loginResult("password1"));
	}

	/** Sara's own profile, loaded. */
	ActivityProfile ownProfile() throws Exception {
		Jobs.login("sara@example.com");
		ActivityProfile profile = open(ActivityProfile.class);
		// Waits until the profile shows the seeded user's name, so callers only touch the screen
		// after it has loaded.
		Jobs.waitFor(() -> text(profile, R.id.txtName).equals("سارا احمدی"));
		return profile;
	}

	@Test
	public void viewOwnProfileData() throws Exception {
		ActivityProfile profile = ownProfile();
		profile.findViewById(R.id.imgEdit).performClick();
		ActivityEditProfile edit = Jobs.start(next(profile, ActivityEditProfile.class));
		// The edit screen puts a label before each value, so only the ending is compared.
		assertTrue(text(edit, R.id.txtName).endsWith(" سارا احمدی"));
		assertTrue(text(edit, R.id.txtEmail).endsWith(" sara@example.com"));
		assertEquals("09120000001", G.preferences.getString("phoneNumber", ""));
	}

	/** Taps a field of edit profile and returns the edit dialog it opens. */
	static Dialog editDialog(ActivityEditProfile edit, int field) {
		// Returns the latest dialog after the click, which is expected to be the one the tap
		// opened.
		edit.findViewById(field).performClick();
		return ShadowDialog.getLatestDialog();
	}

	static void send(Dialog dialog, int input, String value) {
		((TextView) dialog.findViewById(input)).setText(value);
		// Types into the dialog's input and presses btnSend; the dialog stays open when a value is
		// rejected, and callers check that.
		dialog.findViewById(R.id.btnSend).performClick();
	}

	static String profileOnServer(String key) throws Exception {
		// Reads the profile straight from the server with the stored session, confirming that a
		// change reached the server and not just preferences.
		JSONObject params = new JSONObject().put("email", "sara@example.com").put("sessionCode", G.preferences.getString("sessionCode", ""));
		return Jobs.call("userGetProfile", params).getJSONObject("user").getString(key);
	}

	@Test
	public void changeName() throws Exception {
		Jobs.login("sara@example.com");
		ActivityEditProfile edit = open(ActivityEditProfile.class);
		Dialog dialog = editDialog(edit, R.id.txtName);
		send(dialog, R.id.edtName, "Sara A");
		// The edit dialog closes only after a successful save, so its closing marks the end of the
		// request.
		Jobs.waitFor(() -> !dialog.isShowing());
		assertEquals(edit.getString(R.string.info_send_successfully), ShadowToast.getTextOfLatestToast());
		assertEquals("Sara A", G.preferences.getString("name", ""));
		assertTrue(text(edit, R.id.txtName).endsWith(" Sara A"));
		// The new name is checked in three places: preferences, the edit screen and the server.
		assertEquals("Sara A", profileOnServer("name"));
	}

	@Test
	public void changeNameRejectsShortName() throws Exception {
		Jobs.login("sara@example.com");
		Dialog dialog = editDialog(open(ActivityEditProfile.class), R.id.txtName);
		// A two-letter name is refused with a toast, and the dialog stays open for another try.
		send(dialog, R.id.edtName, "Sa");
		assertEquals(dialog.getContext().getString(R.string.name_is_too_short), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void changePhone() throws Exception {
		Jobs.login("sara@example.com");
		ActivityEditProfile edit = open(ActivityEditProfile.class);
		Dialog dialog = editDialog(edit, R.id.txtPhoneNumber);
		send(dialog, R.id.edtPhone, "09127654321");
		Jobs.waitFor(() -> !dialog.isShowing());
		assertEquals(edit.getString(R.string.info_send_successfully), ShadowToast.getTextOfLatestToast());
		assertEquals("09127654321", G.preferences.getString("phoneNumber", ""));
		assertEquals("09127654321", profileOnServer("phoneNumber"));
	}

	@Test
	public void changePhoneRejectsShortAndTakenNumber() throws Exception {
		Jobs.login("sara@example.com");
		Dialog dialog = editDialog(open(ActivityEditProfile.class), R.id.txtPhoneNumber);
		// A four-digit number is refused at once with a toast.
		send(dialog, R.id.edtPhone, "0912");
		assertEquals(dialog.getContext().getString(R.string.error_invalid_phone_number), ShadowToast.getTextOfLatestToast());

		// A number of valid length that another account already uses is refused by the server.
		send(dialog, R.id.edtPhone, "09120000002");
		// The edit dialog stays the latest dialog until the alert appears, so the wait returns a
		// dialog only once the latest one has a txtMessage view.
		Dialog alert = Jobs.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null ? ShadowDialog.getLatestDialog() : null);
		assertEquals("Invalid or already registered phone number", ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
		assertTrue(dialog.isShowing());
		// The refused number is never stored, so the preference stays empty.
		assertEquals("", G.preferences.getString("phoneNumber", ""));
	}

	@Test
	public void logout() throws Exception {
		ActivityProfile profile = ownProfile();
		Toolbar toolbar = profile.findViewById(R.id.toolbar);
		// Clicks every toolbar child laid out with gravity 3, which equals Gravity.LEFT.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i).getLayoutParams() instanceof Toolbar.LayoutParams && ((Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams()).gravity == 3)
				toolbar.getChildAt(i).performClick();
		// optionsMenu is private on ActivityProfile, so it is read by reflection and the menu
		// action with id 3 is fired on it directly.
		java.lang.reflect.Field menu = ActivityProfile.class.getDeclaredField("optionsMenu");
		menu.setAccessible(true);
		((Menu) menu.get(profile)).performIdentifierAction(3, 0);
		// Confirms the logout prompt.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFirst).performClick();
		next(profile, ActivityMain.class);
		assertTrue(profile.isFinishing());
		assertFalse(G.isLoggedIn());
		// Logout clears the session code as well as the logged-in state.
		assertEquals("", G.preferences.getString("sessionCode", ""));
	}

	@Test
	public void viewProfile() throws Exception {
		ActivityProfile own = ownProfile();
		assertEquals(View.VISIBLE, own.findViewById(R.id.imgEdit).getVisibility());
		// On the user's own profile the edit icon shows and the follow toggle is hidden.
		assertEquals(View.GONE, own.findViewById(R.id.toggleFollow).getVisibility());

		// Passing a userId opens another user's profile, where those two controls swap.
		ActivityProfile other = Jobs.start(new Intent(app, ActivityProfile.class).putExtra("userId", "2"));
		Jobs.waitFor(() -> text(other, R.id.txtName).equals("علی رضایی"));
		assertEquals(View.VISIBLE, other.findViewById(R.id.toggleFollow).getVisibility());
		assertEquals(View.GONE, other.findViewById(R.id.imgEdit).getVisibility());
		// Viewing another user leaves the logged-in user's stored name untouched.
		assertEquals("سارا احمدی", G.preferences.getString("name", ""));
	}

	@Test
	public void shareProfile() throws Exception {
		Jobs.login("sara@example.com");
		ActivityProfile profile = Jobs.start(new Intent(app, ActivityProfile.class).putExtra("userId", "2"));
		Jobs.waitFor(() -> text(profile, R.id.txtName).equals("علی رضایی"));
		profile.findViewById(R.id.imgShare).performClick();
		// The share button starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
		Intent share = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text carries the profile's name and ends with a link to that profile on its
		// own line.
		assertTrue(text, text.contains("علی رضایی") && text.endsWith("\nhttp://storefront.example/profile/2"));
		// the shared link opens the same profile in the app
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://storefront.example/profile/2")).setPackage(app.getPackageName());
		// Resolves the link within the app's own package, so the test exercises the real intent
		// filter, then starts the matched activity.
		link.setComponent(app.getPackageManager().resolveActivity(link, 0).activityInfo.getComponentName());
		ActivityProfile opened = Jobs.start(link);
		Jobs.waitFor(() -> text(opened, R.id.txtName).equals("علی رضایی"));
	}

	@Test
	public void profileCounts() throws Exception {
		Jobs.login("sara@example.com");
		ActivityProfile profile = Jobs.start(new Intent(app, ActivityProfile.class).putExtra("userId", "2"));
		Jobs.waitFor(() -> text(profile, R.id.txtName).equals("علی رضایی"));
		// Each count layout opens its list with the viewed user's id: followers also get type
		// 'user', while followings and shops take it as userId.
		profile.findViewById(R.id.layoutFollowers).performClick();
		Intent followers = next(profile, ActivityFollowers.class);
		assertEquals("2", followers.getStringExtra("id"));
		assertEquals("user", followers.getStringExtra("type"));
		profile.findViewById(R.id.layoutFollowings).performClick();
		assertEquals("2", next(profile, ActivityFollowings.class).getStringExtra("userId"));
		profile.findViewById(R.id.layoutBusiness).performClick();
		assertEquals("2", next(profile, ActivityShops.class).getStringExtra("userId"));
	}
}
