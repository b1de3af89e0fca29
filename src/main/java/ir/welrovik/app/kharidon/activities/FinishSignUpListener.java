/*
 * Click handler that closes the sign-up screen by finishing the ActivitySignUp instance passed to
 * its constructor.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FinishSignUpListener
        implements android.view.View.OnClickListener
{
    final ActivitySignUp activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    FinishSignUpListener(ActivitySignUp activitySignUp)
    {
        activity = activitySignUp;
    }
}
