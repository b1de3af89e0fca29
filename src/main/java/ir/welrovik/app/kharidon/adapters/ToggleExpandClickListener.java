/*
 * Toggles a comment text between five lines and its full line count, switches the button between
 * the more and less labels, and records the state in the text view's tag.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

/* package */ class ToggleExpandClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;

	final TextView textView;
	final Button button;

	ToggleExpandClickListener(CommentAdapter adapter, TextView textView, Button button)
	{
		this.adapter = adapter;
		this.textView = textView;
		this.button = button;
	}

	@Override
	public void onClick(View v)
	{
		// a non-null tag marks the text as expanded
		if (textView.getTag() != null)
		{
			textView.setLines(5);
			textView.setTag(null);

			button.setText(G.currentActivity.getString(R.string.more));
		}
		else
		{
			// getLineCount is the number of lines the laid-out text needs, so all of it shows.
			textView.setLines(textView.getLineCount());
			textView.setTag("a");

			button.setText(G.currentActivity.getString(R.string.less));
		}
	}
}
