package app.di.injector;

import comment2.CommentsFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger injector for CommentsFragment; Factory creates one per fragment instance.
 */
public interface CommentsFragmentInjector extends AndroidInjector<CommentsFragment> {

  public interface Factory extends AndroidInjector.Factory<CommentsFragment> {
  }
}
