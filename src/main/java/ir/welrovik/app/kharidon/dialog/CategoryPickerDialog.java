/*
 * Shows a searchable list of categories in a dialog. On construction it loads the root categories
 * and their direct children from the local database into categories, which the adapter displays.
 * CategorySearchWatcher later refills that same list as the search text changes.
 */
package ir.welrovik.app.kharidon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.TypefaceApplier;

import java.util.ArrayList;

public class CategoryPickerDialog extends Dialog {
    EditText searchBox;
    ImageView closeButton;
    ListView categoryList;
    CategoryAdapter adapter;

    CategorySelectListener listener;

    /**
     * The adapter, the query callbacks and the search watcher all share this one list object and
     * fill or clear it in place. The adapter gets this exact object, so the list must not be
     * replaced.
     */
    ArrayList categories = new ArrayList();

    public CategoryPickerDialog(Context context, CategorySelectListener categorySelectListener) {
        super(context, R.style.DialogTheme);
        this.listener = categorySelectListener;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_select_category);
        closeButton = (ImageView) findViewById(R.id.imgClose);
        searchBox = (EditText) findViewById(R.id.edtSearch);
        categoryList = (ListView) findViewById(R.id.lstContent);

        adapter = new CategoryAdapter(this, getContext(), categories);
        categoryList.setAdapter(adapter);

        KharidonDatabaseHelper databaseHelper = KharidonDatabaseHelper.getInstance(G.currentActivity);
        databaseHelper.query("SELECT * FROM categories WHERE parentId = 0", new RootCategoryCallback(this, databaseHelper));
        // This runs once the query call returns, so the list redraws with whatever rows the
        // callbacks have added by then.
        adapter.notifyDataSetChanged();

        closeButton.setOnClickListener(new CategoryCloseListener(this));
        searchBox.addTextChangedListener(new CategorySearchWatcher(this));

        new TypefaceApplier(this.getWindow().getDecorView(), G.typeface);
    }
}
