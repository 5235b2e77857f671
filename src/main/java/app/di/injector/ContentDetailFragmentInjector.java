/*
 * Dagger subcomponent injecting ContentDetailFragment; its Factory builds an injector bound to the
 * given fragment instance.
 */
package app.di.injector;

import contentdetail3.ContentDetailFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ContentDetailFragmentInjector extends AndroidInjector<ContentDetailFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<ContentDetailFragment> {
  }
}
