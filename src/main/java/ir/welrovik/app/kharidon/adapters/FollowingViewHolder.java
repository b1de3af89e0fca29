/*
 * Holds the views of one following row, looked up once by id in the inflated row: the name text,
 * the avatar image, the clickable main layout and a status toggle. FollowingAdapter fills in the
 * name and avatar and listens for clicks on mainLayout.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kharidon.R;

public class FollowingViewHolder extends RecyclerView.ViewHolder {

    TextView name;
    ImageView avatar;
    ToggleButton statusToggle;
    LinearLayout mainLayout;

    public FollowingViewHolder(View itemView) {
        super(itemView);
        this.name = (TextView) itemView.findViewById(R.id.txtName);
        this.avatar = (ImageView) itemView.findViewById(R.id.imgIcon);
        this.mainLayout = (LinearLayout) itemView.findViewById(R.id.layoutMain);
        this.statusToggle = (ToggleButton) itemView.findViewById(R.id.toggleStatus);
    }
}
