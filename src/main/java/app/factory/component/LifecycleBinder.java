package app.factory.component;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleBinder {
    /**
     * Writes straight into the fragment's field and replaces any earlier factory, including with
     * null.
     */
    public static void injectFactory(MeteoFragment stepsFragment, ViewModelProvider.Factory factory) {
        stepsFragment.viewModelFactory = factory;
    }
}
