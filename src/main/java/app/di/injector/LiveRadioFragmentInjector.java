/*
 * Dagger subcomponent injecting LiveRadioFragment; its public Factory builds the injector bound to
 * the given fragment.
 */
package app.di.injector;

import app.radio2.LiveRadioFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LiveRadioFragmentInjector extends AndroidInjector<LiveRadioFragment> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<LiveRadioFragment> {
  }
}
