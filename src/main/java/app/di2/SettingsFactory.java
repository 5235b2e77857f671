package app.di2;

import remoteconfig.RemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite its name, this supplies RemoteConfig from DataModule.provideRemoteConfig, which needs no
 * other input.
 */
public final class SettingsFactory implements Factory<RemoteConfig> {

    public final DataModule module;

    public SettingsFactory(final DataModule module) {
        this.module = module;
    }

    public static SettingsFactory create(final DataModule module) {
        return new SettingsFactory(module);
    }

    public static RemoteConfig provideSettings(final DataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteConfig());
    }

    @Override
    public RemoteConfig get() {
        return provideSettings(module);
    }
}
