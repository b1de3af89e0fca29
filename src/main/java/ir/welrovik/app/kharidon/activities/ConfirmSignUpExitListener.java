/*
 * Confirm button of the leave-sign-up dialog: it stops the activity's in-flight server request,
 * closes the dialog, and then finishes the sign-up screen, in that order.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ConfirmSignUpExitListener
        implements android.view.View.OnClickListener
{
    final ActivitySignUp activity;
    final AlertDialog dialog;

    @Override
    public void onClick(View view)
    {
        activity.apiRequest.disconnect();
        dialog.dismiss();
        activity.finish();
    }

    ConfirmSignUpExitListener(ActivitySignUp activitySignUp, AlertDialog alertdialog)
    {
        activity = activitySignUp;
        dialog = alertdialog;
    }
}
