package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.content.video.ContentVideoActivity;

/**
 * Dagger injector for ContentVideoActivity, built through the nested Factory.
 */
public interface ContentVideoActivityInjector extends AndroidInjector<ContentVideoActivity> {

  interface Factory extends AndroidInjector.Factory<ContentVideoActivity> {
  }
}
