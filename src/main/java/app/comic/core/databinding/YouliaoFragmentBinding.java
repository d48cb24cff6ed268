/*
 * Holds the feed page's views as final fields for the fragment that shows it. Unlike the item
 * bindings, it has no bind() lookup: the caller passes all eleven views to the public constructor,
 * and each argument lands in the field of the same position.
 */
package app.comic.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.shulin.tools.widget.nestedscrolling.SpringLayout;

/**
 * Binding of the feed page (layout youliao_fragment): the list and the login group with its VIP button.
 */
public final class YouliaoFragmentBinding implements ViewBinding {
    /**
     * root and sl are both SpringLayouts taken as separate arguments, so nothing here requires
     * them to be the same view.
     */
    public final SpringLayout root;
    public final TextView tvTip;
    public final ConstraintLayout clLogin;
    public final ImageView ivBg;
    public final ImageView ivLogo;
    public final RecyclerView rv;
    public final SpringLayout sl;
    public final TextView title;
    public final TextView vipButton;
    public final View vLine;
    /**
     * A ConstraintLayout Group, which sets the visibility of all the views it references together.
     */
    public final Group view;

    public YouliaoFragmentBinding(SpringLayout root, TextView tvTip, ConstraintLayout clLogin, ImageView ivBg,
            ImageView ivLogo, RecyclerView rv, SpringLayout sl, TextView title, TextView vipButton, View vLine,
            Group view) {
        this.root = root;
        this.tvTip = tvTip;
        this.clLogin = clLogin;
        this.ivBg = ivBg;
        this.ivLogo = ivLogo;
        this.rv = rv;
        this.sl = sl;
        this.title = title;
        this.vipButton = vipButton;
        this.vLine = vLine;
        this.view = view;
    }

    @Override
    public SpringLayout getRoot() {
        return root;
    }
}
