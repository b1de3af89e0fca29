/*
 * Builds the about screen. It paints the whole window with a radial gradient, shows the app name
 * with the installed version name, and attaches click listeners to the two social icons.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

public class ActivityAboutUs extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_us);

    // The gradient runs from the primary color at its center to opaque black at its edge.
    GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new
        int[] {
        getResources().getColor(R.color.primary_color), 0xFF000000
    });

    shapeDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    // The radius is 1.6 times the screen width. If G.screenWidth is 1080, the radius is 1728,
    // which puts the black edge beyond the corners of a 1080 by 1920 screen.
    shapeDrawable.setGradientRadius(G.screenWidth * 1.6f);
    shapeDrawable.setGradientCenter(0.5f, 0.5f);
    getWindow().getDecorView().setBackgroundDrawable(shapeDrawable);

    // If the package lookup fails, the version stays empty and the label ends with the version
    // word and a trailing space.
    String version = "";
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      version = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    String versionText =
        getString(R.string.app_name) + " " + getString(R.string.version) + " " + version;

    TextView txtAppVersion = (TextView) findViewById(R.id.txtAppVersion);
    txtAppVersion.setText(versionText);

    findViewById(R.id.imgInstagram).setOnClickListener(new InstagramClickListener(this));
    findViewById(R.id.imgTelegram).setOnClickListener(new TelegramClickListener(this));
  }
}
