/*
 * Loops playback: when the shared player finishes, this singleton listener calls start on
 * VideoPlayerManager's player, which begins again from the start.
 */
package app.pumpkin.video;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public static final CompletionListener INSTANCE = new CompletionListener();

    public CompletionListener() {
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MediaPlayer player = VideoPlayerManager.player;
        if (player != null) {
            player.start();
        }
    }
}
