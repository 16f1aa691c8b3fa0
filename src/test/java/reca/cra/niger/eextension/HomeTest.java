/*
 * Robolectric tests of the home list and its audio. Advice rows open their screens, and a voice
 * message row downloads its file on the first choice and plays it on the next. Failed downloads
 * must leave no file, and MediaPlayerHolder must play only a loaded file. Downloads run on a
 * single-thread executor the test controls, and the shadow media player reports every file as 1000
 * ms long.
 */
package reca.cra.niger.eextension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity activity;
    private ListView list;
    /**
     * One thread runs the downloads in the order they start. finishDownloads shuts it down, so
     * each test can wait on it only once.
     */
    private ExecutorService downloads = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        // Reports external storage as mounted; the downloaded files are written there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every data source is given a 1000 ms duration and no preparation delay, so prepare
        // succeeds even on an empty temp file.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // AsyncTasks run on the test's executor instead of the default one, so finishDownloads can
        // wait for them.
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.listView);
    }

    @After
    public void tearDown() {
        System.clearProperty("agri.media.url");
    }

    private void tap(int position) {
        list.getAdapter().getView(position, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a voice message and answers the language question. */
    private void chooseLanguage(int position, int language) {
        tap(position);
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item index is the language: 0 is Haoussa and 1 is Zarma, in the order the list in
        // ListViewAdapter2 gives them.
        languages.getListView().performItemClick(null, language, language);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void finishDownloads() throws InterruptedException {
        downloads.shutdown();
        // Fails if the downloads take longer than 10 seconds; the idle that follows delivers their
        // results on the main thread.
        assertTrue(downloads.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File downloaded(String name) {
        // The test expects DownloadTask.downloadDirectory to name this folder.
        return new File(new File(Environment.getExternalStorageDirectory(), "Agri Downloads"), name);
    }

    @Test
    public void advicesOneAndTwoOpenTheirScreensAndTheOthersNone() {
        Class<?>[] screens = {Conseil1Fragment.class, Conseil2Fragment.class};
        // Rows 0 and 1 are the two advices; after each one, back pops the screen that was added.
        for (int i = 0; i < 2; i++) {
            tap(i);
            Fragment screen = MainActivityTest.content(activity);
            assertEquals(screens[i], screen.getClass());
            ViewGroup root = (ViewGroup) screen.getView();
            // The snackbar is taken as the root's last child and must sit at the top.
            View snackbar = root.getChildAt(root.getChildCount() - 1);
            assertTrue(snackbar instanceof Snackbar.SnackbarLayout);
            assertEquals(Gravity.TOP, ((CoordinatorLayout.LayoutParams) snackbar.getLayoutParams()).gravity);
            ImageView control = root.findViewById(R.id.play_pause);
            assertEquals(R.drawable.ic_pause, shadowOf(control.getDrawable()).getCreatedFromResId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 2 opens nothing, so the back stack stays empty.
        tap(2);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        Support.rebuildView(MainActivityTest.content(activity));
        // The rebuilt home list must still hold 12 rows.
        assertEquals(12, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void theAdvicePlayerControlTogglesAndSeeksOnRelease() throws Exception {
        tap(0);
        Conseil1Fragment screen = (Conseil1Fragment) MainActivityTest.content(activity);
        // The advice screen's player is private, so reflection reads it in order to load a file
        // directly.
        Field field = Conseil1Fragment.class.getDeclaredField("playerAdapterR");
        field.setAccessible(true);
        PlayerAdapter player = (PlayerAdapter) field.get(screen);
        player.loadMedia(File.createTempFile("conseil", ".mp3").getPath());
        ImageView control = screen.getView().findViewById(R.id.play_pause);
        SeekBar seekBar = screen.getView().findViewById(R.id.seekbar_conseil);
        // The seek bar's maximum follows the 1000 ms duration set by the media info provider.
        assertEquals(1000, seekBar.getMax());

        control.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(control.getDrawable()).getCreatedFromResId());
        control.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(control.getDrawable()).getCreatedFromResId());

        SeekBar.OnSeekBarChangeListener seeking = shadowOf(seekBar).getOnSeekBarChangeListener();
        seeking.onStartTrackingTouch(seekBar);
        // Progress moved while the touch is tracked does not seek; it is applied only when the
        // touch stops, at 400 here.
        seeking.onProgressChanged(seekBar, 400, true);
        assertEquals(0, seekBar.getProgress());
        seeking.onStopTrackingTouch(seekBar);
        assertEquals(400, seekBar.getProgress());
    }

    @Test
    public void aVoiceMessageIsDownloadedThenPlayed() throws Exception {
        byte[] mp3 = {1, 2, 3, 4, 5};
        HttpServer server = Support.mediaServer(Collections.singletonMap("mp3/achatpesticidesha.mp3", mp3));
        try {
            // Row 6 in Haoussa asks for the file the server holds. The first choice only starts
            // the download and shows the progress dialog.
            chooseLanguage(6, 0);
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertEquals("Téléchargement en cours...", ((TextView) progress.findViewById(android.R.id.message)).getText().toString());
            finishDownloads();
        } finally {
            server.stop(0);
        }
        assertArrayEquals(mp3, Files.readAllBytes(downloaded("achatpesticidesha.mp3").toPath()));
        // Downloading does not start playback; the second choice finds the file and plays it.
        assertFalse(MainActivity.mPlayerAdapter.isPlaying());

        chooseLanguage(6, 0);
        assertTrue(MainActivity.mPlayerAdapter.isPlaying());
    }

    @Test
    public void aMessageTheServerLacksOrCutsShortLeavesNoFileAndTheDialogSaysSo() throws Exception {
        // Row 7 in Zarma asks for a file the map lacks. Row 8 in Haoussa asks for one the map
        // holds, which is served cut short, as the test name says.
        HttpServer server = Support.mediaServer(Collections.singletonMap("mp3/conserveroignonha.mp3", new byte[] {1, 2, 3}), true);
        try {
            chooseLanguage(7, 1);
            AlertDialog lacking = (AlertDialog) ShadowDialog.getLatestDialog();
            chooseLanguage(8, 0);
            AlertDialog cutShort = (AlertDialog) ShadowDialog.getLatestDialog();
            finishDownloads();
            // The dialog shown for each download must end with the failure message.
            for (AlertDialog dialog : new AlertDialog[] {lacking, cutShort}) {
                assertEquals("Échec du téléchargement", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            }
        } finally {
            server.stop(0);
        }
        assertFalse(downloaded("diminuermaladiesza.mp3").exists());
        assertFalse(downloaded("conserveroignonha.mp3").exists());
    }

    @Test
    public void theHolderPlaysOnlyALoadedFileAndLoadsAgainAfterRelease() throws Exception {
        MediaPlayerHolder holder = new MediaPlayerHolder(activity);
        // Before any load there is no player, so play does nothing.
        holder.play();
        assertFalse(holder.isPlaying());

        String path = File.createTempFile("message", ".mp3").getPath();
        holder.loadMedia(path);
        holder.play();
        assertTrue(holder.isPlaying());
        // release drops the player, so play does nothing until the next load creates a new one.
        holder.release();
        assertFalse(holder.isPlaying());
        holder.play();
        assertFalse(holder.isPlaying());

        holder.loadMedia(path);
        holder.play();
        assertTrue(holder.isPlaying());
    }
}
