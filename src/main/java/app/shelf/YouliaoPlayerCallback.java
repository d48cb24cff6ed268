/*
 * Handles events from the fragment's current MPVV and updates that row's overlays and the
 * fragment's group. onStart hides the cover and progress bar, and onBuffering shows the progress
 * bar again. Playback continues only while logged in: onStart pauses and shows the group
 * otherwise, and onCompletion replays only when logged in. onPrepared plays regardless of login,
 * and the onStart check is what stops a logged-out user.
 */
package app.shelf;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import app.comic.core.databinding.YouliaoFragmentBinding;

import com.mhqg.comic.mvvm.view.widget.player.MPVV;

import kotlin.jvm.internal.Intrinsics;

public final class YouliaoPlayerCallback implements MPVV.OnPlayListener {
    public final YouliaoFragment fragment;

    public YouliaoPlayerCallback(YouliaoFragment youliaoFragment) {
        this.fragment = youliaoFragment;
    }

    @Override
    public void onStart() {
        View coverView = this.fragment.coverView;
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        ProgressBar progressBar = this.fragment.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Logged-out users get the first frame, after which the player is paused and the group
        // shown, so the feed cannot be watched without logging in.
        YouliaoFragment youliaoFragment = this.fragment;
        if (youliaoFragment.loggedIn) {
            Group group = ((YouliaoFragmentBinding) youliaoFragment.getViewBinding()).view;
            Intrinsics.checkNotNullExpressionValue(group, "binding.view");
            group.setVisibility(View.GONE);
            return;
        }
        MPVV mpvv = youliaoFragment.player;
        if (mpvv != null) {
            mpvv.pause();
        }
        Group group = YouliaoFragment.getBinding(this.fragment).view;
        Intrinsics.checkNotNullExpressionValue(group, "binding.view");
        group.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onBuffering() {
        ProgressBar progressBar = this.fragment.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompletion() {
        YouliaoFragment youliaoFragment = this.fragment;
        // Replays the same URL when logged in, so each row loops until a scroll moves on.
        if (youliaoFragment.loggedIn) {
            MPVV mpvv = youliaoFragment.player;
            if (mpvv != null) {
                mpvv.play();
            }
        }
    }

    @Override
    public void onPrepared() {
        // Starts without checking loggedIn; onStart enforces the login rule as soon as playback
        // begins.
        MPVV mpvv = this.fragment.player;
        if (mpvv != null) {
            mpvv.play();
        }
    }
}
