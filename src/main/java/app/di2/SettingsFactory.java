/*
 * Supplies FirebaseRemoteConfig, despite the Settings name, from DataModule.provideRemoteConfig
 * with no other inputs.
 */
package app.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<FirebaseRemoteConfig> {

    public final DataModule module;

    public SettingsFactory(final DataModule module) {
        this.module = module;
    }

    public static SettingsFactory create(final DataModule module) {
        return new SettingsFactory(module);
    }

    /**
     * The module's result is null-checked, so a null remote config fails here with
     * NullPointerException instead of later at use.
     */
    public static FirebaseRemoteConfig provideSettings(final DataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRemoteConfig());
    }

    @Override
    public FirebaseRemoteConfig get() {
        return provideSettings(module);
    }
}
