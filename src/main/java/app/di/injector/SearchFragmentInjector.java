package app.di.injector;

import dagger.android.AndroidInjector;
import presentation.search.SearchFragment;

/**
 * Injects SearchFragment members; the nested Factory supplies the injector.
 */
public interface SearchFragmentInjector extends AndroidInjector<SearchFragment> {

  public interface Factory extends AndroidInjector.Factory<SearchFragment> {
  }
}
