/*
 * Builds and at once shows a dialog that lists a shop's phone numbers. The input holds the numbers
 * separated by dashes, and each one gets its own tappable row. Each row's PhoneClickListener gets
 * the raw number and the shop coordinates, so the number can be turned into a URI with a city
 * prefix. The constructor calls show, so creating the dialog is enough to display it.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.TypefaceApplier;

public class ShopMoreDetailsDialog extends Dialog{

    LinearLayout phonesLayout;

    public ShopMoreDetailsDialog(Context context, String phoneNumber, String coordinates) {
        super(context, R.style.DialogTheme);

        initViews(context, phoneNumber, coordinates);
    }

    private void initViews(Context context, String phoneNumber, final String coordinates)  {
        setContentView(R.layout.dialog_shop_more_details);

        phonesLayout = (LinearLayout) findViewById(R.id.layoutPhones);

        // One clickable row per dash-separated phone number
        if (phoneNumber.length() > 0) {
            // "111-222" yields two rows. An empty input skips the loop, because "".split("-")
            // would give one empty entry and an empty row.
            for (final String phone : phoneNumber.split("-")) {
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                // Full width and 50dp high, with a ripple background, so the whole row is the tap
                // target.
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(50)));
                layout.setBackgroundResource(R.drawable.bg_ripple);

                ImageView iconView = new ImageView(context);
                LinearLayout layout2 = new LinearLayout(context);
                TextView phoneText = new TextView(context);

                iconView.setImageResource(R.drawable.ic_call);
                int size = AppUtils.dpToPx(20);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(size, size);
                // These margins are raw pixels, unlike the 20dp icon size.
                lp1.setMargins(10, 10, 10, 10);

                iconView.setLayoutParams(lp1);

                // Zero width with weight 1 makes this empty layout take the spare width, which
                // pushes the number text away from the icon.
                layout2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

                // The text shown is passed through AppUtils.stripDigits, while the click listener
                // gets the untrimmed original.
                phoneText.setText(AppUtils.stripDigits(phone.trim()));
                phoneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                layout.setOnClickListener(new PhoneClickListener(this, coordinates, phone, context));

                layout.addView(iconView);
                layout.addView(layout2);
                layout.addView(phoneText);

                phonesLayout.addView(layout);
            }
        }

        findViewById(R.id.btnCancel).setOnClickListener(new CancelClickListener(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

        // The dialog shows itself as soon as its rows are built.
        show();
    }
}
