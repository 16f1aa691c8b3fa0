/*
 * Opens MainActivity, checks the home list and its animated banner, then selects each of the four
 * navigation items in turn and checks which fragment fills the content container and that its view
 * is shown. content() is shared with ImagesRadioTest.
 */
package reca.cra.niger.eextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnHomeAndTheNavigationShowsEachScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(content(activity) instanceof HomeFragment);
        ListView list = activity.findViewById(R.id.listView);
        // The home list holds 12 rows: the first titled titreconseil1 and the last, index 11,
        // titled msgvoc6.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.titreconseil1), ((Model) list.getAdapter().getItem(0)).getTitle());
        assertEquals(activity.getString(R.string.msgvoc6), ((Model) list.getAdapter().getItem(11)).getTitle());
        final ImageView banner = activity.findViewById(R.id.imageViewpub);
        // The GIF loads in the background, so the main looper is idled for up to ten seconds until
        // it arrives.
        Support.waitFor(new Support.Condition() {
            public boolean holds() {
                return banner.getDrawable() instanceof GifDrawable;
            }
        });

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Items and screens are paired by index. Home comes last, so the loop also checks a return
        // to the first screen.
        int[] items = {R.id.navigation_fiches, R.id.navigation_images, R.id.navigation_radio, R.id.navigation_home};
        Class<?>[] screens = {FichesFragment.class, ImagesFragment.class, RadioFragment_old.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], content(activity).getClass());
            assertTrue(content(activity).getView().isShown());
        }
    }

    /**
     * The fragment currently held by the R.id.content container.
     */
    static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
