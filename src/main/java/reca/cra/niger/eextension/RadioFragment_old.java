/*
 * Plays one of ten bundled audio recordings chosen from a grid, showing its title and image next
 * to a single play/pause button. A grid click fills the title and image and releases
 * MainActivity.mPlayerAdapter if it is playing. It then resets this fragment's own MediaPlayer,
 * points it at a raw resource and prepares it asynchronously. The prepared callback sets
 * mIsPrepared and starts playback through togglePlayPause. The play button acts only once
 * mIsPrepared is true, onDestroyView stops and releases the player, and the seek-bar listener
 * built in initializeSeekbar drives the activity's player rather than this one.
 */
package reca.cra.niger.eextension;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RadioFragment_old extends Fragment {

    private SeekBar mSeekbarAudio;
    private ImageView mSelectedTrackImage;
    private TextView mSelectedTrackTitle;
    /**
     * Owned by this fragment: created in onCreateView, reused for every grid selection through
     * reset(), then released and nulled in onDestroyView.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Written only by the seek-bar listener; true from the start of a touch on the bar until it
     * ends.
     */
    private boolean mUserIsSeeking = false;
    private ImageView mPlayerControl;
    /**
     * True only between onPrepared and the next reset or release, so the button never calls
     * start() on a player that has no source or is still preparing.
     */
    private boolean mIsPrepared = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_radio, null);


        mSeekbarAudio = (SeekBar) rootView.findViewById(R.id.seekbar_audio);
        GridView gridview = (GridView) rootView.findViewById(R.id.gridview);

        mSelectedTrackTitle = (TextView) rootView.findViewById(R.id.selected_track_title);

        mSelectedTrackImage = (ImageView) rootView.findViewById(R.id.selected_track_image);

        mPlayerControl = (ImageView) rootView.findViewById(R.id.player_control);

        // Lecture audio selon le resource ID (raw)
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepareAsync returns at once and this runs when the source is ready; after a reset the
        // player is not playing, so togglePlayPause takes its start branch and shows the pause
        // icon.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mIsPrepared = true;
                togglePlayPause();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback stops by itself at the end, so only the icon is reset; mIsPrepared
                // stays true, and the next button press calls start(), which replays from the
                // beginning.
                mPlayerControl.setImageResource(R.drawable.ic_play);
            }
        });
        mPlayerControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a recording is chosen and while it prepares, start() would fail.
                if (mIsPrepared) {
                    togglePlayPause();
                }
            }
        });

        // The same list backs the adapter and the click handler, so a grid position indexes
        // straight into allItems.
        final List<ItemObject1> allItems = getAllItemObject();
        gridview.setAdapter(new CustomAdapter1(getContext(), allItems));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {

                Toast.makeText(getContext(), "Position: " + position, Toast.LENGTH_SHORT).show();

                // That player is released, not paused, and only when it is currently playing; this
                // fragment's own player is handled further down.
                if(MainActivity.mPlayerAdapter.isPlaying()) {
                    MainActivity.mPlayerAdapter.release();
                }

                ItemObject1 selectedItem = allItems.get(position);

                // The item holds a drawable name, not an id; getIdentifier turns the first item's
                // "embouche" into the matching drawable id, or returns 0 if no drawable of that
                // name exists.
                int resourceId = getContext().getResources().getIdentifier(selectedItem.getImageResource(), "drawable", getContext().getPackageName());

                mSelectedTrackTitle.setText(selectedItem.getContent());

                mSelectedTrackImage.setImageResource(resourceId);

                // Lecture audio selon le resource ID (raw)
                if(mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                // Le lecteur doit revenir à l'état initial avant un nouveau setDataSource
                mIsPrepared = false;
                mMediaPlayer.reset();

                String uri = "android.resource://" + getContext().getPackageName() + "/raw/" + selectedItem.getAudi();
                try {
                    mMediaPlayer.setDataSource(getContext(), Uri.parse(uri));
                }
                catch(IOException e) {
                    e.printStackTrace();
                }

                // Playback does not start here but in onPrepared, once background preparation
                // finishes.
                mMediaPlayer.prepareAsync();

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a repeated call harmless; a released player cannot be reused, so it
        // is dropped and the next onCreateView builds a new one.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPrepared = false;
        }
    }

    /**
     * Requires a prepared player; onPrepared and the button handler are the only callers, and the
     * button checks mIsPrepared first.
     */
    private void togglePlayPause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mPlayerControl.setImageResource(R.drawable.ic_play);
        } else {
            mMediaPlayer.start();
            mPlayerControl.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * Five pairs of entries. The two entries in a pair share an image name, and their audio names
     * differ only in the last letter: h for Haoussa, z for Zarma. The \n splits each title over
     * two lines when it is shown.
     */
    private List<ItemObject1> getAllItemObject(){

        List<ItemObject1> allItems = new ArrayList<ItemObject1>();
        allItems.add(new ItemObject1("Embouche \nHaoussa", "embouche", "emboucheh"));
        allItems.add(new ItemObject1("Embouche \nZarma", "embouche", "embouchez"));
        allItems.add(new ItemObject1("Mouche Blanche \nHaoussa", "moucheblanche", "moucheblancheh"));
        allItems.add(new ItemObject1("Mouche Blanche \nZarma", "moucheblanche", "moucheblanchez"));
        allItems.add(new ItemObject1("Noctuelle de la tomate \nHaoussa", "helicoverpa", "noctuelletomateh"));
        allItems.add(new ItemObject1("Noctuelle de la tomate \nZarma", "helicoverpa", "noctuelletomatez"));
        allItems.add(new ItemObject1("Teigne du chou \nHaoussa", "teignechou", "teignechouh"));
        allItems.add(new ItemObject1("Teigne du chou \nZarma", "teignechou", "teignechouz"));
        allItems.add(new ItemObject1("Spodoptera frugiperda \nHaoussa", "spodoptera", "spodopterah"));
        allItems.add(new ItemObject1("Spodoptera frugiperda \nZarma", "spodoptera", "spodopteraz"));

        return allItems;
    }

    private void initializeSeekbar() {
        mSeekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Kept across callbacks so the position reached during a drag survives until the
            // finger lifts.
            int userSelectedPosition = 0;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the target, so programmatic progress changes never
                    // cause a seek.
                    userSelectedPosition = progress;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = false;
                // The seek happens once, when the touch ends, and it goes to
                // MainActivity.mPlayerAdapter, not mMediaPlayer.
                MainActivity.mPlayerAdapter.seekTo(userSelectedPosition);
            }
        });

    }

}
