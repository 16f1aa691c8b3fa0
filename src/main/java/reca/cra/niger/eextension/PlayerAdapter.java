package reca.cra.niger.eextension;

/**
 * What the screens ask of an audio player.
 */
public interface PlayerAdapter {

    /**
     * Loads the audio file at this path, ready to play.
     */
    void loadMedia(String path);

    void release();

    boolean isPlaying();

    void play();

    void pause();

    void seekTo(int position);
}
