package app.di2;

import remoteconfig.RemoteConfig;
import rs.c_2;
import rs.e_2;

/**
 * Despite its name, this supplies RemoteConfig from DataModule.provideRemoteConfig, which needs no
 * other input.
 */
public final class SettingsFactory implements c_2<RemoteConfig> {

    public final DataModule module;

    public SettingsFactory(final DataModule module) {
        this.module = module;
    }

    public static SettingsFactory create(final DataModule module) {
        return new SettingsFactory(module);
    }

    public static RemoteConfig provideSettings(final DataModule module) {
        return e_2.e(module.provideRemoteConfig());
    }

    @Override
    public RemoteConfig get() {
        return provideSettings(module);
    }
}
