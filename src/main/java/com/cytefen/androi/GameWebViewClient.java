/*
 * Client for the game WebView whose only override returns false for every request, so the WebView
 * loads each link itself.
 */
package com.cytefen.androi;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class GameWebViewClient extends WebViewClient {
    GameWebViewClient() {
    }

    // Keeps all navigation inside the WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        return false;
    }
}
