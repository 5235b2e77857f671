package app.di.injector;

import dagger.android.AndroidInjector;
import radio2.RadioV2Fragment;

/**
 * Subcomponent contract injecting RadioV2Fragment, built through the nested Factory.
 */
public interface RadioV2FragmentInjector extends AndroidInjector<RadioV2Fragment> {

  public interface Factory extends AndroidInjector.Factory<RadioV2Fragment> {
  }
}
