/*
 * Writes the given factory into a TvFragment's viewModelFactory field, replacing any earlier
 * value.
 */
package tv2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {

  public static void injectViewModelFactory(TvFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
