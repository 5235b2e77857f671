/*
 * Builds VersionCacheUseCase objects for Dagger from a VersionRepository provider, one new use
 * case per get() call.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class VersionCacheUseCaseFactory implements Factory<VersionCacheUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public VersionCacheUseCaseFactory(Provider<VersionRepository> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public VersionCacheUseCase get() {
		// The provider is read here rather than in the constructor, so the repository is obtained
		// only when a use case is needed.
		return newInstance(dependencyProvider.get());
	}

	public static VersionCacheUseCaseFactory create(Provider<VersionRepository> dependencyProvider) {
		return new VersionCacheUseCaseFactory(dependencyProvider);
	}

	public static VersionCacheUseCase newInstance(VersionRepository repository) {
		return new VersionCacheUseCase(repository);
	}
}
