/*
 * Carries out one menu action after MenuClickListener has delayed the tap. It picks the action by
 * the id of the tapped view. Most actions start an activity. Some are gated on login, one opens a
 * city picker, and others share text or open links. The update check sends a server request whose
 * UpdateCheckCallback may show an update prompt.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.CitySelectDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.activities.ActivityAboutUs;
import ir.welrovik.app.kharidon.activities.ActivityAddNewShop;
import ir.welrovik.app.kharidon.activities.ActivityCategories;
import ir.welrovik.app.kharidon.activities.ActivityContactUs;
import ir.welrovik.app.kharidon.activities.ActivityFindFriends;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityManageShops;
import ir.welrovik.app.kharidon.activities.ActivityMap;
import ir.welrovik.app.kharidon.activities.ActivityMessage;
import ir.welrovik.app.kharidon.activities.ActivityMyTransactions;
import ir.welrovik.app.kharidon.activities.ActivityProfile;
import ir.welrovik.app.kharidon.activities.ActivitySearch;

class MenuActionRunnable implements Runnable {
    private final MenuClickListener listener;
    private final View view;

    MenuActionRunnable(MenuClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // The switch keys on the tapped view's id, and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.layoutMap:
                Intent iMap = new Intent(G.currentActivity, ActivityMap.class);
                G.currentActivity.startActivity(iMap);
                break;
            // A logged-in user goes to the profile screen, and anyone else goes to login.
            case R.id.layoutUser:
                if (G.isLoggedIn()) {
                    Intent iProfile = new Intent(G.currentActivity, ActivityProfile.class);
                    G.currentActivity.startActivity(iProfile);
                } else {
                    Intent iLogin = new Intent(G.currentActivity, ActivityLogin.class);
                    G.currentActivity.startActivity(iLogin);
                }
                break;
            case R.id.layoutCity:
                // The picker's callback receives this runnable, so it can reach the listener and
                // the menu fragment.
                new CitySelectDialog(G.currentActivity, new MenuCityPickCallback(this)).show();
                break;
            case R.id.layoutAddNewShop:
                Intent iAddNewShop = new Intent(G.currentActivity, ActivityAddNewShop.class);
                G.currentActivity.startActivity(iAddNewShop);
                break;
            // Unlike the user and transactions entries, this entry and add-new-shop are not gated
            // on login here.
            case R.id.layoutManageShops:
                Intent iManageShops = new Intent(G.currentActivity, ActivityManageShops.class);
                G.currentActivity.startActivity(iManageShops);
                break;
            // Same login gate as the user entry: without a login the user is sent to the login
            // screen instead.
            case R.id.layoutMyTransactions:
                if (G.isLoggedIn()) {
                    Intent iMyTransactions = new Intent(G.currentActivity, ActivityMyTransactions.class);
                    G.currentActivity.startActivity(iMyTransactions);
                } else {
                    Intent iLogin = new Intent(G.currentActivity, ActivityLogin.class);
                    G.currentActivity.startActivity(iLogin);
                }
                break;
            case R.id.layoutMessage:
                Intent iMessage = new Intent(G.currentActivity, ActivityMessage.class);
                G.currentActivity.startActivity(iMessage);
                break;
            // This entry is started through the fragment rather than G.currentActivity.
            case R.id.layoutShops:
                Intent iShops = new Intent(G.currentActivity, ActivityCategories.class);
                listener.owner.startActivity(iShops);
                break;
            case R.id.layoutSearch:
                Intent iSearch = new Intent(G.currentActivity, ActivitySearch.class);
                G.currentActivity.startActivity(iSearch);
                break;
            case R.id.layoutFindFriends:
                Intent iFindFriends = new Intent(G.currentActivity, ActivityFindFriends.class);
                G.currentActivity.startActivity(iFindFriends);
                break;
            case R.id.layoutAboutUs:
                Intent iAboutUs = new Intent(G.currentActivity, ActivityAboutUs.class);
                G.currentActivity.startActivity(iAboutUs);
                break;
            case R.id.layoutContactUs:
                Intent iContactUs = new Intent(G.currentActivity, ActivityContactUs.class);
                G.currentActivity.startActivity(iContactUs);
                break;
            case R.id.layoutSuggestToFriends:
                // The shared text is the suggestion string, a newline and the fixed link. The last
                // argument is passed as an empty string.
                AppUtils.shareText(G.currentActivity, listener.owner.getString(R.string.suggest_test) + "\nhttp://cafebazaar.ir/app/com.example.store/?l=fa", "");
                break;
            case R.id.layoutShareApp:
                // The share and rate entries differ only in the key passed to G.openLink, and both
                // use the fragment's activity.
                G.openLink(listener.owner.getActivity(), "share");
                break;
            case R.id.layoutRateUs:
                G.openLink(listener.owner.getActivity(), "rate");
                break;
            case R.id.layoutCheckUpdate:
                // The progress dialog goes to UpdateCheckCallback, which dismisses it in
                // onItemAdded.
                final ProgressDialog dialog = new ProgressDialog(G.currentActivity);
                ServerRequest rq =
                        new ServerRequest(G.currentActivity, "http://store.example/webservices/checkUpdate")
                                .addParam("", "");
                rq.execute(new UpdateCheckCallback(this, dialog));
                break;
        }
    }
}
