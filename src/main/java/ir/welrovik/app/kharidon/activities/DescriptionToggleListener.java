/*
 * Toggles the shop description between a five-line view and its full length, and switches the
 * button label between the more and less strings. The description view's tag carries the expanded
 * state from one click to the next.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kharidon.R;

class DescriptionToggleListener
        implements android.view.View.OnClickListener
{
    final ActivityShopDetails activity;
    final TextView descView;
    final Button moreButton;

    // The tag marks the description as expanded
    @Override
    public void onClick(View view)
    {
        if (descView.getTag() != null)
        {
            // Collapsing restores the fixed five-line height; a tag with any non-null value counts
            // as expanded.
            descView.setLines(5);
            descView.setTag(null);
            moreButton.setText(activity.getString(R.string.more));
        } else
        {
            // The line count comes from the laid-out text, so the view must already be laid out
            // for every line to show.
            descView.setLines(descView.getLineCount());
            descView.setTag("a");
            moreButton.setText(activity.getString(R.string.less));
        }
    }

    DescriptionToggleListener(ActivityShopDetails activityShopDetails, TextView textView, Button button)
    {
        activity = activityShopDetails;
        descView = textView;
        moreButton = button;
    }
}
