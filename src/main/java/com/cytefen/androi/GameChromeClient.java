/*
 * A default WebChromeClient with no overrides, installed on the game WebView.
 */
package com.cytefen.androi;

import android.webkit.WebChromeClient;

public final class GameChromeClient extends WebChromeClient {
    GameChromeClient() {
    }
}
