package app.di;

import app.di2.ListNewsWidgetServiceSubcomponent;
import app.widget.TvNordeNorDataUseCase;
import app.widget.WidgetContentUseCase;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import fr.telrobex.apps.info.presentation.widget.listnews.ListNewsWidgetService;
import repository.WidgetRepository;

/**
 * The home-screen widgets' injectors (app/di2's widget subcomponents) and their use cases.
 */
@Module(subcomponents = {
        ListNewsWidgetServiceSubcomponent.class
})
public abstract class WidgetsModule {

    @Binds
    @IntoMap
    @ClassKey(ListNewsWidgetService.class)
    abstract AndroidInjector.Factory<?> listNewsWidgetService(ListNewsWidgetServiceSubcomponent.Builder factory);

    @Provides
    static WidgetContentUseCase widgetContentUseCase(WidgetRepository widgets) {
        return new WidgetContentUseCase(widgets);
    }

    @Provides
    static TvNordeNorDataUseCase tvNordeNorDataUseCase(WidgetRepository widgets) {
        return new TvNordeNorDataUseCase(widgets);
    }
}
