/*
 * Builds a square, colored banner tile for a TableRow from a JSON object with bgColor, image,
 * label and url fields. The tile stacks an optional image, loaded by Picasso, over a single-line
 * white caption. Tapping it opens the url through BannerClickListener. If a JSON field is missing,
 * binding stops at that field, views already added stay, and the error is only printed.
 */
package ir.welrovik.app.kharidon.customs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ir.welrovik.app.kharidon.G;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerTile extends LinearLayout {
    int margin = 2;
    public BannerTile(Context context, JSONObject banner, int columns) {
        super(context);
        bindBanner(banner, columns);
    }

    private void bindBanner(JSONObject banner, int columns) {
        try {
            // Integer share of the screen for each column. For example, 1080 px over 3 columns
            // gives 360, and taking 2 px margins off each side gives a 356 px square. A columns
            // value of 0 throws ArithmeticException.
            int width = G.screenWidth / columns;
            int widthMargined = width - (2 * margin);
            TableRow.LayoutParams tableParams = new TableRow.LayoutParams(widthMargined, widthMargined);
            tableParams.setMargins(margin, margin, margin, margin);
            this.setLayoutParams(tableParams);
            this.setOrientation(VERTICAL);
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse, and
            // the JSONException handler below does not catch it.
            this.setBackgroundColor(Color.parseColor(banner.getString("bgColor")));

            // image
            String image = banner.getString("image");
            if (!image.equals("")) {
                ImageView img = new ImageView(getContext());
                // Zero height with weight 1 lets the image take all the vertical space left after
                // the caption.
                img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                Picasso.with(getContext()).load(G.resolveUrl("http://dl.store.example/images/main/", image)).into(img);
                img.setScaleType(ImageView.ScaleType.FIT_XY);

                addView(img);
            }

            TextView txt = new TextView(getContext());
            txt.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            txt.setText(banner.getString("label"));
            txt.setGravity(Gravity.CENTER);
            txt.setTextColor(Color.WHITE);
            txt.setSingleLine(true);
            txt.setTextSize(12);
            txt.setPadding(3, 3, 3, 3);
            // Semi-transparent black backing behind the white caption text.
            txt.setBackgroundColor(Color.parseColor("#55000000"));
            addView(txt);

            String url = banner.getString("url");

            this.setOnClickListener(new BannerClickListener(this,  url));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
