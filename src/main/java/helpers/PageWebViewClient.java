package helpers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the pages a screen's WebView opens inside that WebView. */
public class PageWebViewClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public PageWebViewClient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Loading the URL here and returning true keeps navigation in this WebView rather than an
        // outside browser.
        return true;
    }
}
