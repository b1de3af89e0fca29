/*
 * Records in the host activity which kind of shop the user picked, then advances that activity to
 * step 1.
 */
package ir.welrovik.app.kharidon.fragment;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ShopTypeClickListener implements View.OnClickListener {

    final ShopTypeFragment owner;

    ShopTypeClickListener(ShopTypeFragment shopTypeFragment) {
        this.owner = shopTypeFragment;
    }

    @Override
    public void onClick(View v) {
        // btnPublic sets type "3", btnOtherShop "2" and btnMyShop "1". Any other id leaves type
        // unchanged but still advances.
        switch(v.getId()) {
            case R.id.btnPublic:
                this.owner.activity.type = "3";
			break;
            case R.id.btnOtherShop:
                this.owner.activity.type = "2";
			break;
            case R.id.btnMyShop:
                this.owner.activity.type = "1";
                // btnMyShop needs a login: a guest gets a dialog offering login or sign-up, and
                // the step is not advanced.
                if(!G.isLoggedIn()) {
                    new AlertDialog(G.currentActivity).setTitle(this.owner.getString(R.string.terms_of_add_shop)).setMessageRes(R.string.terms_of_add_message).setFirstButton(R.string.login, new ShopTypeLoginClickListener(this)).setSecondButton(R.string.sign_up, new SignUpClickListener(this)).show();
                    return;
                }
			break;
        }
        this.owner.activity.showStep(1);
    }
}
