/*
 * Base class for playback callbacks with empty defaults, so a subclass overrides only the ones it
 * needs. It also has a helper that turns a state into its name as text.
 */
package reca.cra.niger.eextension;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Receives what a PlayerAdapter reports. Each callback does nothing unless overridden.
 */
public abstract class PlaybackInfoListener {

    /**
     * SOURCE retention means lint checks the State constants only; at run time they are plain
     * ints.
     */
    @IntDef({State.INVALID, State.PLAYING, State.PAUSED, State.RESET, State.COMPLETED})
    @Retention(RetentionPolicy.SOURCE)
    @interface State {

        int INVALID = -1;
        int PLAYING = 0;
        int PAUSED = 1;
        int RESET = 2;
        int COMPLETED = 3;
    }

    public static String convertStateToString(@State int state) {
        switch (state) {
            case State.PLAYING:
                return "PLAYING";
            case State.PAUSED:
                return "PAUSED";
            case State.RESET:
                return "RESET";
            case State.COMPLETED:
                return "COMPLETED";
            // INVALID, and any value outside 0 to 3, gives "INVALID".
            default:
                return "INVALID";
        }
    }

    public void onLogUpdated(String message) {
    }

    public void onDurationChanged(int duration) {
    }

    public void onPositionChanged(int position) {
    }

    public void onStateChanged(@State int state) {
    }

    public void onPlaybackCompleted() {
    }
}
