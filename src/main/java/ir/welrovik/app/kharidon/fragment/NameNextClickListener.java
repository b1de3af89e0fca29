package ir.welrovik.app.kharidon.fragment;

import android.view.View;

/**
 * Moves from the name step to step 2.
 */
class NameNextClickListener implements View.OnClickListener {
    final NewShopNameFragment fragment;

    NameNextClickListener(NewShopNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The name is copied before validation, so the activity holds the latest text even when
        // validation fails.
        fragment.activity.shopName = fragment.nameEdit.getText().toString();
        if (fragment.validate())
            fragment.activity.showStep(2);
    }
}
