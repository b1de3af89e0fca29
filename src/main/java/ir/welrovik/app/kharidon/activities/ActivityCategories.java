/*
 * Hosts the categories list by placing a new CategoriesFragment in the layoutFragment container at
 * creation. Using replace clears any fragment already in that container.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.kharidon.R;

import ir.welrovik.app.kharidon.fragment.CategoriesFragment;

public class ActivityCategories extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_categories);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.layoutFragment, CategoriesFragment.newInstance());
    transaction.commit();
  }
}
