/*
 * Holds one SearchUserAdapter row's title text, image and main layout. They are found once by id
 * in the constructor, so later binding does not search the row's view tree again.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class ItemViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    final SearchUserAdapter adapter;
    TextView titleView;
    ImageView imageView;
    LinearLayout mainLayout;

public ItemViewHolder(SearchUserAdapter adapter, View itemView) {
        super(itemView);
    this.adapter = adapter;
    this.titleView = (TextView) itemView.findViewById(R.id.txtTitle);
        this.imageView = (ImageView) itemView.findViewById(R.id.imgImage);
    this.mainLayout = (LinearLayout) itemView.findViewById(R.id.layoutMain);
    }
}
