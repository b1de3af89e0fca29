/*
 * Filters the district list on every edit of the search box. It queries districts of the dialog's
 * city whose name contains the typed text and refreshes the adapter.
 */
package ir.welrovik.app.kharidon.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;

class DistrictSearchWatcher implements TextWatcher {

    final DistrictSelectDialog dialog;

    DistrictSearchWatcher(DistrictSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the list first, so the new matches replace the earlier ones instead of adding to
        // them.
        dialog.districts.clear();
        // Quotes are doubled so the search text stays inside the SQL string literal
        KharidonDatabaseHelper.getInstance(dialog.getContext()).query("SELECT * FROM districts WHERE districtName LIKE   '%" + dialog.searchInput.getText().toString().replace("'", "''") + "%' AND cityId = " + dialog.cityId, new DistrictSearchCallback(this));
        // The query has already refilled the list, so this redraw shows only the current matches.
        dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
