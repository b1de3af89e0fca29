/*
 * Click handler for the sign-up button; it hands the whole sign-up step to the activity's signUp
 * method.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class SignUpButtonListener
        implements android.view.View.OnClickListener
{
    final ActivitySignUp activity;

    @Override
    public void onClick(View view)
    {
        activity.signUp();
    }

    SignUpButtonListener(ActivitySignUp activitySignUp)
    {
        activity = activitySignUp;
    }
}
