/*
 * Dagger subcomponent injecting CommentFragment, built per instance by the nested Factory's
 * create(fragment) method.
 */
package app.di.injector;

import comments.CommentFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CommentFragmentInjector extends AndroidInjector<CommentFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<CommentFragment> {
  }
}
