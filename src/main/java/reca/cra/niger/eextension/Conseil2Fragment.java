/*
 * Shows a second advice page as HTML in a WebView, together with a play/pause image and a seek bar
 * driven by a MediaPlayerHolder created per fragment. onCreateView inflates fragment_conseil2,
 * shows a Snackbar pinned to the top, configures the WebView and releases MainActivity's static
 * player if it is playing. It then wires the seek bar through initializeSeekbar and the button
 * through togglePlayPause. PlaybackListener feeds the duration and position into the seek bar,
 * which skips updates while mUserIsSeeking is set by the seek bar's touch callbacks. onDestroy
 * releases the player only if it is playing, then clears the field.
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

public class Conseil2Fragment extends Fragment {
    private ImageView mPlayerControl;
    private SeekBar mSeekbarAudio;
    private PlayerAdapter playerAdapterR;
    /**
     * True only while the user holds the seek bar thumb; it gates the position updates in
     * onPositionChanged.
     */
    private boolean mUserIsSeeking = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fabriquer la vue

        View v = inflater.inflate(R.layout.fragment_conseil2,container,false);
        Snackbar snackbar = Snackbar.make(v, "Des conseils vocaux en haoussa et zarma seront bientôt disponibles", Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        // This cast succeeds only if the Snackbar is inside a CoordinatorLayout; otherwise it
        // throws ClassCastException before the message is shown.
        CoordinatorLayout.LayoutParams params =(CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        params.gravity = Gravity.TOP;
        snackbarView.setLayoutParams(params);

        snackbar.show();
        WebView wv = (WebView) v.findViewById(R.id.webView0);
        wv.loadDataWithBaseURL(null, this.getString(R.string.conseil2),"text/html", "utf-8", null );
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

        // The activity's player is a static field shared across screens; releasing it here only
        // when it is playing stops it from playing on top of this page.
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
        // A null check guards against onDestroy running without onCreateView. The player is
        // released only when it is still playing, and the field is always cleared.
        if (playerAdapterR != null) {
            if (playerAdapterR.isPlaying()) {
                playerAdapterR.release();
            }
            playerAdapterR = null;
        }
    }
    /**
     * Chooses the action from the player's live state and not from the icon, so the two cannot get
     * out of step through this method.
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
            // Progress and max must use the same units, so the seek bar takes the player's
            // duration as its max.
            mSeekbarAudio.setMax(duration);

        }

        @Override
        public void onPositionChanged(int position) {
            if (!mUserIsSeeking) {
                // The animated setProgress overload needs API 24; below that the thumb jumps.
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
        // userSelectedPosition lives in this anonymous listener and keeps its value across drags.
        // It starts at 0, so a first tap without movement seeks to the start of the track.
        mSeekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                // Clears the flag before seeking, so position updates resume from the new playback
                // point.
                playerAdapterR.seekTo(userSelectedPosition);
            }
        });

    }

}
