/*
 * Looks up every view of the shelf layout once by id and keeps each one in a public final field,
 * so callers reach the top bar, tabs, edit button, content, pager and teenager panel without
 * further lookups. The constructor is private, so inflate is the only way to get an instance.
 */
package core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the bookshelf page (layout shelf): top bar with tabs and edit button, content, teenager panel.
 */
public final class ShelfBinding implements ViewBinding {
    public final View root;
    public final FrameLayout flTop;
    public final TabLayout tabLayout;
    public final TextView tvEdit;
    public final LinearLayout llContent;
    public final ViewPager vp;
    public final LinearLayout llTeenager;

    private ShelfBinding(View root) {
        this.root = root;
        flTop = root.findViewById(R.id.flTop);
        tabLayout = root.findViewById(R.id.tabLayout);
        tvEdit = root.findViewById(R.id.tvEdit);
        llContent = root.findViewById(R.id.llContent);
        vp = root.findViewById(R.id.vp);
        llTeenager = root.findViewById(R.id.llTeenager);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ShelfBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false leaves the inflated root detached, so the
        // caller must add getRoot() to its own container.
        return new ShelfBinding(inflater.inflate(R.layout.shelf, null, false));
    }
}
