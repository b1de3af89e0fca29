/*
 * Tap handler for one phone row in ShopMoreDetailsDialog. It builds a URI from the number and the
 * shop's coordinates and starts an ACTION_VIEW activity for it.
 */
package ir.welrovik.app.kharidon.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;

class PhoneClickListener implements View.OnClickListener {

    final String coordinates;
    final Context context;
    final String phone;

    final ShopMoreDetailsDialog dialog;

    PhoneClickListener(ShopMoreDetailsDialog dialog, String coordinates, String phone, Context context) {
        this.dialog = dialog;
        this.coordinates = coordinates;
        this.phone = phone;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        // AppUtils.getCityCode gets the city code from the coordinates, and AppUtils.prependPrefix
        // joins it with the trimmed number to make the URI.
        callIntent.setData(Uri.parse(AppUtils.prependPrefix(AppUtils.getCityCode(coordinates), phone.trim())));
        context.startActivity(callIntent);
    }
}
