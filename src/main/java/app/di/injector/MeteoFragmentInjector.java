package app.di.injector;

import app.factory.component.MeteoFragment;
import dagger.android.AndroidInjector;

/**
 * Subcomponent contract injecting MeteoFragment, built through the nested Factory.
 */
public interface MeteoFragmentInjector extends AndroidInjector<MeteoFragment> {

  public interface Factory extends AndroidInjector.Factory<MeteoFragment> {
  }
}
