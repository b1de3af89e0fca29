/*
 * Holds the views of one product row, looked up once when the row is created so binding and the
 * switch listeners reuse them. The fields are package-private so listeners in this package, such
 * as the deactivate and finish switch handlers, can reach the switches directly.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    TextView productNameView;
    TextView priceView;
    ColorStateList priceColors;
    TextView updateDateView;
    ImageView iconView;
    LinearLayout layout;
    SwitchCompat deactiveSwitch;
    SwitchCompat finishSwitch;
    Button editButton;
    Button deleteButton;

    public ProductViewHolder(View convertView){
        super(convertView);
        // Each lookup returns null if the row layout lacks that id, and the cast throws if the
        // view found there has another type.
        this.productNameView = (TextView) convertView.findViewById(R.id.txtProductName);
        this.priceView = (TextView) convertView.findViewById(R.id.txtPrice);
        // This is read right after the lookup, before any binding, so it keeps the price text's
        // colors as the layout defined them.
        this.priceColors = priceView.getTextColors();
        this.updateDateView = (TextView) convertView.findViewById(R.id.txtUpdateDate);
        this.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
        this.layout = (LinearLayout) convertView.findViewById(R.id.layoutMain);
        this.deactiveSwitch = (SwitchCompat) convertView.findViewById(R.id.switchDeactive);
        this.finishSwitch = (SwitchCompat) convertView.findViewById(R.id.switchFinish);
        this.editButton = (Button) convertView.findViewById(R.id.btnEdit);
        this.deleteButton = (Button) convertView.findViewById(R.id.btnDelete);
    }

}
