/*
 * Shows the bill screen: a toolbar with a back button and a title, and a BillFactorFragment added
 * to the content area when the activity is created.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import com.kharidon.R;

import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.fragment.BillFactorFragment;

public class ActivityBill extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bill);

    /**
     * toolbar
     */
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // Zero insets let the custom toolbar views reach both edges of the toolbar.
    toolbar.setContentInsetsAbsolute(0, 0);
    ToolbarImageButton.create(this, toolbar,
        R.drawable.ic_back_white, Gravity.RIGHT, new BillCloseListener(this));
    ToolbarTitle.create(this, R.string.bill, toolbar);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Add rather than replace, because the container starts empty; newInstance supplies the
    // fragment.
    transaction.add(R.id.layoutContent, BillFactorFragment.newInstance());
    transaction.commit();
  }
}
