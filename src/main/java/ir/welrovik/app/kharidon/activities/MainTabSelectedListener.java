package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

class MainTabSelectedListener implements android.support.design.widget.bs {
    final ActivityMain activity;

    MainTabSelectedListener(ActivityMain activity) {
        this.activity = activity;
    }

    /**
     * fragments needs an entry for every value tab.c() returns; the other two tab callbacks do
     * nothing.
     */
    @Override
    public void a(android.support.design.widget.bw tab) {
        android.support.v4.app.aq transaction = this.activity.f().a();
        transaction.b(R.id.layoutFragment, this.activity.fragments.get(tab.c()));
        transaction.a();
    }

    @Override
    public void b(android.support.design.widget.bw tab) {
    }

    @Override
    public void c(android.support.design.widget.bw tab) {
    }
}
