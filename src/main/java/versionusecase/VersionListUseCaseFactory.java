/*
 * Builds VersionListUseCase objects for Dagger by passing a VersionRepository from the stored
 * provider to the use case constructor.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class VersionListUseCaseFactory implements Factory<VersionListUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public VersionListUseCaseFactory(Provider<VersionRepository> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public VersionListUseCase get() {
		return newInstance(dependencyProvider.get());
	}

	public static VersionListUseCaseFactory create(Provider<VersionRepository> dependencyProvider) {
		return new VersionListUseCaseFactory(dependencyProvider);
	}

	/**
	 * Static path for building the use case when a repository is already at hand, bypassing the
	 * provider.
	 */
	public static VersionListUseCase newInstance(VersionRepository repository) {
		return new VersionListUseCase(repository);
	}
}
