/*
 * Maps each home-screen widget class, and the list widget's service, to the builder of its own
 * subcomponent, so that the dispatching Android injector can inject them by class. It also
 * supplies the two widget use cases, both built over the WidgetRepository type that the wider
 * graph provides.
 */
package app.di;

import app.di2.CardSingleNewsWidgetSubcomponent;
import app.di2.ListNewsWidgetServiceSubcomponent;
import app.di2.ListNewsWidgetSubcomponent;
import app.di2.RadioWidgetSubcomponent;
import app.di2.SingleNewsWidgetSubcomponent;
import app.di2.TvWidgetSubcomponent;
import app.widget.TvNordeNorDataUseCase;
import app.widget.WidgetContentUseCase;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import fr.telrobex.apps.info.presentation.widget.listnews.ListNewsWidget;
import fr.telrobex.apps.info.presentation.widget.listnews.ListNewsWidgetService;
import fr.telrobex.apps.info.presentation.widget.radio.RadioWidget;
import fr.telrobex.apps.info.presentation.widget.singlenews.CardSingleNewsWidget;
import fr.telrobex.apps.info.presentation.widget.singlenews.SingleNewsWidget;
import fr.telrobex.apps.info.presentation.widget.tv.TvWidget;
import repository.WidgetRepository;

/**
 * The home-screen widgets' injectors (app/di2's widget subcomponents) and their use cases.
 */
@Module(subcomponents = {
        ListNewsWidgetServiceSubcomponent.class,
        ListNewsWidgetSubcomponent.class,
        SingleNewsWidgetSubcomponent.class,
        CardSingleNewsWidgetSubcomponent.class,
        TvWidgetSubcomponent.class,
        RadioWidgetSubcomponent.class
})
public abstract class WidgetsModule {

    // Each binding passes a subcomponent Builder as the factory. @Binds compiles only if that
    // Builder type is an AndroidInjector.Factory, and the subcomponent must also appear in this
    // module's subcomponents list for Dagger to generate it.
    @Binds
    @IntoMap
    @ClassKey(ListNewsWidgetService.class)
    abstract AndroidInjector.Factory<?> listNewsWidgetService(ListNewsWidgetServiceSubcomponent.Builder factory);

    @Binds
    @IntoMap
    @ClassKey(ListNewsWidget.class)
    abstract AndroidInjector.Factory<?> listNewsWidget(ListNewsWidgetSubcomponent.Builder factory);

    @Binds
    @IntoMap
    @ClassKey(SingleNewsWidget.class)
    abstract AndroidInjector.Factory<?> singleNewsWidget(SingleNewsWidgetSubcomponent.Builder factory);

    @Binds
    @IntoMap
    @ClassKey(CardSingleNewsWidget.class)
    abstract AndroidInjector.Factory<?> cardSingleNewsWidget(CardSingleNewsWidgetSubcomponent.Builder factory);

    @Binds
    @IntoMap
    @ClassKey(TvWidget.class)
    abstract AndroidInjector.Factory<?> tvWidget(TvWidgetSubcomponent.Builder factory);

    @Binds
    @IntoMap
    @ClassKey(RadioWidget.class)
    abstract AndroidInjector.Factory<?> radioWidget(RadioWidgetSubcomponent.Builder factory);

    // Unscoped: each injection gets a new use case over whatever WidgetRepository the graph
    // supplies.
    @Provides
    static WidgetContentUseCase widgetContentUseCase(WidgetRepository widgets) {
        return new WidgetContentUseCase(widgets);
    }

    // Shares the WidgetRepository binding with the content use case, so both read through one
    // repository type. If that binding is scoped, both use cases see the same instance.
    @Provides
    static TvNordeNorDataUseCase tvNordeNorDataUseCase(WidgetRepository widgets) {
        return new TvNordeNorDataUseCase(widgets);
    }
}
