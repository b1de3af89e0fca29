/*
 * Shows the URI that launched this screen as plain text; the launching intent must carry a data
 * URI, because its toString is written straight into the text view.
 */
package ir.welrovik.app.kharidon.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.kharidon.R;

public class ActivityInvalidUrl extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_url);

        TextView invalidUrlText = (TextView) findViewById(R.id.txtInvalidUrl);
        Uri uri = getIntent().getData();
        invalidUrlText.setText(uri.toString());
    }
}
