/*
 * Runs a timed round around a WebView that shows the bundled index.html page. onCreate wires the
 * Start, Exit and Rules buttons, fills the progress bar and hides the page, and Start then shows
 * the page and begins a countdown. The countdown state in countdownMillis and progressRunnable is
 * shared by onStartClicked and tickProgress and is driven by the handler, which onDestroy clears.
 * The back button steps through the page's history instead of leaving.
 */
package com.cytefen.androi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public final class GameActivity extends AppCompatActivity {
    /**
     * Remaining time in milliseconds and also the progress bar maximum, so each 100 ms tick moves
     * the bar 100 of 60000.
     */
    private int countdownMillis = 60000;
    /**
     * Bound to the thread that builds the activity, so posted ticks run there and may update
     * views.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable;

    @SuppressLint({"SetJavaScriptEnabled"})
    private final void setupWebView() {
        WebView wv = findViewById(R.id.gameView);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setDomStorageEnabled(true);

        wv.setWebChromeClient(new GameChromeClient());

        wv.loadUrl("file:///android_asset/index.html");
    }

    private static final void onStartClicked(GameActivity gameActivity, WebView gameView, ProgressBar progressBar, View view) {
        // Resets the clock for each round, but the bar only shows the reset at the first tick, 100
        // ms later.
        gameActivity.countdownMillis = 60000;
        gameView.setVisibility(View.VISIBLE);

        // Stop a countdown that is still running before starting a new one
        if (gameActivity.progressRunnable != null) {
            gameActivity.handler.removeCallbacks(gameActivity.progressRunnable);
        }
        // Each round gets a fresh runnable, which tickProgress reposts through this field.
        gameActivity.progressRunnable = () -> tickProgress(gameActivity, progressBar, gameView);
        gameActivity.handler.postDelayed(gameActivity.progressRunnable, 100);
    }

    // Counts down in 100 ms steps and hides the game when the time is up
    private static final void tickProgress(GameActivity gameActivity, ProgressBar progressBar, WebView gameView) {
        // Starting from 60000, the count reaches 0 after 600 ticks, about 60 seconds, and the else
        // branch then hides the page.
        gameActivity.countdownMillis -= 100;
        progressBar.setProgress(gameActivity.countdownMillis);
        if (gameActivity.countdownMillis > 0){
            // The chain ends only when the count reaches zero, Start removes the callback or the
            // screen is destroyed.
            gameActivity.handler.postDelayed(gameActivity.progressRunnable, 100);
        } else {
            gameView.setVisibility(View.INVISIBLE);
        }
    }

    private static final void onExitClicked(GameActivity gameActivity, View view) {
        // Finishes this activity and those below it in the task that share its affinity.
        gameActivity.finishAffinity();
    }

    private static final void onRulesClicked(GameActivity gameActivity, View view) {
        Intent rulesIntent = new Intent(gameActivity, RulesActivity.class);
        gameActivity.startActivity(rulesIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        ProgressBar progressBar = findViewById(R.id.progressBarView);

        WebView gameView = findViewById(R.id.gameView);

        Button startBtn = findViewById(R.id.startBtn);
        Button exitBtn = findViewById(R.id.exitBtn);
        Button rulesBtn = findViewById(R.id.rulesBtn);

        progressBar.setMax(countdownMillis);
        progressBar.setProgress(countdownMillis);

        // The page stays hidden until Start is pressed, but it still loads meanwhile.
        gameView.setVisibility(View.INVISIBLE);

        startBtn.setOnClickListener(view -> onStartClicked(this, gameView, progressBar, view));
        exitBtn.setOnClickListener(view -> onExitClicked(this, view));
        rulesBtn.setOnClickListener(view -> onRulesClicked(this, view));

        setupWebView();

        // Added without a lifecycle owner, so it stays registered for the activity's life.
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(gameView));

        gameView.setWebViewClient(new GameWebViewClient());

    }

    @Override
    protected void onDestroy() {
        // Ends a running countdown so its callback doesn't outlive this screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
