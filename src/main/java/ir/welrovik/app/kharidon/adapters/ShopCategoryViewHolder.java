/*
 * Holds the label, image and root layout of one category cell, and when the cell is created it
 * sizes that root layout from the screen width.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {

    TextView labelView;
    ImageView imageView;
    LinearLayout layout;

    public ShopCategoryViewHolder(View convertView){
        super(convertView);
        this.labelView = (TextView) convertView.findViewById(R.id.txtLabel);
        this.imageView = (ImageView) convertView.findViewById(R.id.imgImage);
        this.layout = (LinearLayout) convertView.findViewById(R.id.layoutMain);
        // square cell taking half of the screen width
        int margin = AppUtils.dpToPx(0.0F);
        // This uses integer division: a screen width of 1080 with a margin of 0 gives a side of
        // 540, and 1081 also gives 540.
        int size = G.screenWidth/2 - margin*2;
        // The cast requires layoutMain to sit directly in a FrameLayout; setLayoutParams then
        // requests a layout pass with the new width and height.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layout.getLayoutParams();
        p.width = size;
        p.height = size;
        layout.setLayoutParams(p);
    }

}
