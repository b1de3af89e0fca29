/*
 * Opens the report dialog fragment for the current shop's id. It is shown through a new support
 * fragment transaction under the tag "dialog".
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.ReportDialogFragment;

class ShopReportClickListener implements View.OnClickListener {
    final ShopDetailsResponseListener owner;

    ShopReportClickListener(ShopDetailsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ReportDialogFragment.newInstance(owner.activity.shopId).show(owner.activity.getSupportFragmentManager().beginTransaction(), "dialog");
    }

}
