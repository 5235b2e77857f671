package app.avatar;

import app.avatar.repository.AvatarCache;
import dagger.internal.Factory;
import domain.executor.PostExecutionThread;
import domain.executor.ThreadExecutor;
import javax.inject.Provider;

/**
 * Each get() builds a new AvatarLoadUseCase. The field names do not match their types:
 * sessionProvider holds the AvatarCache, storeProvider the ThreadExecutor and settingsProvider the
 * PostExecutionThread. Keep this pairing when editing.
 */
public final class ServiceFactory implements Factory<AvatarLoadUseCase> {
    public final Provider<AvatarCache> sessionProvider;
    public final Provider<ThreadExecutor> storeProvider;
    public final Provider<PostExecutionThread> settingsProvider;

    public ServiceFactory(Provider<AvatarCache> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        this.sessionProvider = provider;
        this.storeProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static ServiceFactory create(Provider<AvatarCache> provider, Provider<ThreadExecutor> provider2, Provider<PostExecutionThread> provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    public static AvatarLoadUseCase newInstance(AvatarCache res, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new AvatarLoadUseCase(res, threadExecutor, postExecutionThread);
    }

    @Override
    public AvatarLoadUseCase get() {
        return newInstance(this.sessionProvider.get(), this.storeProvider.get(), this.settingsProvider.get());
    }
}
