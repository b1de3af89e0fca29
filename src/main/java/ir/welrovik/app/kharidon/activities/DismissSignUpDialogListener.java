/*
 * Closes the given sign-up alert dialog on click and does nothing else; the handler keeps the
 * activity reference but does not use it.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class DismissSignUpDialogListener
        implements android.view.View.OnClickListener
{
    final ActivitySignUp activity;
    final AlertDialog dialog;

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    DismissSignUpDialogListener(ActivitySignUp activitySignUp, AlertDialog alertdialog)
    {
        activity = activitySignUp;
        dialog = alertdialog;
    }
}
