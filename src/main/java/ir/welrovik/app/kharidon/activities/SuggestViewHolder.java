/*
 * Holds one suggestion row's label and layout. The typeface is applied once per inflated row, and
 * bind refreshes the row for each reused position.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.model.Review;

class SuggestViewHolder {
    final SearchSuggestAdapter adapter;
    TextView label;
    LinearLayout layout;

    SuggestViewHolder(SearchSuggestAdapter parent, View view) {
        this.adapter = parent;
        this.label = (TextView) view.findViewById(R.id.txtLabel);
        this.layout = (LinearLayout) view.findViewById(R.id.layoutMain);
        new TypefaceApplier(view, G.typeface);
    }

    void bind(Review item) {
        this.label.setText(item.author);
        this.label.setTextColor(Color.BLACK);
        // A new listener is set on each bind, so a recycled row opens the suggestion it now shows
        // rather than an earlier one.
        this.layout.setOnClickListener(new SuggestionClickListener(this, item));
    }
}
