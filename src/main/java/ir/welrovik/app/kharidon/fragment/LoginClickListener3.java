package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

class LoginClickListener3 implements View.OnClickListener {

    final ShopTypeClickListener owner;

    LoginClickListener3(ShopTypeClickListener shopTypeClickListener) {
        this.owner = shopTypeClickListener;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.startActivity(new Intent(G.currentActivity, ActivityLogin.class));
    }
}
