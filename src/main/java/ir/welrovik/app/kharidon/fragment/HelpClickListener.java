/*
 * Opens the fragment's help dialog with the message fixed at construction, so each toolbar help
 * button repeats its own mode's text.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final FeedFragment fragment;
    final String message;

    HelpClickListener(FeedFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        fragment.showHelpDialog(message);
    }
}
