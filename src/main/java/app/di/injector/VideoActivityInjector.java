package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.VideoActivity;

public interface VideoActivityInjector extends AndroidInjector<VideoActivity> {

  public interface Factory extends AndroidInjector.Factory<VideoActivity> {
  }
}
