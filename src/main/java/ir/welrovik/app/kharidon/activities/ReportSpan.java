/*
 * Clickable span on the report word in the manage-shop message. A tap shows a ReportDialogFragment
 * for the current shopId through the activity's support fragment manager, under the tag dialog.
 */
package ir.welrovik.app.kharidon.activities;

import android.text.style.ClickableSpan;
import android.view.View;

import ir.welrovik.app.kharidon.dialog.ReportDialogFragment;

class ReportSpan extends ClickableSpan
{
    final ManageShopClickListener manageListener;

    @Override
    public void onClick(View view)
    {
        ReportDialogFragment.newInstance(manageListener.activity.shopId).show(manageListener.activity.getSupportFragmentManager().beginTransaction(), "dialog");
    }

    ReportSpan(ManageShopClickListener manageShopClickListener)
    {
        manageListener = manageShopClickListener;
    }
}
