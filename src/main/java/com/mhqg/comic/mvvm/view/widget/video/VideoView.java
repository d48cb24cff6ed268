/*
 * Remembers the view's current surface texture, so code that arrives later can fetch it, and
 * notifies the available callback at the moment a texture is created.
 */
package com.mhqg.comic.mvvm.view.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import kotlin.jvm.functions.Function1;

/**
 * A TextureView that keeps its surface and hands it to the available callback once it exists.
 */
public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private SurfaceTexture mSurfaceTexture;
    /**
     * Called with the SurfaceTexture. A callback set after the texture already exists is not
     * called for it, and getMSurfaceTexture then gives that texture instead.
     */
    private Function1 available;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public SurfaceTexture getMSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setAvailable(Function1 available) {
        this.available = available;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        if (available != null) {
            available.invoke(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Cleared on destruction, so getMSurfaceTexture returns null rather than a released
        // texture. Returning true lets the view release it.
        mSurfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
