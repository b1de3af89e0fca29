/*
 * Reacts to a subcategory switch. Turning one on marks the card selected, opens a ProgressDialog,
 * closes the drawer, unchecks every other cached switch and requests shops for the category id and
 * the saved city. ShopsRequestCallback then dismisses the dialog and forwards the result. Turning
 * one off calls onCategoryChosen with the card.
 */
package ir.welrovik.app.kharidon.mapmenu;

import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.model.ListCard;

class SubCategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MapMenuAdapter adapter;
    final ListCard category;

    SubCategoryCheckListener(MapMenuAdapter mapMenuAdapter, ListCard card) {
        adapter = mapMenuAdapter;
        category = card;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Kept in sync so that getChildView restores the same state when the row is shown again.
        category.selected = checked;

        if(checked) {
            adapter.loadingDialog = new ProgressDialog(G.currentActivity);
            adapter.drawer.closeDrawers();

            // Unchecking a switch that was on fires its own listener with false, so that card is
            // also reported through onCategoryChosen.
            for(ListCard group : adapter.groups) {
                for(ListCard subCategory : adapter.childrenByGroup.get(group)) {
                    // Rows never displayed have no cached view and are skipped, so their selected
                    // flag is not changed.
                    if(subCategory.itemView == null) {
                        continue;
                    }
                    SwitchCompat switchTop = (SwitchCompat) subCategory.itemView.findViewById(R.id.switchSub);

                    // The switch that fired is skipped, so it stays on.
                    if(!switchTop.equals(button)) {
                        switchTop.setChecked(false);
                    }
                }
            }

            ServerRequest request = new ServerRequest(G.currentActivity, "http://market.example/webservices/mapShopsList");
            request.addParam("categoryId", category.title);
            // Uses the cityId saved in preferences, or "1" when none is stored.
            request.addParam("cityId", G.preferences.getString("cityId", "1"));
            request.execute(new ShopsRequestCallback(this));
        }
        else {
            adapter.mapController.onCategoryChosen(category);
        }
    }
}
