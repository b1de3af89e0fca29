/*
 * Builds one right-aligned menu entry for a TableRow from a JSON object with label, icon, bgColor
 * and url fields. It lays out a white title and then an optional 20 dp icon loaded by Picasso, on
 * a rounded background in the given color. Tapping the entry opens the url through
 * MenuItemClickListener. If a field is missing, binding stops there, views already added stay, and
 * the JSONException is only printed.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemView extends LinearLayout {
    public MenuItemView(Context context, JSONObject menuItem) {
        super(context);
        bindMenuItem(menuItem);
    }

    private void bindMenuItem(JSONObject menuItem) {
        try {
            this.setOrientation(HORIZONTAL);
            this.setPadding(5, 5, 5, 5);
            // Width 0 with weight 1 gives the item an equal share of its row when its siblings use
            // the same weight.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(2, 2, 2, 2);
            this.setLayoutParams(params);
            this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            TextView txtMenuTitle = new TextView(getContext());
            txtMenuTitle.setText(menuItem.getString("label"));
            txtMenuTitle.setTextColor(Color.WHITE);
            txtMenuTitle.setTextSize(15);
            // The same params object is reused, so the title also gets width 0 with weight 1 and
            // takes whatever row space the icon leaves free.
            txtMenuTitle.setLayoutParams(params);
            txtMenuTitle.setGravity(Gravity.RIGHT);
            this.addView(txtMenuTitle);

            String icon = menuItem.getString("icon");

            // When the icon name is empty, no image view is added and the title fills the whole
            // entry.
            if (!icon.equals("")) {
                ImageView imgMenu = new ImageView(getContext());
                LayoutParams imgMenuLayoutParams = new LayoutParams(AppUtils.dpToPx(20), AppUtils.dpToPx(20));
                imgMenuLayoutParams.setMargins(5, 0, 0, 0);
                imgMenu.setLayoutParams(imgMenuLayoutParams);
                // The icon is added after the title, so in a left-to-right layout it sits to the
                // right of the title.
                this.addView(imgMenu);

                String iconUrl = G.resolveUrl("http://dl.store.example/images/", icon);

                Picasso.with(getContext()).load(iconUrl).into(imgMenu);
            }

            // menu background
            int bgColor = Color.parseColor(menuItem.getString("bgColor"));
            // The background gets a fixed 7 px corner radius and has a single state, with no
            // pressed variant.
            GradientDrawable backgroundNormal = new GradientDrawable();
            backgroundNormal.setColor(bgColor);
            backgroundNormal.setSize(100, 50);
            backgroundNormal.setCornerRadius(7);
            this.setBackgroundDrawable(backgroundNormal);

            String url = menuItem.getString("url");

            this.setOnClickListener(new MenuItemClickListener(this,  url));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
