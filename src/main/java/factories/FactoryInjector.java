package factories;

import androidx.lifecycle.k1_2;

public final class FactoryInjector {
  /**
   * Writes the fragment's factory field directly, with no null check.
   */
  public static void setFactory(TownListFragment instance, k1_2.c_2 factory) {
    instance.factory = factory;
  }
}
