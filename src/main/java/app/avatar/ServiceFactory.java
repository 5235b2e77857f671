/*
 * Dagger-style factory that builds an AvatarLoadUseCase from an avatar cache, a thread executor
 * and a post-execution thread, each held as a Provider. get() resolves the three providers and
 * passes the values to newInstance(), which calls the constructor directly. Callers that already
 * hold the dependencies can use newInstance() alone, without the providers.
 */
package app.avatar;

import app.avatar.repository.AvatarCache;
import dagger.internal.Factory;
import domain.executor.PostExecutionThread;
import domain.executor.ThreadExecutor;
import javax.inject.Provider;

/**
 * Each get() builds a new AvatarLoadUseCase.
 */
public final class ServiceFactory implements Factory<AvatarLoadUseCase> {
    public final Provider<AvatarCache> avatarCacheProvider;
    public final Provider<ThreadExecutor> threadExecutorProvider;
    public final Provider<PostExecutionThread> postExecutionThreadProvider;

    public ServiceFactory(Provider<AvatarCache> avatarCacheProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.avatarCacheProvider = avatarCacheProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static ServiceFactory create(Provider<AvatarCache> avatarCacheProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new ServiceFactory(avatarCacheProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    public static AvatarLoadUseCase newInstance(AvatarCache avatarCache, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new AvatarLoadUseCase(avatarCache, threadExecutor, postExecutionThread);
    }

    @Override
    public AvatarLoadUseCase get() {
        // Each provider is resolved on every call. Whether calls share a cache or executor depends
        // on how those providers are scoped, not on this class.
        return newInstance(this.avatarCacheProvider.get(), this.threadExecutorProvider.get(), this.postExecutionThreadProvider.get());
    }
}
