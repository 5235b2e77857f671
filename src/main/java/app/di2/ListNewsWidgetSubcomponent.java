/*
 * Dagger subcomponent injecting a ListNewsWidget's members using only bindings from its parent
 * component, as it installs no modules.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.listnews.ListNewsWidget;

@Subcomponent
public interface ListNewsWidgetSubcomponent extends AndroidInjector<ListNewsWidget> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ListNewsWidget> {

  }
}
