package app.avatar;

import cache.AvatarCache;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import q60.a_2;
import rs.c_2;

/**
 * Each get() builds a new AvatarLoadUseCase. The field names do not match their types:
 * sessionProvider holds the AvatarCache, storeProvider the ThreadExecutor and settingsProvider the
 * PostExecutionThread. Keep this pairing when editing.
 */
public final class ServiceFactory implements c_2<AvatarLoadUseCase> {
    public final a_2<AvatarCache> sessionProvider;
    public final a_2<ThreadExecutor> storeProvider;
    public final a_2<PostExecutionThread> settingsProvider;

    public ServiceFactory(a_2<AvatarCache> provider, a_2<ThreadExecutor> provider2, a_2<PostExecutionThread> provider3) {
        this.sessionProvider = provider;
        this.storeProvider = provider2;
        this.settingsProvider = provider3;
    }

    public static ServiceFactory create(a_2<AvatarCache> provider, a_2<ThreadExecutor> provider2, a_2<PostExecutionThread> provider3) {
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
