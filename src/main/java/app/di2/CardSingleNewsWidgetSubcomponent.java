package app.di2;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.widget.singlenews.CardSingleNewsWidget;

/**
 * Injects members into a CardSingleNewsWidget. Builder creates the injector for each widget
 * instance.
 */
public interface CardSingleNewsWidgetSubcomponent extends AndroidInjector<CardSingleNewsWidget> {
  interface Builder extends AndroidInjector.Factory<CardSingleNewsWidget> {

  }
}
