/*
 * Hosts one screen at a time in R.id.content, starting on the home screen, and swaps it when a
 * bottom navigation item is chosen. It also creates the shared player that list rows reach through
 * a static field.
 */
package reca.cra.niger.eextension;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The start: the screens go in R.id.content, and the bottom navigation switches between Accueil,
 * Fiches, Images and Radio. It holds the player that the voice messages play on.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The field is static and is replaced each time the activity is created, so callers must read
     * it only after onCreate has run.
     */
    public static PlayerAdapter mPlayerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mPlayerAdapter = new MediaPlayerHolder(this);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.navigation_fiches) {
                    showFragment(new FichesFragment());
                } else if (id == R.id.navigation_images) {
                    showFragment(new ImagesFragment());
                } else if (id == R.id.navigation_radio) {
                    showFragment(new RadioFragment_old());
                } else {
                    // Any other item, home among them, falls back to the home screen.
                    showFragment(new HomeFragment());
                }
                return true;
            }
        });

        // This runs only on a fresh start; after recreation, the fragment manager restores the
        // screen that was showing.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    /**
     * The screen is replaced without a back stack entry, so back does not return to the previous
     * tab.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }
}
