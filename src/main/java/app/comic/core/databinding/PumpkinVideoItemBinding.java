/*
 * Wraps an inflated pumpkin video item so callers reach its cover, play icon and video view
 * through fields instead of repeated lookups. bind() finds each view once by id, and the fields
 * keep those views for the item's life.
 */
package app.comic.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.R;

import com.mhqg.comic.mvvm.view.widget.video.VideoView;

/**
 * Binding of a pumpkin video item (layout pumpkin_video_item): the video, its cover and play icon.
 */
public final class PumpkinVideoItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iv;
    public final ImageView ivPlay;
    public final VideoView videoView;

    private PumpkinVideoItemBinding(ConstraintLayout root, ImageView iv, ImageView ivPlay, VideoView videoView) {
        this.root = root;
        this.iv = iv;
        this.ivPlay = ivPlay;
        this.videoView = videoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PumpkinVideoItemBinding bind(View view) {
        // The root cast throws ClassCastException if the item's top view is not a
        // ConstraintLayout. An id missing from the layout leaves its field null rather than
        // failing here.
        return new PumpkinVideoItemBinding((ConstraintLayout) view, view.findViewById(R.id.iv),
                view.findViewById(R.id.ivPlay), view.findViewById(R.id.videoView));
    }
}
