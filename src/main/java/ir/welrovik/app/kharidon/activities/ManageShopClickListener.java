/*
 * Opens the manage-shop flow on the shop details screen. A user who is not logged in is sent to
 * ActivityLogin instead. Anyone else gets an alert whose message text is read from an asset, with
 * the report word made into a link that opens the report dialog through ReportSpan. The alert is
 * kept in activity.manageDialog so the listeners built here can close it later.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ManageShopClickListener
        implements android.view.View.OnClickListener
{
    final ActivityShopDetails activity;

    @Override
    public void onClick(View view)
    {
        if (! G.isLoggedIn())
        {
            Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
            activity.startActivity(intent);
            return;
        }
        // Stored on the activity before it is shown, because ManageShopCancelListener and
        // ShopManageResponseListener dismiss it through this field.
        activity.manageDialog = new AlertDialog(G.currentActivity);
        activity.manageDialog.setTitle("").setFirstButton(R.string.manage_shop, new ManageShopRequestListener(this)).setSecondButton(R.string.cancel, new ManageShopCancelListener(this)).show();
        TextView messageView = activity.manageDialog.getMessageView();
        // The asset contents are shown as plain characters through the SpannableString and are not
        // parsed as HTML.
        String text = AppUtils.readAssetFile("dialog_manage_shop_text.html");
        // Make the "report" word in the text clickable
        int reportStart = text.indexOf(activity.getString(R.string.report));
        SpannableString spannable = new SpannableString(text);
        // If the asset lacks the report string, indexOf gives -1 and setSpan throws.
        // E.g. start 10 plus a 5-letter word spans 10 to 15.
        spannable.setSpan(new ReportSpan(this), reportStart, activity.getString(R.string.report).length() + reportStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(spannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the report
        // link would not respond.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    ManageShopClickListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}
