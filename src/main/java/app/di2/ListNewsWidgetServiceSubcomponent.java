/*
 * Dagger subcomponent that injects a ListNewsWidgetService's members; with no modules of its own,
 * it draws every binding from its parent component.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.listnews.ListNewsWidgetService;

@Subcomponent
public interface ListNewsWidgetServiceSubcomponent extends AndroidInjector<ListNewsWidgetService> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<ListNewsWidgetService> {

  }
}
