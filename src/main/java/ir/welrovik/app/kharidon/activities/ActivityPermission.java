/*
 * Asks for fine-location permission and moves on to ActivitySplash once it is held. The button
 * runs PermissionRetryListener, which is given this activity. requestLocationPermission either
 * shows the system prompt or, if the permission is already granted, goes straight to the splash.
 * The answer arrives in onRequestPermissionsResult under request code 112: a grant opens the
 * splash, and a denial shows a dialog offering to ask again or close.
 */
package ir.welrovik.app.kharidon.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

public class ActivityPermission extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ToolbarImageButton.create(ActivityPermission.this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new PermissionCloseListener(this));
        ToolbarTitle.create(ActivityPermission.this, R.string.permissions, toolbar);

        findViewById(R.id.btnPermission).setOnClickListener(new PermissionRetryListener(this));
    }


    /**
     * Declared final, so subclasses cannot override it, and package-private, so listeners holding
     * this activity can call it.
     */
    final void requestLocationPermission()
    {
        boolean hasPermission = (android.support.v4.content.ContextCompat.checkSelfPermission(G.currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        if (!hasPermission)
        {
            // The request code 112 must equal the case in onRequestPermissionsResult, or the
            // user's answer falls through the switch unhandled.
            android.support.v4.app.ActivityCompat.requestPermissions(G.currentActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 112);
        }
        else
        {
            G.showToast(getString(R.string.app_has_permission));
            openSplash();
        }
    }

    /**
     * Starts the splash and then finishes this screen, so pressing back does not return to the
     * permission page.
     */
    private void openSplash()
    {
        Intent intent = new Intent(G.currentActivity, ActivitySplash.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);

        switch (reqCode)
        {
            case 112:
                // An empty grantResults array, which arrives when the request is interrupted, is
                // treated as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    G.showToast(getString(R.string.app_gained_permission));
                    openSplash();
                }
                else
                {
                    // Denial dialog: the first button is wired to PermissionRecheckListener and
                    // the second to PermissionBackListener, and both are given this activity.
                    AlertDialog dialog = new AlertDialog(G.currentActivity);
                    dialog
                            .setTitle(getString(R.string.alert))
                            .setMessageRes(R.string.app_closed_because_of_permission)
                            .setFirstButton(R.string.get_permission, new PermissionRecheckListener(this))
                            .setSecondButton(R.string.close_app, new PermissionBackListener(this));

                    dialog.show();
                }
                break;
        }
    }

}
