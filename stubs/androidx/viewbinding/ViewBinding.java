package androidx.viewbinding;

import android.view.View;

/**
 * Replacement for androidx.databinding:viewbinding's one interface, which the registry does not serve.
 */
public interface ViewBinding {
    View getRoot();
}
