/*
 * Download button handler for the minimum-version alert. It reads updateUrl from the server
 * response, starts ServiceUpdate with that value as the downloadUrl extra, then opens
 * ActivityDownload.
 */
package ir.welrovik.app.kharidon;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.activities.ActivityDownload;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadUpdateListener implements View.OnClickListener {
    final ServerRequest owner;
    final String responseJson;

    DownloadUpdateListener(ServerRequest owner, String responseJson) {
        this.owner = owner;
        this.responseJson = responseJson;
    }

    @Override
    public void onClick(View v) {
        try {
            String downloadUrl = new JSONObject(responseJson).getString("updateUrl");
            Intent downloadIntent = new Intent(G.currentActivity, ServiceUpdate.class);
            downloadIntent.putExtra("downloadUrl", downloadUrl);
            owner.activity.startService(downloadIntent);
            owner.activity.startActivity(new Intent(G.currentActivity, ActivityDownload.class));
        } catch (JSONException e) {
            // A response without updateUrl only prints the trace; neither the service nor the
            // activity is started, and this handler never dismisses the dialog.
            e.printStackTrace();
        }
    }
}
