/*
 * Links one video file to the view that plays it and to the callbacks that view sets, so player
 * code given only the bean can reach the view and report play, pause, stop and size changes. Only
 * the path is fixed at construction. The view and the callbacks start null and are set later.
 */
package com.mhqg.comic.mvvm.model.bean;

import com.mhqg.comic.mvvm.view.widget.video.VideoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One video file, the view it plays in once that has a surface, and its view's playback callbacks.
 */
public final class VideoBean {
    private final String path;
    private VideoView videoView;
    private Function0<Unit> onPlay;
    private Function0<Unit> onPause;
    private Function0<Unit> onStop;
    /**
     * Receives the size as a "width:height" string, which VideoSizeChangedAction applies as a
     * dimension ratio.
     */
    private Function1<String, Unit> onVideoSizeChanged;

    public VideoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public Function0<Unit> getOnPlay() {
        return onPlay;
    }

    public void setOnPlay(Function0<Unit> onPlay) {
        this.onPlay = onPlay;
    }

    /**
     * MainActivity invokes this without a null check, so it must be set before the bean's video
     * can be paused. The stop callback is used the same way.
     */
    public Function0<Unit> getOnPause() {
        return onPause;
    }

    public void setOnPause(Function0<Unit> onPause) {
        this.onPause = onPause;
    }

    public Function0<Unit> getOnStop() {
        return onStop;
    }

    public void setOnStop(Function0<Unit> onStop) {
        this.onStop = onStop;
    }

    public Function1<String, Unit> getOnVideoSizeChanged() {
        return onVideoSizeChanged;
    }

    public void setOnVideoSizeChanged(Function1<String, Unit> onVideoSizeChanged) {
        this.onVideoSizeChanged = onVideoSizeChanged;
    }
}
