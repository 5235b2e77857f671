/*
 * Sets the fragment's viewModelFactory field by plain assignment, with no check on the value.
 */
package app.shuffle;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector {
    public static void injectFactory(ShuffleFullScreenFragment shuffleFullScreenFragment, ViewModelProvider.Factory factory) {
        shuffleFullScreenFragment.viewModelFactory = factory;
    }
}
