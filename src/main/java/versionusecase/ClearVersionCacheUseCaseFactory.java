/*
 * Builds ClearVersionCacheUseCase objects for Dagger by taking a VersionRepository from the stored
 * provider and passing it to the use case constructor.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class ClearVersionCacheUseCaseFactory implements Factory<ClearVersionCacheUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public ClearVersionCacheUseCaseFactory(Provider<VersionRepository> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public ClearVersionCacheUseCase get() {
		// Each call asks the provider again and returns a new use case, so this factory never
		// hands out one shared instance.
		return newInstance(dependencyProvider.get());
	}

	public static ClearVersionCacheUseCaseFactory create(Provider<VersionRepository> dependencyProvider) {
		return new ClearVersionCacheUseCaseFactory(dependencyProvider);
	}

	public static ClearVersionCacheUseCase newInstance(VersionRepository repository) {
		return new ClearVersionCacheUseCase(repository);
	}
}
