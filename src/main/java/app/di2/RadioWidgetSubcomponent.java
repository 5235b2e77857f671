/*
 * Dagger subcomponent that injects a RadioWidget's members from its parent component's bindings;
 * it installs no modules.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.radio.RadioWidget;

@Subcomponent
public interface RadioWidgetSubcomponent extends AndroidInjector<RadioWidget> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<RadioWidget> {

  }
}
