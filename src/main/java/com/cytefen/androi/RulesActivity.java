/*
 * Shows the rules layout and wires its one button to open GameActivity with an explicit intent,
 * leaving this screen beneath it on the back stack.
 */
package com.cytefen.androi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public final class RulesActivity extends AppCompatActivity {
    private static final void onGameStartClicked(RulesActivity rulesActivity, View view) {
        Intent gameIntent = new Intent(rulesActivity, GameActivity.class);
        rulesActivity.startActivity(gameIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rules);

        Button gameStartBtn = findViewById(R.id.gameStartBtn);
        // The lambda passes this activity so the static handler can build the intent from it.
        gameStartBtn.setOnClickListener(view -> onGameStartClicked(this, view));
    }
}
