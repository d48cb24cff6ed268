/*
 * Base for fragments built on a view binding. onCreateView asks the subclass for the binding and
 * keeps it, and onViewCreated then runs the two setup hooks, so both can reach views through
 * getViewBinding().
 */
package app.tools.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is createBinding()'s root; once it exists, initData() runs, then initListeners().
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private ViewBinding viewBinding;

    public abstract ViewBinding createBinding();

    public abstract void initData();

    public abstract void initListeners();

    public ViewBinding getViewBinding() {
        return viewBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding must not return null, or getRoot() throws. Until this line runs,
        // getViewBinding() returns null.
        viewBinding = createBinding();
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListeners();
    }
}
