/*
 * Holds one picked-image row's thumbnail and delete button, found once in the inflated
 * adapter_image view so every later bind reuses them.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.kharidon.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbnail;
    ImageView deleteButton;

	public ImageViewHolder(View view) {
		super(view);

        thumbnail = (ImageView) view.findViewById(R.id.imgImage);
        deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
	}

}
