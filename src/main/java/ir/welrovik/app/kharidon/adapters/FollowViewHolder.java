/*
 * Caches the views of one follow-list row: layout, title, user name, follow toggle and image. Each
 * is looked up once in the constructor, so binding avoids repeated findViewById calls, and any id
 * missing from the row layout leaves its field null.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kharidon.R;

public class FollowViewHolder extends RecyclerView.ViewHolder {
  /**
   * holds list item views
   */
  LinearLayout mainLayout;
  TextView title;
  TextView userName;
  ToggleButton follow;
  ImageView image;

  public FollowViewHolder(View view) {
    super(view);

    mainLayout = (LinearLayout) view.findViewById(R.id.layoutMain);
    title = (TextView) view.findViewById(R.id.txtTitle);
    userName = (TextView) view.findViewById(R.id.txtUserName);
    follow = (ToggleButton) view.findViewById(R.id.toggleFollow);
    image = (ImageView) view.findViewById(R.id.imgImage);
  }
}
