/*
 * Shows the progress of an update download by handing its progress bar and percent text to the
 * ServiceUpdate instance kept in G.updateService. If the service is not running or that reference
 * is null, the views stay unbound and the cancel button gets no listener.
 */
package ir.welrovik.app.kharidon.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServiceUpdate;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

public class ActivityDownload extends BaseActivity {

    ProgressBar progressBar;
    TextView percentText;
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new DownloadCloseListener(this));
        ToolbarTitle.create(this, R.string.download_update, toolbar);

        //Initialize components
        progressBar = (ProgressBar) findViewById(R.id.prg);
        percentText = (TextView) findViewById(R.id.txtPercent);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        //Attach progress views to the running update service
        if (AppUtils.isServiceRunning(ServiceUpdate.class) && G.updateService != null) {
            G.updateService.setViews(progressBar, percentText);
            // Looks up the same btnCancel view again instead of using cancelButton.
            findViewById(R.id.btnCancel).setOnClickListener(new DownloadShowCloseListener(this));
        }
    }
}
