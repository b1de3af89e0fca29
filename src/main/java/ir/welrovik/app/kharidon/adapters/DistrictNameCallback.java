/*
 * Callback for OfferAdapter's district lookup: reads the districtName column from the cursor it is
 * handed and writes that text into the districtText of the row holder it was created with.
 */
package ir.welrovik.app.kharidon.adapters;

import android.database.Cursor;

import ir.welrovik.app.kharidon.CursorCallback;

class DistrictNameCallback implements CursorCallback {
    final OfferAdapter adapter;
    final OfferViewHolder holder;

    DistrictNameCallback(OfferAdapter owner, OfferViewHolder viewHolder) {
        adapter = owner;
        holder = viewHolder;
    }

    @Override
    public void onCursor(Cursor cursor) {
        holder.districtText.setText(cursor.getString(cursor.getColumnIndex("districtName")));
    }

}
