/*
 * Hosts the navigation fragment and sends the toolbar Up action to its NavController.
 */
package com.cytefen.androi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class MainActivity extends AppCompatActivity {
    private NavController navController;

    @Override
    public boolean onSupportNavigateUp() {
        // Pops the navigation back stack first, and the default Up handling runs only when
        // navigateUp has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // activity_main must contain a NavHostFragment with this id.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost)).getNavController();
    }
}
