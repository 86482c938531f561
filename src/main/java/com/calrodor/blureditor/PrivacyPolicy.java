/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, plus a close button handled
 * by CloseClickListener. Back steps through the page history before leaving the screen. Pause and
 * resume are forwarded to the WebView, and onDestroy blanks, detaches and destroys it.
 */
package com.calrodor.blureditor;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import helpers.CloseClickListener;
import helpers.PageWebViewClient;

public class PrivacyPolicy extends AppCompatActivity {


    public WebView webView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        ((TextView) this.findViewById(R.id.gallery_title)).setText(R.string.privacy);
        this.findViewById(R.id.gallery_closeBtn).setOnClickListener(new CloseClickListener(this));
        webView = this.findViewById(R.id.webview);
        webView.loadUrl("https://privacypolicy.example/");
        webView.setWebViewClient(new PageWebViewClient(0, this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);


    }

    @Override
    public final void onBackPressed() {
        // Back only leaves the screen once the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Let the system handle the back button
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onDestroy() {

        // The view is blanked and its history cleared, then removed from its parent before
        // destroy, since a WebView has to be out of the view tree when it is destroyed. Setting
        // webView to null makes a repeated call skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
