/*
 * Injects a view-model factory into a MeteoFragment by assigning its viewModelFactory field.
 */
package app.factory.component;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleBinder {
    public static void injectFactory(MeteoFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
