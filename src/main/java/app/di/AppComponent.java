package app.di;

import app.viewmodel.ViewModelModule;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.internal.Application;
import javax.inject.Singleton;

/**
 * The news app's component: the app-wide objects of app/di2's modules and an injector for each
 * screen, service, receiver and widget of app/di/injector.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppBridgeModule.class,
        InjectorsModule.class,
        app.di2.AudioModule.class,
        app.di2.NewsDataModule.class,
        ScreensModule.class,
        WidgetsModule.class,
        ShortsModule.class,
        ViewModelModule.class
})
public interface AppComponent extends AndroidInjector<Application> {

    @Component.Factory
    interface Factory extends AndroidInjector.Factory<Application> {
    }

    /**
     * Builds the component for the application and injects the application with it.
     */
    static void create(Application application) {
        DaggerAppComponent.factory().create(application).inject(application);
    }
}
