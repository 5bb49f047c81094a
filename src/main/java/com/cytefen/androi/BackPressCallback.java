/*
 * Routes back presses to the game WebView's history; it stays enabled, so a press with no history
 * is consumed and does nothing.
 */
package com.cytefen.androi;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    BackPressCallback(WebView gameView) {
        super(true);
        this.gameView = gameView;
    }

    @Override
    public void handleOnBackPressed() {
        if (gameView.canGoBack()) {
            gameView.goBack();
        }
    }

    final WebView gameView;
}
