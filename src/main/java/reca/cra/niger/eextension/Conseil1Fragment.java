/*
 * Shows an advice page as HTML in a WebView, together with an audio control: a play/pause image
 * and a seek bar bound to a MediaPlayerHolder that this fragment creates. onCreateView builds the
 * UI, shows a Snackbar at the top and releases the activity's static player if it is playing, then
 * wires the seek bar and button to the fragment's own player. PlaybackListener pushes the duration
 * and position into the seek bar, and mUserIsSeeking keeps those updates away while a drag is in
 * progress. onDestroy releases the fragment's player if it is still playing, then drops the
 * reference.
 */
package reca.cra.niger.eextension;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

public class Conseil1Fragment extends Fragment {

    private ImageView mPlayerControl;
    private SeekBar mSeekbarAudio;
    private PlayerAdapter playerAdapterR;
    /**
     * Set from touch-down to touch-up on the seek bar; while it is true, onPositionChanged leaves
     * the bar alone so playback updates do not pull the thumb away from the finger.
     */
    private boolean mUserIsSeeking = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fabriquer la vue

        View v = inflater.inflate(R.layout.fragment_conseil1,container,false);
        Snackbar snackbar = Snackbar.make(v, "Des conseils vocaux en haoussa et zarma seront bientôt disponibles", Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        // The cast requires the Snackbar to have found a CoordinatorLayout as its parent; any
        // other params type throws ClassCastException. Gravity TOP then moves the bar from the
        // bottom edge to the top edge.
        CoordinatorLayout.LayoutParams params =(CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackbarView.setLayoutParams(params);

        snackbar.show();
        WebView wv = (WebView) v.findViewById(R.id.webView0);
        wv.loadDataWithBaseURL(null, this.getString(R.string.conseil1),"text/html", "utf-8", null );
        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            wv.setBackgroundColor(0x01000000);
        }else{
            // Below API 19
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            wv.setBackgroundColor(Color.TRANSPARENT);
        }

        mSeekbarAudio = (SeekBar) v.findViewById(R.id.seekbar_conseil);


        MediaPlayerHolder mPlayerAdapter =new MediaPlayerHolder(getContext());
        mPlayerAdapter.setPlaybackInfoListener(new PlaybackListener());
        playerAdapterR = mPlayerAdapter;

        mPlayerControl =(ImageView) v.findViewById(R.id.play_pause);

        // Reads the player kept in MainActivity's static field and releases it only when it is
        // playing, so its audio does not overlap this page.
        if (MainActivity.mPlayerAdapter.isPlaying()) {
            MainActivity.mPlayerAdapter.release();
        }
        initializeSeekbar();


        playerAdapterR.release();

        mPlayerControl.setImageResource(R.drawable.ic_pause);
        mPlayerControl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });


        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run even if onCreateView never ran. Clearing the field
        // lets the player be collected after release.
        if (playerAdapterR != null) {
            if (playerAdapterR.isPlaying()) {
                playerAdapterR.release();
            }
            playerAdapterR = null;
        }
    }

    /**
     * Keeps the icon opposite to the new state: pausing shows ic_play, starting shows ic_pause.
     */
    private void togglePlayPause() {
        if (playerAdapterR.isPlaying()) {
            playerAdapterR.pause();
            mPlayerControl.setImageResource(R.drawable.ic_play);
        } else {
            playerAdapterR.play();
            mPlayerControl.setImageResource(R.drawable.ic_pause);

        }
    }

    public class PlaybackListener extends PlaybackInfoListener {

        @Override
        public void onDurationChanged(int duration) {
            // Sets the seek bar's max from the duration, so progress is in the same units as the
            // positions the player reports.
            mSeekbarAudio.setMax(duration);

        }

        @Override
        public void onPositionChanged(int position) {
            if (!mUserIsSeeking) {
                // setProgress with an animate flag exists only from API 24 (N); older devices jump
                // to the new position without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mSeekbarAudio.setProgress(position, true);

                } else {
                    mSeekbarAudio.setProgress(position);
                }
            }
        }

        @Override
        public void onStateChanged(@State int state) {
            onLogUpdated(String.format("onStateChanged(%s)", convertStateToString(state)));


        }

        @Override
        public void onPlaybackCompleted() {

        }

        @Override
        public void onLogUpdated(String message) {
        }
    }
    private void initializeSeekbar() {
        mSeekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Records only positions the user drags to; updates made by onPositionChanged arrive
            // with fromUser false and are ignored. A touch that starts and stops without moving
            // seeks to the last recorded value, which is 0 on first use.
            int userSelectedPosition = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    userSelectedPosition = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mUserIsSeeking = false;
                // The seek happens once, on release, rather than on every progress step during the
                // drag.
                playerAdapterR.seekTo(userSelectedPosition);
            }
        });

    }
}
