package app.di.injector;

import dagger.android.AndroidInjector;
import history2.HistoryFragment;

/**
 * Dagger injector for HistoryFragment; Factory creates one per fragment instance.
 */
public interface HistoryFragmentInjector extends AndroidInjector<HistoryFragment> {

  public interface Factory extends AndroidInjector.Factory<HistoryFragment> {
  }
}
