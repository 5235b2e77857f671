/*
 * Assigns the given ViewModelProvider.Factory to the viewModelFactory field of a
 * LegislativeFragment.
 */
package factories;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector {
  public static void setFactory(LegislativeFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
