/*
 * Click handler that toggles a TextView between five lines and its full line count. The view's tag
 * serves as the expanded flag, and the toggle label switches between the more and less strings.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;
import android.widget.TextView;

import com.kharidon.R;

class ExpandTextClick implements View.OnClickListener {
    final ActivityOfferDetails details;
    final TextView textView;
    final TextView toggleView;

    ExpandTextClick(ActivityOfferDetails details, TextView textView, TextView toggleView) {
        this.details = details;
        this.textView = textView;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag means the text is expanded. Only null versus non-null is checked, so the
        // stored value itself does not matter.
        if (textView.getTag() != null) {
            textView.setLines(5);
            textView.setTag(null);
            toggleView.setText(details.getString(R.string.more));
        } else {
            textView.setLines(textView.getLineCount());
            textView.setTag("a");
            toggleView.setText(details.getString(R.string.less));
        }
    }
}
