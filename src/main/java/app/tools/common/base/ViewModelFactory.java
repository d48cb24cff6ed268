/*
 * Gets a ViewModel for a fragment through ViewModelProvider, so the same instance returns while
 * the fragment's store keeps it. Only when none exists does the factory build one by reflection.
 */
package app.tools.common.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.comic.core.mvvm.contract.YouliaoView;

/**
 * Gives the fragment its ViewModel of a class, made with the fragment as its YouliaoView.
 */
public final class ViewModelFactory {
    public static <T extends ViewModel> T create(Fragment fragment, Class<T> cls) {
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                try {
                    // The class needs a public constructor taking one YouliaoView, and the
                    // fragment must implement YouliaoView or the cast throws. A missing
                    // constructor becomes IllegalArgumentException naming the class.
                    return modelClass.getConstructor(YouliaoView.class).newInstance((YouliaoView) fragment);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(modelClass.getName(), e);
                }
            }
        }).get(cls);
    }
}
