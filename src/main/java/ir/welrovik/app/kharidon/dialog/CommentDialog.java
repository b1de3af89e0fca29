/*
 * Builds the add-comment dialog for a shop: a toolbar with a close button and a white title on the
 * right, a comment field, a rating bar and a send button. The rating listener and the submit
 * listener both receive this dialog. Only the submit listener receives the shopId, which the
 * dialog itself does not keep.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;

/**
 * Dialog to add a comment.
 */
public class CommentDialog
	extends Dialog
{
	Button sendButton;
	RatingBar ratingBar;
	EditText commentInput;

	/**
	 * Starts at 0, before any rating is chosen.
	 */
	int rating = 0;

	ProgressDialog progressDialog;

	public CommentDialog(Context context, String shopId)
	{
		super(context, R.style.DialogTheme);

		setupViews(shopId);
	}

	private void setupViews(String shopId)
	{
		setContentView(R.layout.dialog_add_comment);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		ToolbarImageButton.create(G.currentActivity,
			toolbar, R.drawable.abc_ic_clear_mtrl_alpha, Gravity.RIGHT, new DismissClickListener(this));

		// The title wraps its width and fills the toolbar's height; with gravity CENTER_VERTICAL
		// below, the text sits at mid-height on the right edge.
		Toolbar.LayoutParams params = new Toolbar.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
			android.widget.LinearLayout.LayoutParams.MATCH_PARENT);

		params.gravity = Gravity.RIGHT;

		TextView textView = new TextView(G.currentActivity);
		textView.setText(G.currentActivity.getString(R.string.add_comment));
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.WHITE);

		toolbar.addView(textView);

		commentInput = (EditText) findViewById(R.id.edtComment);
		sendButton = (Button) findViewById(R.id.btnSend);
		ratingBar = (RatingBar) findViewById(R.id.rbRate);

		ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));

		sendButton.setOnClickListener(new CommentSubmitClickListener(this, shopId));

		// Runs last so that the toolbar title added above is already in the view tree under the
		// decor view.
		new TypefaceApplier(getWindow().getDecorView(), G.typeface);
	}
}
