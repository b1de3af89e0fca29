/*
 * Flips a SlideToggle on each click: it hides the toggle when isVisible reports true and shows it
 * otherwise, so repeated taps alternate between the two states.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.SlideToggle;

class TransactionToggleListener implements View.OnClickListener {

    final ActivityTransactionDetails activity;
    final SlideToggle toggler;

    TransactionToggleListener(ActivityTransactionDetails activity, SlideToggle toggler) {
        this.activity = activity;
        this.toggler = toggler;
    }

    @Override
    public void onClick(View v) {
        if (toggler.isVisible()) {
            toggler.hide();
        } else {
            toggler.show();
        }
    }
}
