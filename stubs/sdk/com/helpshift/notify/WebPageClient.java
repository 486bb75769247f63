// Stand-in for Helpshift's WebViewClient of the support web view (the Helpshift SDK is not served): pages load in
// the web view itself.
package com.helpshift.notify;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
    private final SupportWebView webView;

    public WebPageClient(SupportWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
