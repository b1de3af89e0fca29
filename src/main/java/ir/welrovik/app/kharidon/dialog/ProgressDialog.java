/*
 * A modal progress indicator that shows itself as soon as it is constructed. Its action button can
 * stop an optional ServerRequest and close the dialog.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class ProgressDialog extends Dialog {

    ServerRequest request;

    public ProgressDialog(Context context) {
        super(context, R.style.DialogTheme);
        initLayout();
    }

    public ProgressDialog(Context context, ServerRequest request) {
        super(context, R.style.DialogTheme);
        this.request = request;
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.dialog_progress);
        findViewById(R.id.btnAction).setOnClickListener(new ProgressActionListener(this));
        // Showing here means a caller gets a visible dialog from the constructor alone.
        show();
    }

    @Override
    public void show() {
        super.show();
        // The typeface is applied after super.show so it reaches the shown window's views, and
        // each later call to show applies it again.
        new TypefaceApplier(this.getWindow().getDecorView(), G.typeface);
    }
}
