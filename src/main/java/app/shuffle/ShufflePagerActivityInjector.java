/*
 * Sets the player provider and the ViewModel factory on the activity by direct field assignment.
 */
package app.shuffle;

import androidx.lifecycle.ViewModelProvider;

import app.player8.FtvPlayerProvider;

import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity;

public final class ShufflePagerActivityInjector {
    /**
     * The two setters are independent: each overwrites only its own field, so they can be called
     * in either order.
     */
    public static void setPlayerProvider(ShufflePagerActivity shufflePagerActivity, FtvPlayerProvider playerProvider) {
        shufflePagerActivity.ftvPlayerProvider = playerProvider;
    }

    public static void setViewModelFactory(ShufflePagerActivity shufflePagerActivity, ViewModelProvider.Factory factory) {
        shufflePagerActivity.viewModelFactory = factory;
    }
}
