/*
 * Holds the title, image and clickable root layout of one search row, found once by id. The fields
 * are package-private so the adapter and SearchImageTarget can set them during binding and
 * loading.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    ImageView imageView;
    LinearLayout layout;

    public SearchViewHolder(View convertView){
        super(convertView);
        this.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
        this.imageView = (ImageView) convertView.findViewById(R.id.imgImage);
        this.layout = (LinearLayout) convertView.findViewById(R.id.layoutMain);
    }

}
