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

        TextView txt_invalid_url = (TextView) findViewById(R.id.txtInvalidUrl);
        Uri uri = getIntent().getData();
        txt_invalid_url.setText(uri.toString());
    }
}
