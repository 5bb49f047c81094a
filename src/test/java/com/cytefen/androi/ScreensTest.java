/*
 * Robolectric tests that drive the app's screens: the launcher handing off to the game, the game
 * screen's starting state, the countdown, opening the rules, exiting, back handling and link
 * loading. JUnit makes a new instance for each test, so the field initializers give every test a
 * freshly created game screen with its bar and page views. Time moves only when a test idles the
 * main looper, so the countdown runs without real waiting.
 */
package com.cytefen.androi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final GameActivity game = Robolectric.setupActivity(GameActivity.class);
    private final ProgressBar bar = game.findViewById(R.id.progressBarView);
    private final WebView gameView = game.findViewById(R.id.gameView);

    /**
     * Reads the intent the activity most recently started and loads the class named by its
     * component.
     */
    private static Class<?> nextStarted(Activity activity) throws Exception {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Moves the main looper's clock forward by the given seconds, running every task posted to
     * fall due within that span.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void launcherHandsOnToGameAndNavigateUpReturnsFalse() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(GameActivity.class, nextStarted(main));
        assertFalse(main.onSupportNavigateUp());
    }

    @Test
    public void gameScreenOpensWithFullBarAndHiddenPage() throws Exception {
        ShadowWebView web = shadowOf(gameView);
        // One idled second takes the bar down by 1000 in the later test, so 60000 is a full
        // minute.
        assertEquals(60000, bar.getMax());
        assertEquals(60000, bar.getProgress());
        assertEquals(View.INVISIBLE, gameView.getVisibility());
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        assertTrue(gameView.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebChromeClient() instanceof GameChromeClient);
        assertTrue(web.getWebViewClient() instanceof GameWebViewClient);
        // Opening the asset proves the page loaded above exists among the app's assets; a missing
        // file throws.
        game.getAssets().open("index.html").close();
    }

    @Test
    public void startCountsDownAndRestartsWithOneChain() {
        game.findViewById(R.id.startBtn).performClick();
        assertEquals(View.VISIBLE, gameView.getVisibility());
        idle(1);
        assertEquals(59000, bar.getProgress());
        // Restarting one second in resets the bar to 60000, so one more second leaves 59000; a
        // second running countdown would push it to 57000 or lower.
        game.findViewById(R.id.startBtn).performClick();
        idle(1);
        assertEquals(59000, bar.getProgress());
        // Sixty seconds outlasts the 59 remaining, so the countdown reaches zero and hides the
        // page again.
        idle(60);
        assertEquals(0, bar.getProgress());
        assertEquals(View.INVISIBLE, gameView.getVisibility());
    }

    @Test
    public void rulesOpensRulesAndItsButtonStartsANewGame() throws Exception {
        game.findViewById(R.id.rulesBtn).performClick();
        assertEquals(RulesActivity.class, nextStarted(game));
        // The started intent is not launched on its own here, so the rules screen is created
        // directly.
        RulesActivity rules = Robolectric.setupActivity(RulesActivity.class);
        rules.findViewById(R.id.gameStartBtn).performClick();
        assertEquals(GameActivity.class, nextStarted(rules));
    }

    @Test
    public void exitFinishesTheAppsScreens() {
        game.findViewById(R.id.exitBtn).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void backWalksHistoryAndOtherwiseKeepsTheGameOpen() {
        // With no page history, back leaves the game open.
        game.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(game.isFinishing());
        shadowOf(gameView).pushEntryToHistory("file:///android_asset/index.html");
        shadowOf(gameView).pushEntryToHistory("file:///android_asset/next.html");
        game.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(gameView).getGoBackInvocations());
        assertFalse(game.isFinishing());
    }

    @Test
    public void linksStayInTheWebView() {
        // False tells the WebView to load the link itself rather than hand it elsewhere.
        assertFalse(shadowOf(gameView).getWebViewClient().shouldOverrideUrlLoading(gameView, (WebResourceRequest) null));
    }
}
