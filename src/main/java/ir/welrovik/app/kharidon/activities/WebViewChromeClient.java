/*
 * Connects a WebView's browser events to ActivityWebView: load progress drives the prgLoading bar
 * and each page title fills txtTitle. The four JavaScript dialog hooks log their message and
 * result through G.logMessage, then return whatever WebChromeClient's default returns. Every other
 * override only calls the superclass, so those events behave as in a plain WebChromeClient.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ir.welrovik.app.kharidon.G;

class WebViewChromeClient extends WebChromeClient {

    final ActivityWebView activity;

    WebViewChromeClient(ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        this.activity.prgLoading.setProgress(newProgress);
        // Progress runs from 0 to 100; the bar is hidden only at exactly 100, and this class never
        // makes it visible again.
        if (newProgress == 100) {
            this.activity.prgLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Each title the WebView reports replaces the header text as it arrives.
        this.activity.txtTitle.setText(title);
    }

    /**
     * The icon, touch icon and custom view hooks, like the geolocation, permission, console and
     * file chooser hooks below, only forward to WebChromeClient.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The log joins result and message with a fixed separator; returning the superclass value
        // keeps the default alert handling.
        G.logMessage("onJsAlert result : " + result.toString() + "\\\\ message : " + message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        G.logMessage("onJsConfirm result : " + result.toString() + "\\\\ message : " + message);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        G.logMessage("onJsPrompt result : " + result.toString() + "\\\\ message : " + message + "\\\\ defaultValue : " + defaultValue);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        G.logMessage("onJsBeforeUnload result : " + result.toString() + "\\\\ message : " + message);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
