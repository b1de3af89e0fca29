/*
 * Click handler that shares the current offer as text through AppUtils.shareText.
 */
package ir.welrovik.app.kharidon.activities;

import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;

class ShareOfferClick implements View.OnClickListener {
    final ActivityOfferDetails details;
    final Toolbar toolbar;

    ShareOfferClick(ActivityOfferDetails details, Toolbar toolbar) {
        this.details = details;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Builds an http link from the site host, the path segment "o" and the offer id, appended
        // as already encoded. The shared text is the title followed by this link, and the suggest
        // string is passed alongside it.
        Uri uri = new Uri.Builder().scheme("http").authority("dealsite.example").appendEncodedPath("o").appendEncodedPath(details.offerId).build();
        AppUtils.shareText(toolbar.getContext(), details.title.getText().toString() + " \n " + uri, details.getString(R.string.kharidon_suggest));
    }
}
