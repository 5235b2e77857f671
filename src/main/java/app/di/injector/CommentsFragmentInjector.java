/*
 * Dagger subcomponent injecting CommentsFragment, created per fragment instance by its public
 * nested Factory.
 */
package app.di.injector;

import comment2.CommentsFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CommentsFragmentInjector extends AndroidInjector<CommentsFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<CommentsFragment> {
  }
}
