/*
 * Injects a ViewModelProvider.Factory into a DebugSettingsFragment by writing its viewModelFactory
 * field directly, replacing any earlier value.
 */
package app.debug;

import androidx.lifecycle.ViewModelProvider;

import fr.telrobex.apps.info.presentation.settings.debug.DebugSettingsFragment;

public final class DebugSettingsInjector {
    public static void setFragmentViewModelFactory(DebugSettingsFragment debugSettingsFragment, ViewModelProvider.Factory viewModelFactory) {
        debugSettingsFragment.viewModelFactory = viewModelFactory;
    }
}
