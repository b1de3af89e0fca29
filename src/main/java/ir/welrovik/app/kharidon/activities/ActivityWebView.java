/*
 * Opens one page in an embedded WebView with JavaScript enabled. The URL comes from a "url" extra
 * or from a deep link's url query parameter. WebViewChromeClient, which is given this activity,
 * handles page-side events. The inline client keeps link navigation inside the view and, on a load
 * error, hides the progress bar and shows the error text in a toast.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

public class ActivityWebView extends BaseActivity {

    Toolbar header;
    WebView wvContent;
    ProgressBar prgLoading;
    TextView txtTitle;
    /**
     * Starts as "", so with no URL found nothing is loaded.
     */
    String url = "";
    WebChromeClient chromeClient = new WebViewChromeClient(this);
    WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            prgLoading.setVisibility(View.GONE);
            G.showToast(description);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        header = (Toolbar) findViewById(R.id.toolbar);
        header.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.create(this, header, R.drawable.ic_back_white, Gravity.RIGHT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title view returned here is kept so later code can set the page title.
        txtTitle = ToolbarTitle.create(this, header);
        wvContent = (WebView) findViewById(R.id.webView);

        prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
        wvContent.setWebViewClient(client);
        wvContent.setWebChromeClient(chromeClient);
        wvContent.getSettings().setJavaScriptEnabled(true);

        loadFromIntent();

    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        try {
            // An extra takes priority; a deep link's url parameter is read only when there is no
            // "url" extra.
            if (intent.getExtras() != null && intent.getExtras().containsKey("url")) {
                url = getIntent().getStringExtra("url");
            } else if (intent.getData() != null) {
                url = getIntent().getData().getQueryParameter("url");
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        if (!TextUtils.isEmpty(url))
            wvContent.loadUrl(url);
    }
}
