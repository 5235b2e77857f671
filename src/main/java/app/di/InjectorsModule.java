package app.di;

import dagger.Module;

/**
 * Binds each injector of app/di/injector (and app/di2's subcomponents) to the class it injects.
 */
@Module
public abstract class InjectorsModule {
}
