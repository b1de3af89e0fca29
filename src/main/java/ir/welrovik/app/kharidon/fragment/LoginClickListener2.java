package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

class LoginClickListener2 implements View.OnClickListener {
    private final BillFactorFragment owner;

    LoginClickListener2(BillFactorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        intent.putExtra("type", "payment");
        owner.startActivity(intent);
    }
}
