/*
 * Supplies ThreadExecutor by passing a DomainExecutor from domainExecutorProvider to
 * AppModule.provideJobExecutor. get() delegates to the static proxyProvide once per call and holds
 * nothing between calls; a null from provideJobExecutor is rejected with NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import domain.executor.ThreadExecutor;
import executor.DomainExecutor;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ThreadExecutor> {
  public final AppModule module;

  /**
   * Source of the DomainExecutor that provideJobExecutor receives on each get().
   */
  public final Provider<DomainExecutor> domainExecutorProvider;

  public RepositoryFactory(AppModule module, Provider<DomainExecutor> domainExecutorProvider) {
    this.module = module;
    this.domainExecutorProvider = domainExecutorProvider;
  }

  public static RepositoryFactory create(AppModule module,
      Provider<DomainExecutor> domainExecutorProvider) {
    return new RepositoryFactory(module, domainExecutorProvider);
  }

  public static ThreadExecutor proxyProvide(AppModule instance, DomainExecutor domainExecutor) {
    return Preconditions.checkNotNullFromProvides(instance.provideJobExecutor(domainExecutor));
  }

  @Override
  public ThreadExecutor get() {
    return proxyProvide(module, domainExecutorProvider.get());
  }
}
