package app.factory.component;

import androidx.lifecycle.k1_2;

public final class LifecycleBinder {
    /**
     * Writes straight into the fragment's field and replaces any earlier factory, including with
     * null.
     */
    public static void injectFactory(MeteoFragment stepsFragment, k1_2.c_2 factory) {
        stepsFragment.viewModelFactory = factory;
    }
}
