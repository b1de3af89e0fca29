/*
 * Caches the views of one feed row, for both feed layouts. The lookups run against whichever
 * layout was inflated, and findViewById returns null for any id that layout lacks. So a field is
 * usable only if its id exists in that layout. FeedAdapter reads comment and rating for comment
 * rows, and the product fields for product rows.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.kharidon.R;

public class FeedViewHolder extends RecyclerView.ViewHolder {
  /**
   * holds list item views
   */
  LinearLayout mainLayout;
  TextView title;
  TextView date;

  /**
   * for comment item
   */
  TextView comment;
  RatingBar rating;

  /**
   * for product item
   */
  TextView productName;
  TextView productPrice;
  ImageView productImage;

  public FeedViewHolder(View view) {
    super(view);

    mainLayout = (LinearLayout) view.findViewById(R.id.layoutMain);
    title = (TextView) view.findViewById(R.id.txtTitle);
    date = (TextView) view.findViewById(R.id.txtDate);
    comment = (TextView) view.findViewById(R.id.txtComment);
    rating = (RatingBar) view.findViewById(R.id.rbRate);
    productName = (TextView) view.findViewById(R.id.txtProductName);
    productPrice = (TextView) view.findViewById(R.id.txtProductPrice);
    productImage = (ImageView) view.findViewById(R.id.imgProductImage);
  }
}
