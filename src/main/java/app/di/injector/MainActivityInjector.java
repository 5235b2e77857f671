package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.main.MainActivity;

public interface MainActivityInjector extends AndroidInjector<MainActivity> {

  public interface Factory extends AndroidInjector.Factory<MainActivity> {
  }
}
