package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

class LoginClickListener implements View.OnClickListener {
    final FeedFragment fragment;

    LoginClickListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(KharidonApplication.currentActivity, ActivityLogin.class);
        fragment.a(intent);
    }
}
