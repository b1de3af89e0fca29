/*
 * Lets the user pick a district of one city. It loads that city's districts from the local
 * database into a shared list that DistrictAdapter shows. The search box narrows that list through
 * DistrictSearchWatcher. A tapped row goes to the listener and closes the dialog, and the close
 * icon dismisses it without a choice.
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

public class DistrictSelectDialog extends Dialog {

    DistrictSelectListener listener;

    EditText searchInput;
    ListView districtList;
    ImageView closeButton;

    /**
     * The adapter displays this very instance and both callbacks fill it, so it must be changed in
     * place and never replaced.
     */
    ArrayList districts = new ArrayList();
    DistrictAdapter adapter;

    String cityId;

    public DistrictSelectDialog(Context context, String cityId, DistrictSelectListener listener) {
        super(context, R.style.DialogTheme);

        this.listener = listener;
        this.cityId = cityId;

        initViews();
    }

    private void initViews()  {
        setContentView(R.layout.dialog_select_district);

        closeButton = (ImageView) findViewById(R.id.imgClose);
        searchInput = (EditText) findViewById(R.id.edtSearch);
        districtList = (ListView) findViewById(R.id.lstContent);

        adapter = new DistrictAdapter(this, getContext(), districts);
        districtList.setAdapter(adapter);

        // Fills districts with every district of cityId before the first redraw below.
        KharidonDatabaseHelper.getInstance(getContext()).query("SELECT * FROM districts WHERE cityId = " + cityId, new DistrictRowCallback(this));

        adapter.notifyDataSetChanged();

        closeButton.setOnClickListener(new CloseDialogClickListener(this));
        searchInput.addTextChangedListener(new DistrictSearchWatcher(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }
}
