package app.di2;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.tv.TvWidget;

/**
 * Injects members into a TvWidget. Builder creates the injector for each widget instance.
 */
public interface TvWidgetSubcomponent extends AndroidInjector<TvWidget> {
  interface Builder extends AndroidInjector.Factory<TvWidget> {

  }
}
