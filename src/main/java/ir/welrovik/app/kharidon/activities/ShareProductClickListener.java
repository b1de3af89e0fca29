/*
 * Shares the product name and a product link built from productId, with the suggest string as the
 * third argument to shareText.
 */
package ir.welrovik.app.kharidon.activities;

import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;

class ShareProductClickListener implements View.OnClickListener {

    final ActivityProductDetail detail;
    final Toolbar toolbar;

    ShareProductClickListener(ActivityProductDetail detail, Toolbar toolbar) {
        this.detail = detail;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        // The name is read from the on-screen text, so it is whatever the fetch callback set
        // there.
        Uri uri = new Uri.Builder().scheme("http").authority("storefront.example").appendEncodedPath("p").appendEncodedPath(detail.productId).build();
        AppUtils.shareText(toolbar.getContext(),
                detail.nameText.getText().toString() + " \n " + uri,
                detail.getString(R.string.kharidon_suggest));
    }

}
