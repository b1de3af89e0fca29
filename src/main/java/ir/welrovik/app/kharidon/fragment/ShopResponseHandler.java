/*
 * Handles server responses for the edit-shop screen. onItemAdded only closes the progress dialog.
 * onItemRemoved takes the full shop record: it stores every field on the activity and fills the
 * form. It then resolves the category, district and city ids to names through database lookups,
 * and starts image loads for the icon, the gallery images and a static map. Each loaded image is
 * handed to its own Target class, and the change-location link is wired last. All of this reaches
 * the UI through the screen fragment's fields.
 */
package ir.welrovik.app.kharidon.fragment;

import android.database.DatabaseUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.kharidon.R;

import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopResponseHandler implements ItemListener {

	final EditShopInfoFragment screen;
	// Picasso holds a target only weakly, so the gallery's targets are kept here until they load.
	final ArrayList<ShopImageTarget> imageTargets = new ArrayList<>();

	ShopResponseHandler( EditShopInfoFragment screen ) {

		this.screen = screen;

	}

	@Override public void onItemAdded( String response, int extras ) {

		// Called once the submission has been accepted; the response itself is not read.
		screen.progressDialog.dismiss();

	}

	@Override public void onItemRemoved( String response, int extras ) {

		try {

			// Every field below uses getString, which throws JSONException when a key is missing.
			// One absent key therefore stops all the later steps, including the map and the
			// change-location wiring.
			JSONObject jo = new JSONObject( response ).getJSONObject( "shop" );
			screen.activity.shopLatitude = jo.getString( "shopLatitude" );
			screen.activity.shopLongitude = jo.getString( "shopLongitude" );
			screen.activity.shopMotto = jo.getString( "shopMotto" );
			screen.activity.shopDescription = jo.getString( "shopDescription" );
			screen.activity.shopId = jo.getString( "shopId" );
			screen.activity.shopAddress = jo.getString( "shopAddress" );
			screen.activity.shopPhone = jo.getString( "shopPhone" );
			screen.activity.shopName = jo.getString( "shopName" );
			String icon = jo.getString( "shopIcon" );
			screen.activity.cityId = jo.getString( "cityId" );
			screen.activity.districtId = jo.getString( "districtId" );
			screen.activity.categoryId = jo.getString( "categoryId" );
			screen.nameInput.setText( screen.activity.shopName );
			screen.addressInput.setText( screen.activity.shopAddress );
			screen.phoneInput.setText( screen.activity.shopPhone );
			screen.mottoInput.setText( screen.activity.shopMotto );
			screen.descriptionInput.setText( screen.activity.shopDescription );
			KharidonDatabaseHelper dbh = KharidonDatabaseHelper.getInstance( screen.getContext() );
			// sqlEscapeString quotes each id, so a value such as 12 is compared as the SQL string
			// '12'. Each callback writes its name into the matching input.
			dbh.query( "SELECT * FROM categories WHERE catId = " + DatabaseUtils.sqlEscapeString( screen.activity.categoryId ), new CategoryNameCursorCallback( this ) );
			dbh.query( "SELECT * FROM districts WHERE districtId = " + DatabaseUtils.sqlEscapeString( screen.activity.districtId ), new DistrictNameCursorCallback( this ) );
			dbh.query( "SELECT * FROM cities WHERE cityId = " + DatabaseUtils.sqlEscapeString( screen.activity.cityId ), new CityNameCursorCallback( this ) );
			//icon
			if ( !icon.equals( "" ) ) {
				ShopIconTarget target = new ShopIconTarget( ShopResponseHandler.this );
				// The tag keeps a strong reference to the target while the load runs.
				screen.iconImage.setTag( target );
				Picasso.with( G.currentActivity )
						.load( G.resolveUrl( "http://dl.storefront.example/images/shops/", icon ) )
						.into( target );
			} else
				screen.iconLayout.setVisibility( View.GONE );
			// shopImages holds the JSON array as text, so it is parsed a second time here.
			JSONArray ja = new JSONArray( jo.getString( "shopImages" ) );
			String[] imageUrls = AppUtils.jsonArrayToStrings( ja );
			for ( String imageUrl : imageUrls ) {
				// Each target saves under its own image path; the adapter grows one item per
				// successful load, in whatever order the loads finish.
				ShopImageTarget target = new ShopImageTarget( ShopResponseHandler.this, imageUrl );
				imageTargets.add( target );
				Picasso.with( G.currentActivity )
						.load( G.resolveUrl( "http://dl.storefront.example/images/shops/", imageUrl ) )
						.into( target );
			}
			//load map
			screen.mapTarget = new MapImageTarget( ShopResponseHandler.this );
			// Kept both on the fragment and in the tag so the map target is not lost before its
			// load completes.
			screen.mapImage.setTag( screen.mapTarget );
			// Centres a zoom-15, 640x320 map on the shop and puts a single marker at the same
			// point.
			String mapUrl = "http://maps.google.com/maps/api/staticmap?center=" + screen.activity.shopLatitude + "," + screen.activity.shopLongitude + "&zoom=15&size=640x320&markers=|" + screen.activity.shopLatitude + "," + screen.activity.shopLongitude + "&sensor=false";
			Picasso.with( G.currentActivity )
					.load( mapUrl )
					.placeholder( R.drawable.placeholder_map )
					.into( screen.mapTarget );
			// Wired only after parsing succeeds, so the location screen always opens with
			// coordinates already on the activity.
			screen.rootView.findViewById( R.id.txtChangeLocation ).setOnClickListener( new ChangeLocationClickListener( this ) );

		} catch ( JSONException e ) {
			e.printStackTrace();
		}
	}

	@Override public void onItemUpdated( String response, int extras ) {
	}
}
