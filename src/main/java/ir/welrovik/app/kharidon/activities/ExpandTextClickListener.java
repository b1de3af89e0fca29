/*
 * Toggles a TextView between five lines and its full line count, keeps the state in the view's tag
 * and switches the toggle label between the more and less strings.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;
import android.widget.TextView;

import com.kharidon.R;

class ExpandTextClickListener implements View.OnClickListener {

    final ActivityProductDetail detail;
    final TextView textView;
    final TextView toggleButton;

    ExpandTextClickListener(ActivityProductDetail detail, TextView textView, TextView toggleButton) {
        this.detail = detail;
        this.textView = textView;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag marks the text as expanded
        if (textView.getTag() != null) {
            textView.setLines(5);
            textView.setTag(null);
            toggleButton.setText(detail.getString(R.string.more));
        } else {
            // getLineCount gives the laid-out line count, so every line is shown; the tag is then
            // set so the next click collapses the view.
            textView.setLines(textView.getLineCount());
            textView.setTag("a");
            toggleButton.setText(detail.getString(R.string.less));
        }
    }

}
