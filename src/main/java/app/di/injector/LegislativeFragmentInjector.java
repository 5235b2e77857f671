package app.di.injector;

import dagger.android.AndroidInjector;
import factories.LegislativeFragment;

public interface LegislativeFragmentInjector extends AndroidInjector<LegislativeFragment> {

  public interface Factory extends AndroidInjector.Factory<LegislativeFragment> {
  }
}
