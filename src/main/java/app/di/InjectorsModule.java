package app.di;

import app.di2.AudioPlayerServiceSubcomponent;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import fr.telrobex.info.radioplayer.service.AudioPlayerService;

/**
 * Binds each injector of app/di/injector (and app/di2's subcomponents) to the class it injects.
 */
@Module(subcomponents = {AudioPlayerServiceSubcomponent.class})
public abstract class InjectorsModule {

    @Binds
    @IntoMap
    @ClassKey(AudioPlayerService.class)
    abstract AndroidInjector.Factory<?> audioPlayerService(AudioPlayerServiceSubcomponent.Builder factory);
}
