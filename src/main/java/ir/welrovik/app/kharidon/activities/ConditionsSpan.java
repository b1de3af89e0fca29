/*
 * Clickable text span on the sign-up screen that opens the conditions page in ActivityWebView,
 * passing the page address under the url extra.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ConditionsSpan extends ClickableSpan
{
    final ActivitySignUp activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(G.currentActivity, ActivityWebView.class);
        intent.putExtra("url", "http://marketplace.example/conditions");
        activity.startActivity(intent);
    }

    ConditionsSpan(ActivitySignUp activitySignUp)
    {
        activity = activitySignUp;
    }
}
