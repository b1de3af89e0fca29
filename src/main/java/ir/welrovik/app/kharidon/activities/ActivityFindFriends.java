/*
 * Finds users either by a search query or from the phone's contacts. A query can come from the
 * search field, the search icon, or a non-empty "search" intent extra. searchUsers shows the
 * loading panel, sends the query starting from offset 0, and logs the query as an analytics event.
 * Contacts are read on a background thread through ContactsSyncRunnable, started either from the
 * contacts button listener or once permission request 12 is granted. Search replies go to
 * FindFriendsResultListener.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Settings;

import java.util.ArrayList;

public class ActivityFindFriends extends BaseActivity {
    AutoCompleteTextView searchEdit;
    RecyclerView friendsList;
    ImageView searchIcon, clearIcon;
    LinearLayout contentLayout, loadingLayout, firstLayout;
    Button showContactsButton;

    /**
     * Gets the foundUsers list instance; this class does not attach the adapter to friendsList.
     */
    SearchUserAdapter friendsAdapter;

    /**
     * Not assigned in this class.
     */
    ArrayList contacts;
    ArrayList foundUsers = new ArrayList<>();

    int pageIndex = 0;
    boolean isLoadingMore = false;
    boolean isLastPage = false;
    int loadedCount = 0;

    //데이터 수신에 부가되는 사건
    ItemListener responseListener = new FindFriendsResultListener(this);

    ArrayList friendsBuffer = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);

        //Initialize components
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        firstLayout = (LinearLayout) findViewById(R.id.layoutFirst);
        searchEdit = (AutoCompleteTextView) findViewById(R.id.edtSearch);
        searchIcon = (ImageView) findViewById(R.id.imgSearch);
        clearIcon = (ImageView) findViewById(R.id.imgClear);
        friendsList = (RecyclerView) findViewById(R.id.rcContent);
        showContactsButton = (Button) findViewById(R.id.btnShowContact);

        friendsAdapter = new SearchUserAdapter(this, foundUsers, friendsList);

        //Declare layout manager for user list
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);
        friendsList.setLayoutManager(linearLayoutManager);

        //Setup listener for scrolling
        friendsList.addOnScrollListener(new FindFriendsScrollListener(this, linearLayoutManager));

        //Handle search query
        searchEdit.setOnEditorActionListener(new FindFriendsEditorActionListener(this));
        searchIcon.setOnClickListener(new FindFriendsSearchClickListener(this));
        clearIcon.setOnClickListener(new FindFriendsClearListener(this));

        //Read and populate values from input intent
        if (getIntent().getExtras() != null)
            if (getIntent().hasExtra("search") && !getIntent().getStringExtra("search").equals("")) {
                searchEdit.setText(getIntent().getStringExtra("search"));
                searchUsers(getIntent().getStringExtra("search"));
            }

        //Handle showing the phone contacts
        showContactsButton.setOnClickListener(new FindFriendsContactsClickListener(this));
    }

    //Function for read phone contacts and
    //store in a list
    final ArrayList readPhoneContacts() {
        // One Settings entry per phone number: language holds the display name and cityId holds the
        // number. A contact with two matching numbers appears twice.
        ArrayList contactsList = new ArrayList();

        ContentResolver contentResolver = getContentResolver();

        // The null projection returns every column. Each contact with at least one phone number
        // then gets its own query on the phone table.
        Cursor cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        if (cursor != null) {

            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                // Contacts whose HAS_PHONE_NUMBER is 0 are skipped without a second query.
                if (cursor.getInt(
                        cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {

                    Cursor pCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);

                    if (pCursor != null) {

                        while (pCursor.moveToNext()) {
                            Settings contact = new Settings();
                            contact.language = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            contact.cityId = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // "+98 912 345 6789" becomes "0 912 345 6789" and then "09123456789".
                            // Only spaces are removed, so dashes stay.
                            contact.cityId = contact.cityId.replace("+98", "0").replace(" ", "");

                            // Covers numbers saved without a leading zero: "912 345 6789" becomes
                            // "9123456789" and then "09123456789".
                            if (contact.cityId.startsWith("9")) contact.cityId = "0" + contact.cityId;

                            // Only numbers starting with 09 are kept, so "0912-345-6789" passes
                            // and "021..." is dropped.
                            if (contact.cityId.matches("^09.*")) {
                                contactsList.add(contact);
                            }
                        }

                        // Each contact's phone cursor is closed right after its numbers are read,
                        // while the outer cursor keeps moving.
                        pCursor.close();
                    }
                }
            }
            cursor.close();
        }
        // Keep only the first five contacts
        for (int i = contactsList.size() - 1; i >= 5; i--) {
            contactsList.remove(i);
        }
        return contactsList;
    }

    final void startContactsLoad() {
        // Runs on the calling thread before the background thread starts, so the loading panel
        // shows while contacts are read.
        showLoading(true);
        new Thread(new ContactsSyncRunnable(this)).start();
    }

    //Main work of searching among users
    void searchUsers(String searchQuery) {
        showLoading(true);
        // loadedCount is always 0 here, so every new query starts from the first result.
        new ServerRequest(G.currentActivity, "https://api.example/webservices/searchUser")
                .addParam("loadedCount", 0)
                .addParam("search", searchQuery)
                .execute(responseListener);
        // Sends an event with category "data", action "searchUserKeyWord" and the raw query as its
        // label.
        G.currentActivity.getTracker()
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("data").setAction("searchUserKeyWord").setLabel(searchQuery).build());
    }

    //region UI
    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean showLoading) {
        // Hidden on every call, whether loading is shown or hidden, so the
        // first layout does not come back.
        firstLayout.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 0 : 1).setListener(new FindFriendsContentAnimListener(this, showLoading));

            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 1 : 0).setListener(new FindFriendsLoadingAnimListener(this, showLoading));
        } else {
            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        }
    }
    //endregion

    //region Permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the first grant result is checked. If it was denied, or the array is empty,
            // nothing happens and contacts are not loaded.
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    G.showToast(getString(R.string.app_gained_permission));
                    startContactsLoad();
                }
                break;
        }
    }
    //endregion
}
