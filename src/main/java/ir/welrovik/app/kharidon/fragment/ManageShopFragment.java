/*
 * Shows one shop the user manages and wires its action buttons. newInstance copies a ShopInfo into
 * the fragment arguments. onCreateView reads them back, fills the labels and starts the database
 * lookups whose callbacks set the district and category text. It also attaches one listener per
 * button, and each listener carries the shop id. ScanClickListener starts the scanner with request
 * code 0, and onActivityResult sends the scanned ticket to the server with a ScanResultCallback.
 */
package ir.welrovik.app.kharidon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;
import ir.welrovik.app.kharidon.model.ShopInfo;

/**
 * The view fields are package-private so that the callbacks and listeners in this package can
 * write to them or read them.
 */
public class ManageShopFragment extends BaseShopFragment {
    View rootView;
    LinearLayout layoutMain;
    TextView shopNameText;
    TextView mottoText;
    ImageView iconImage;
    TextView statusText;
    TextView districtText;
    TextView categoryNameText;

    /**
     * isSeller is stored as a boolean, and only the value 1 counts as true, so 0 or 2 both hide
     * the ticket buttons later.
     */
    public static ManageShopFragment newInstance(ShopInfo shopInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopInfo.shopId);
        bundle.putString("shopName", shopInfo.shopName);
        bundle.putString("shopMotto", shopInfo.shopMotto);
        bundle.putString("shopStatus", shopInfo.shopStatus);
        bundle.putString("shopIcon", shopInfo.shopIcon);
        bundle.putBoolean("isSeller", shopInfo.isSeller == 1);
        bundle.putInt("districtId", shopInfo.districtId);
        bundle.putInt("categoryId", shopInfo.categoryId);

        ManageShopFragment f = new ManageShopFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read on every call, but they are used only inside the branch that runs
        // when the view is first built.
        final String shopId = getArguments().getString("shopId");
        String shopName = getArguments().getString("shopName");
        String shopMotto = getArguments().getString("shopMotto");
        String shopStatus = getArguments().getString("shopStatus");
        String shopIcon = getArguments().getString("shopIcon");
        int districtId = getArguments().getInt("districtId");
        int categoryId = getArguments().getInt("categoryId");
        boolean isSeller = getArguments().getBoolean("isSeller");

        // The inflated view is cached, so a second call returns the same view with its listeners
        // and does not reload the text from the arguments.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manage_shops, container, false);

            layoutMain = (LinearLayout) rootView.findViewById(R.id.layoutMain);
            shopNameText = (TextView) rootView.findViewById(R.id.txtShopName);
            mottoText = (TextView) rootView.findViewById(R.id.txtMotto);
            statusText = (TextView) rootView.findViewById(R.id.txtStatus);
            districtText = (TextView) rootView.findViewById(R.id.txtDistrict);
            categoryNameText = (TextView) rootView.findViewById(R.id.txtCatName);
            iconImage = (ImageView) rootView.findViewById(R.id.imgIcon);

            shopNameText.setText(shopName);
            mottoText.setText(shopMotto);
            statusText.setText(shopStatus);

            // Both lookups go through the shared helper instance, and their callbacks fill
            // districtText and categoryNameText, so those fields must be assigned first.
            KharidonDatabaseHelper db = KharidonDatabaseHelper.getInstance(getContext());
            db.query("SELECT * FROM districts WHERE districtId = " + districtId, new DistrictQueryCallback(this));
            db.query("SELECT * FROM categories WHERE catId = " + categoryId, new CategoryQueryCallback(this));

            // shopIcon must not be null. An empty name skips loading, and the image view keeps
            // whatever the layout gives it.
            if (!shopIcon.equals("")) {
                Picasso.with(getContext())
                        .load(G.resolveUrl("http://dl.store.example/images/shops/", shopIcon))
                        .fit()
                        .into(iconImage);
            }

            layoutMain.setOnClickListener(new ShopDetailsClickListener(this, shopId));

            rootView.findViewById(R.id.btnEditShop).setOnClickListener(new EditShopClickListener(this, shopId));
            rootView.findViewById(R.id.btnAddProduct).setOnClickListener(new AddProductClickListener(this, shopId));
            rootView.findViewById(R.id.btnMyProducts).setOnClickListener(new MyProductsClickListener(this, shopId));
            // Only this button uses the fragment itself, because the scan result comes back to
            // onActivityResult.
            rootView.findViewById(R.id.btnCheckTicket).setOnClickListener(new ScanClickListener(this));
            rootView.findViewById(R.id.btnTicketList).setOnClickListener(new TicketListClickListener(this, shopId));

            // The ticket buttons keep their listeners but are removed from the layout for
            // non-sellers.
            if (!isSeller) {
                rootView.findViewById(R.id.btnCheckTicket).setVisibility(View.GONE);
                rootView.findViewById(R.id.btnTicketList).setVisibility(View.GONE);
            }

            new TypefaceApplier(rootView, G.typeface);
        }

        return rootView;
    }

    /**
     * Only request code 0 with RESULT_OK is handled, and that pairs with the code
     * ScanClickListener uses. intent.getExtras() is assumed non-null in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (intent.getExtras().containsKey("SCAN_RESULT")) {
                String scanContent = intent.getStringExtra("SCAN_RESULT");
                // The scan must hold exactly two comma-separated parts. For example, "A12,987"
                // gives ["A12","987"] and is sent. "A12" or "A,B,C" gets the invalid-code toast,
                // and so does "A12," because split drops trailing empty strings.
                String[] ticketParts = scanContent.split(",");
                if (ticketParts.length != 2) {
                    G.showToast(getString(R.string.code_invalidate));
                } else {
                    // The progress dialog is handed to the callback, which dismisses it in
                    // onItemAdded.
                    final ProgressDialog dialog = new ProgressDialog(G.currentActivity);
                    ServerRequest rq =
                            new ServerRequest(G.currentActivity, "https://store.example/webservices/useTicket")
                                    .addBundleParams(AppUtils.buildUserBundle())
                                    .addParam("ticketCode", ticketParts[0])
                                    .addParam("ticketValidationCode", ticketParts[1])
                                    .addParam("useIt", 0);
                    rq.execute(new ScanResultCallback(this, dialog, ticketParts));
                }
            }
        }
    }
}
