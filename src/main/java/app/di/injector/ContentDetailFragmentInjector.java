package app.di.injector;

import contentdetail3.ContentDetailFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger injector for ContentDetailFragment; Factory creates one per fragment instance.
 */
public interface ContentDetailFragmentInjector extends AndroidInjector<ContentDetailFragment> {

  public interface Factory extends AndroidInjector.Factory<ContentDetailFragment> {
  }
}
