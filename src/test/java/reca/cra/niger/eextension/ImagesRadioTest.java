/*
 * Robolectric tests that drive MainActivity through its bottom navigation into the image grid and
 * the radio grid, and check what a tap on a grid item shows or plays. Each test gets a fresh
 * activity from setUp, and show() switches screens and returns the grid of the new screen. The
 * image test follows one item from its text dialog to its photo dialog and back, and then checks
 * row recycling through Support. The radio test records every data source handed to a media
 * player, so it can check which raw file a tapped recording plays and that rebuilding the
 * fragment's view ends the old player.
 */
package reca.cra.niger.eextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagesRadioTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Both the image screen and the radio screen must hold a view with the id gridview, because
     * the grid is looked up in the whole activity after the switch.
     */
    private GridView show(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        // Runs what the navigation change posted to the main looper, such as the fragment change,
        // so that the new grid is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.gridview);
    }

    @Test
    public void anImageOpensItsTextAndItsPhoto() throws Exception {
        GridView grid = show(R.id.navigation_images);
        // Position 52 of these 55 items must give the text pub112 and the drawable p112.
        assertEquals(55, grid.getAdapter().getCount());
        // The row view is null here: only the position and the id, both 52, reach the grid's click
        // listener.
        grid.performItemClick(null, 52, 52);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View content = shadowOf(dialog).getView();
        // The dialog's WebView must have been filled through loadDataWithBaseURL with the item's
        // text string.
        assertEquals(activity.getString(R.string.pub112),
                shadowOf((WebView) content.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        content.findViewById(R.id.image).performClick();
        AlertDialog photo = ShadowAlertDialog.getLatestAlertDialog();
        // The photo must open in a second dialog, not replace the content of the first one.
        assertNotSame(dialog, photo);
        assertTrue(photo.isShowing());
        PhotoView photoView = shadowOf(photo).getView().findViewById(R.id.photo_view);
        assertEquals(R.drawable.p112, shadowOf(photoView.getDrawable()).getCreatedFromResId());

        content.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // With 55 items, the row of position 53 is loaded and then reused for position 54 after
        // Glide's memory is cleared.
        Support.recycleRow(grid.getAdapter(), grid, R.id.imageView);
    }

    @Test
    public void aRecordingPlaysItsOwnRawAudioAndTheControlPauses() throws Exception {
        final List<DataSource> played = new ArrayList<>();
        // Records each source given to a player and answers with a duration of 1000 ms and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                played.add(dataSource);
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        GridView grid = show(R.id.navigation_radio);
        ImageView control = activity.findViewById(R.id.player_control);
        // With no recording chosen yet, the control does nothing.
        control.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(control.getDrawable()).getCreatedFromResId());
        grid.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();

        // The toast gives the tapped grid position, 5 here.
        assertEquals("Position: 5", ShadowToast.getTextOfLatestToast());
        assertEquals("Noctuelle de la tomate \nZarma", ((TextView) activity.findViewById(R.id.selected_track_title)).getText().toString());
        ImageView image = activity.findViewById(R.id.selected_track_image);
        assertEquals(R.drawable.helicoverpa, shadowOf(image.getDrawable()).getCreatedFromResId());
        // getIdentifier returns 0 when no such resource exists, so this proves that the raw file
        // is packaged.
        assertTrue(activity.getResources().getIdentifier("noctuelletomatez", "raw", activity.getPackageName()) != 0);
        // The last source handed to any player must be the android.resource URI of that raw file.
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://reca.cra.niger.eextension/raw/noctuelletomatez")),
                played.get(played.size() - 1));

        assertEquals(R.drawable.ic_pause, shadowOf(control.getDrawable()).getCreatedFromResId());
        control.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(control.getDrawable()).getCreatedFromResId());

        // The player of a view that goes is released, here while it plays.
        control.performClick();
        Fragment radio = MainActivityTest.content(activity);
        // The radio screen is RadioFragment_old, and its player is only reachable through its
        // private field.
        Field field = RadioFragment_old.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer first = (MediaPlayer) field.get(radio);
        // Detaching and attaching again destroys the view and builds a new one on the same
        // fragment instance.
        Support.rebuildView(radio);
        // END is the state a released player reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The old control belonged to the destroyed view, so it has to be looked up again.
        control = activity.findViewById(R.id.player_control);
        control.performClick();
        // After the rebuild, a tap before any recording is chosen leaves the play icon showing.
        assertEquals(R.drawable.ic_play, shadowOf(control.getDrawable()).getCreatedFromResId());
    }
}
