/*
 * Completes the info step. It saves the four text fields onto the activity only after
 * validateInput passes, then moves to step 3. On failure, validateInput has already shown a toast
 * and nothing is stored.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class InfoNextClickListener implements View.OnClickListener {
    final NewShopInfoFragment fragment;

    InfoNextClickListener(NewShopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            fragment.activity.shopAddress = fragment.addressEdit.getText().toString();
            fragment.activity.shopPhone = fragment.phoneEdit.getText().toString();
            fragment.activity.shopMotto = fragment.mottoEdit.getText().toString();
            fragment.activity.shopDescription = fragment.descEdit.getText().toString();
            fragment.activity.showStep(3);
        }
    }
}
