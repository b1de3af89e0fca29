/*
 * Builds a themed alert dialog from the dialog_alert layout. It has a title, a scrollable message
 * and buttons that callers fill in through chained setters. The constructor inflates the layout
 * and looks up every view, so any setter may be called right after construction. getMessageView
 * gives out the message TextView for changes the setters do not cover.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class AlertDialog extends Dialog {

    Button firstButton;
    Button secondButton;
    Button thirdButton;

    TextView titleText;
    TextView messageText;

    public AlertDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public TextView getMessageView() {
        return messageText;
    }

    public AlertDialog setTitle(String title) {
        titleText.setText(title);

        // The null test runs first, so equals is never called on null. A null or empty title hides
        // the title view with GONE, which also removes the space it took.
        if (title == null || title.equals("")) {
            titleText.setVisibility(View.GONE);
        }

        return this;
    }

    public AlertDialog setMessage(String message) {
        messageText.setText(message);

        return this;
    }

    public AlertDialog setMessageRes(int resId) {
        messageText.setText(resId);

        return this;
    }

    public AlertDialog setCancelableFlag(boolean flag) {
        setCancelable(flag);

        return this;
    }

    /**
     * Each button call sets the label from a string resource, makes the button VISIBLE and
     * attaches the caller's listener. A listener set this way replaces any earlier one.
     */
    public AlertDialog setFirstButton(int resId, View.OnClickListener listener) {
        firstButton.setText(resId);
        firstButton.setVisibility(View.VISIBLE);

        firstButton.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setSecondButton(int resId, View.OnClickListener listener) {
        secondButton.setText(resId);
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setOnClickListener(listener);

        return this;
    }

    private void initViews() {
        setContentView(R.layout.dialog_alert);

        firstButton = (Button) findViewById(R.id.btnFirst);
        secondButton = (Button) findViewById(R.id.btnSecond);
        thirdButton = (Button) findViewById(R.id.btnThird);

        titleText = (TextView) findViewById(R.id.txtTitle);
        messageText = (TextView) findViewById(R.id.txtMessage);

        // Lets a message longer than the TextView scroll inside it.
        messageText.setMovementMethod(new ScrollingMovementMethod());

        // Runs after setContentView, so the decor view already holds the inflated layout.
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }
}
