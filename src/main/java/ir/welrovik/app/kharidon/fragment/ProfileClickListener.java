package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.activities.ActivityProfile;

class ProfileClickListener implements View.OnClickListener {
    final MainFragment fragment;

    ProfileClickListener(MainFragment mainFragment) {
        fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        if (KharidonApplication.isLoggedIn()) {
            Intent i = new Intent(KharidonApplication.currentActivity, ActivityProfile.class);
            fragment.a(i);
        } else {
            Intent i = new Intent(KharidonApplication.currentActivity, ActivityLogin.class);
            fragment.a(i);
        }
    }
}
