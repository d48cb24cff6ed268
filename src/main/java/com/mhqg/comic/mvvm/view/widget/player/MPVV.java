/*
 * Plays one URL at a time in a TextureView. setUrl resets the player and starts an asynchronous
 * prepare. The prepared listener then sets a flag that play() and pause() check, so both do
 * nothing until preparation ends. The surface callbacks attach and detach the view's surface, and
 * player events go out through one OnPlayListener.
 */
package com.mhqg.comic.mvvm.view.widget.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * A video view with its own MediaPlayer, which renders into the view's surface once it has one.
 */
public class MPVV extends TextureView implements TextureView.SurfaceTextureListener {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private OnPlayListener listener;
    /**
     * Cleared by each setUrl and set only by the prepared callback. It keeps start and pause away
     * from a player that has not finished preparing, where MediaPlayer throws
     * IllegalStateException.
     */
    private boolean prepared;

    public MPVV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // Only the buffering-start event is passed on. Returning false marks the info as not
            // handled.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener != null) {
                listener.onBuffering();
            }
            return false;
        });
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /** Resets the player and prepares the URL asynchronously; a null URL does nothing. */
    public void setUrl(String url) {
        if (url == null) {
            return;
        }
        prepared = false;
        // reset() returns the player to idle, the only state in which setDataSource is accepted,
        // so a new URL can replace the previous one.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad source is only logged. prepared stays false, so play() does nothing for this
            // URL.
            Log.e("MPVV", "cannot play " + url, e);
        }
    }

    public void play() {
        if (prepared) {
            mediaPlayer.start();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mediaPlayer.setSurface(new Surface(surface));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is detached before the texture goes away. Returning true lets the TextureView
        // release the texture itself.
        mediaPlayer.setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public interface OnPlayListener {
        void onStart();

        void onPause();

        void onBuffering();

        void onCompletion();

        void onPrepared();
    }
}
