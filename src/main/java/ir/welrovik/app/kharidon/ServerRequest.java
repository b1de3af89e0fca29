/*
 * Posts a JSON parameter object to one URL in the background and turns the reply into listener
 * callbacks. Callers fill parameters through the constructor, addParam or addBundleParams,
 * optionally set files and a request code, then call execute with an ItemListener. sendRequest
 * wraps the JSON under "request", withDeviceInfo adds app and device fields, and executeRequest
 * writes a url-encoded or multipart body and reads the reply. handleResponse then calls the
 * listener, and handleError shows alerts for non-success results.
 */
package ir.welrovik.app.kharidon;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequest extends AsyncTask<ItemListener, Object, Object> {
    /**
     * Set from the first listener passed to execute; handleResponse calls it directly, so execute
     * needs a listener whenever a non-null body can come back.
     */
    private ItemListener callback = null;
    /**
     * All caller parameters end up here and are sent as one JSON string, not as separate form
     * fields.
     */
    private JSONObject params = new JSONObject();
    private int requestCode = -1;
    private String baseUrl;
    Activity activity;
    URL url;
    HttpURLConnection connection;
    private boolean multipart = false;
    private ArrayList files;
    /**
     * Shared by executeRequest and writeFile, so writeFile only works while executeRequest has the
     * stream open.
     */
    DataOutputStream output;

    String lineEnd = "\r\n";
    String twoHyphens = "--";
    String boundary = "*****";

    public ServerRequest(Activity act, String baseUrl) {
        this.baseUrl = baseUrl;
        this.activity = act;
    }

    /**
     * The given JSONObject replaces the default empty one, so later addParam calls write into the
     * caller's own object.
     */
    public ServerRequest(Activity act, String baseUrl, JSONObject params) {
        this.baseUrl = baseUrl;
        this.params = params;
        this.activity = act;
    }

    public ServerRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ServerRequest setFiles(ArrayList files) {
        this.files = files;
        multipart = true;
        return this;
    }

    public ServerRequest addBundleParams(Bundle params) {
        for (String key : params.keySet()) {
            try {
                // A value that JSONObject rejects, such as a non-finite double, is skipped after
                // its trace is printed.
                this.params.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (baseUrl == null)
            throw new NullPointerException("Url Is Null");
    }

    @Override
    protected Object doInBackground(ItemListener[] listeners) {
        return sendRequest(listeners);
    }


    protected String sendRequest(ItemListener... listeners) {
        if (listeners.length > 0) {
            callback = listeners[0];
        }
        Map<String, String> postData = new HashMap<>();
        // The whole parameter object travels as one field; for example, {"id":5} becomes
        // request={"id":5} before URL encoding.
        postData.put("request", params.toString());

        return executeRequest(postData);
    }

    @Override
    protected void onPostExecute(Object param) {
        handleResponse((String) param);
    }

    /**
     * For a non-null body, onItemAdded always runs first. After it comes onItemRemoved on result
     * "success", or onItemUpdated for "[]", for a body without a parsable result, and for any
     * other result after handleError. A null body, from a failed or handed-off request, gets no
     * callback.
     */
    protected void handleResponse(String body) {
        super.onPostExecute(body);
        if (body != null) {
            callback.onItemAdded(body, requestCode);
            if (!body.equals("[]")) {
                try {
                    JSONObject responseJson = new JSONObject(body);
                    String responseResult = responseJson.getString("result");
                    G.currentActivity.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("data").setAction("responseResult")
                            .setLabel("result : " + responseResult).build());
                    if (responseResult.equals("success")) {
                        callback.onItemRemoved(body, requestCode);
                    } else {
                        // handleError always returns true, so every non-success result reaches
                        // onItemUpdated after its alert or toast is shown.
                        if (handleError(responseResult, body)) {
                            callback.onItemUpdated(body, requestCode);
                        }
                    }
                } catch (JSONException e) {
                    callback.onItemUpdated(body, requestCode);
                    e.printStackTrace();
                }
            } else {
                callback.onItemUpdated(body, requestCode);
            }
        }
    }

    /**
     * Joins key=value pairs with &, each value URL-encoded as UTF-8, then appends code= from
     * AppUtils.hashToHex over the map's toString; pair order and hashed text both follow HashMap
     * iteration order.
     */
    private String encodeParams(Map<String, String> data) {
        StringBuilder parameters = new StringBuilder();
        for (String key : data.keySet()) {
            String encryptedValue = null;
            try {
                encryptedValue = URLEncoder.encode(data.get(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (parameters.length() > 0) {
                parameters.append("&");
            }
            parameters.append(key + "=" + encryptedValue);
        }
        // The input is the raw map text, such as {request={"a":1}, appVersion=12, ...}, not the
        // encoded pairs built above.
        String deviceInfo = "code=" + AppUtils.hashToHex(data.toString());
        parameters.append("&").append(deviceInfo);
        return parameters.toString();
    }

    private String executeRequest(Map<String, String> params) {
        try {
            url = new URL(baseUrl);
            connection = (HttpURLConnection) url.openConnection();
            // setDoOutput(true) with no explicit method makes HttpURLConnection send a POST in the
            // form case as well.
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setUseCaches(false);
            if (multipart) {
                connection.setDoInput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("HTTP_CONNECTION", "Keep-Alive");
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            } else {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            output = new DataOutputStream(connection.getOutputStream());
            if (multipart) {
                // Each field becomes its own form-data part with a URL-encoded value, followed by
                // a code part hashed over the map's toString, the same value the form path appends
                // as code=.
                Map<String, String> mParams = withDeviceInfo(params);
                for (String key : mParams.keySet()) {
                    output.writeBytes(twoHyphens + boundary + lineEnd);
                    output.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"" + lineEnd);
                    output.writeBytes(lineEnd);
                    output.writeBytes(URLEncoder.encode(mParams.get(key), "UTF-8"));
                    output.writeBytes(lineEnd);
                    output.flush();
                }
                output.writeBytes(twoHyphens + boundary + lineEnd);
                output.writeBytes("Content-Disposition: form-data; name=\"code\"" + lineEnd);
                output.writeBytes(lineEnd);
                output.writeBytes(AppUtils.hashToHex(mParams.toString()));
                output.writeBytes(lineEnd);
                output.flush();
            } else {
                String encodedParams = encodeParams(withDeviceInfo(params));
                output.writeBytes(encodedParams);
                output.flush();
            }
            // files is set only through setFiles, which also turns multipart on, so file parts
            // always follow the form parts and precede the closing boundary.
            if (files != null) {
                for (File file : (ArrayList<File>) files) {
                    writeFile(file);
                }
            }
            if (multipart)
                output.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            output.close();
            String body = "";
            // Lines are joined with no separator; for example, a reply of the two lines "{" and
            // "}" becomes "{}".
            Scanner inputStream = new Scanner(connection.getInputStream());
            while (inputStream.hasNextLine()) {
                body += (inputStream.nextLine());
            }
            G.logMessage("Initial Params : " + params.toString());
            G.logMessage("From : " + baseUrl);
            G.logMessage("Response : " + body);
            return body;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // retry once against the fallback host
            if (url.getHost().equals("store.example")) {
                baseUrl = baseUrl.replace("store.example", "mirror.example");
                disconnect();
                new ServerRequest(activity, baseUrl, this.params).execute(callback);
            }
            return null;
        }
        return null;
    }

    /**
     * Writes one file as a form-data part whose field name and filename are both the file's name,
     * copying it in chunks of at most 8192 bytes.
     */
    private void writeFile(File file) {
        try {
            output.writeBytes(twoHyphens + boundary + lineEnd);
            output.writeBytes("Content-Disposition: form-data; name=\"" + file.getName() + "\";"
                    + "filename=\"" + file.getName() + "\"" + lineEnd);
            output.writeBytes(lineEnd);
            FileInputStream fileInputStream = new FileInputStream(file);
            // Each chunk size comes from available(), capped at 8192; for example, 20000 bytes go
            // out as 8192, 8192 and 3616, and the loop ends when a read returns 0 or -1.
            int bytesAvailable = fileInputStream.available();
            int bufferSize = Math.min(bytesAvailable, 8192);
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                output.write(buffer, 0, bytesRead);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, 8192);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            }
            fileInputStream.close();
            // send multipart form data necesssary after file data...
            output.writeBytes(lineEnd);
            output.flush();
        } catch (IOException e) {
            // An I/O error here is only logged; executeRequest carries on with the next file and
            // the closing boundary.
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Returns a new map with appVersion, mac and deviceInfo, then copies the caller's entries over
     * it, so caller keys win on a clash; the input map is left unchanged.
     */
    private Map withDeviceInfo(Map params) {
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map newParams = new HashMap();
        newParams.put("appVersion", String.valueOf(versionCode));
        newParams.put("mac", AppUtils.getMacAddress(activity));
        newParams.put("deviceInfo", Build.MODEL + " - " + Build.VERSION.RELEASE + " - " + Build.BRAND + " - " + Build.MANUFACTURER);
        for (Object key : params.keySet()) {
            newParams.put(key, params.get(key));
        }
        return newParams;
    }

    public ServerRequest addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Re-parses the body and shows the UI for a non-success result: an alert with the server's
     * message for errMessage, a toast for noUser, an update-or-close alert for minimumAppVersion
     * and a page-closing alert for error. Nothing is shown for securityError, unknown results or
     * an unparsable body.
     */
    public boolean handleError(String result, String body) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
            switch (result) {
                case "errMessage":
                    String message = jsonObject.getString("message");
                    AlertDialog alertDialog = new AlertDialog(activity);
                    alertDialog.setMessage(message)
                            .setTitle(activity.getString(R.string.alert))
                            .setFirstButton(R.string.close, new DismissListener(this, alertDialog)).show();
                    break;
                case "noUser":
                    G.showToast(activity.getString(R.string.user_not_found));
                    break;
                case "minimumAppVersion":
                    AlertDialog dialog = new AlertDialog(G.currentActivity);
                    dialog.setTitle(G.currentActivity.getString(R.string.alert))
                            .setMessageRes(R.string.minimum_version_error_alert)
                            .setFirstButton(R.string.download_app, new DownloadUpdateListener(this, body))
                            .setSecondButton(R.string.close_page, new MinVersionCloseListener(this, dialog))
                            .show();
                    break;
                case "error":
                    AlertDialog errorDialog = new AlertDialog(activity);
                    errorDialog.setTitle(activity.getString(R.string.error))
                            .setMessageRes(R.string.error_error_message)
                            .setSecondButton(R.string.close_page, new CloseAndFinishListener(this, errorDialog)).show();
                    break;
                case "securityError":
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
