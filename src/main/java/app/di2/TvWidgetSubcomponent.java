/*
 * Dagger subcomponent injecting a TvWidget's members from parent bindings alone, with no modules.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.tv.TvWidget;

@Subcomponent
public interface TvWidgetSubcomponent extends AndroidInjector<TvWidget> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<TvWidget> {

  }
}
