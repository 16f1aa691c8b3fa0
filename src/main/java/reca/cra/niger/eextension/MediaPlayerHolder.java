/*
 * Wraps a single MediaPlayer that is created lazily and reused, and reports each state change to
 * an optional listener. Callers load a file path, then play, pause or seek. A failed load or a
 * release drops the player, and play, pause and seek are then ignored until the next load.
 */
package reca.cra.niger.eextension;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * PlayerAdapter on one MediaPlayer. The player is made by loadMedia and forgotten by release;
 * without one, every call does nothing.
 */
public class MediaPlayerHolder implements PlayerAdapter {

    private static final String TAG = "MediaPlayerHolder";

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private PlaybackInfoListener mPlaybackInfoListener;

    public MediaPlayerHolder(Context context) {
        // Keeps the application context rather than the given one, so the holder, which
        // MainActivity stores statically, does not keep an activity reachable.
        mContext = context.getApplicationContext();
    }

    public void setPlaybackInfoListener(PlaybackInfoListener listener) {
        mPlaybackInfoListener = listener;
    }

    @Override
    public void loadMedia(String path) {
        // The completion listener is set once, when the player is made. It reads the listener
        // field at completion time, so a listener set later still hears about completion.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mPlaybackInfoListener != null) {
                        mPlaybackInfoListener.onStateChanged(PlaybackInfoListener.State.COMPLETED);
                        mPlaybackInfoListener.onPlaybackCompleted();
                    }
                }
            });
        }
        // reset returns a reused player to idle, which setDataSource requires after an earlier
        // load.
        mMediaPlayer.reset();
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onStateChanged(PlaybackInfoListener.State.RESET);
        }
        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(path));
            // prepare is synchronous, so this call blocks until the file is ready. Only
            // IOException is caught here; any other exception reaches the caller.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            Log.e(TAG, "Cannot load " + path, e);
            // A player with no file must not be started: forget it.
            release();
            return;
        }
        if (mPlaybackInfoListener != null) {
            mPlaybackInfoListener.onDurationChanged(mMediaPlayer.getDuration());
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void play() {
        // Calling play while the player is already playing neither restarts it nor sends PLAYING
        // again.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(PlaybackInfoListener.State.PLAYING);
            }
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            if (mPlaybackInfoListener != null) {
                mPlaybackInfoListener.onStateChanged(PlaybackInfoListener.State.PAUSED);
            }
        }
    }

    @Override
    public void seekTo(int position) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(position);
            if (mPlaybackInfoListener != null) {
                // The listener gets the requested position in milliseconds, not a position read
                // back from the player.
                mPlaybackInfoListener.onPositionChanged(position);
            }
        }
    }
}
