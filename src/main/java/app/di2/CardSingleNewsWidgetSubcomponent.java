/*
 * Dagger subcomponent that injects the members of a CardSingleNewsWidget; it installs no modules,
 * so it uses only bindings its parent component exposes.
 */
package app.di2;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.singlenews.CardSingleNewsWidget;

@Subcomponent
public interface CardSingleNewsWidgetSubcomponent extends AndroidInjector<CardSingleNewsWidget> {
  @Subcomponent.Factory
  interface Builder extends AndroidInjector.Factory<CardSingleNewsWidget> {

  }
}
