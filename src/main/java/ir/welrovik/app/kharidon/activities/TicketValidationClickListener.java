/*
 * Reveals a validation code on tap: it reads the string held in the clicked view's tag, passes it
 * through AppUtils.stripDigits and sets the result as that view's text.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;
import android.widget.TextView;

import ir.welrovik.app.kharidon.AppUtils;

class TicketValidationClickListener implements View.OnClickListener {


    final TicketCursorCallback parent;

    TicketValidationClickListener(TicketCursorCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        ((TextView) v).setText(AppUtils.stripDigits(v.getTag().toString()));
    }
}
