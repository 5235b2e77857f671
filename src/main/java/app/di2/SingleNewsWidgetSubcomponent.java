/*
 * Dagger subcomponent that injects a SingleNewsWidget's members; it installs no modules and relies
 * on its parent component's bindings.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.singlenews.SingleNewsWidget;

@Subcomponent
public interface SingleNewsWidgetSubcomponent extends AndroidInjector<SingleNewsWidget> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<SingleNewsWidget> {

  }
}
