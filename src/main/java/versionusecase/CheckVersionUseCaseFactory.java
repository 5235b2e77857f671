/*
 * Builds CheckVersionUseCase objects for Dagger from a VersionRepository provider; get() fetches a
 * repository and hands it to newInstance.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class CheckVersionUseCaseFactory implements Factory<CheckVersionUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public CheckVersionUseCaseFactory(Provider<VersionRepository> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public CheckVersionUseCase get() {
		return newInstance(dependencyProvider.get());
	}

	/**
	 * Stores the provider without calling it, so building the factory costs nothing and the
	 * repository is fetched only on get().
	 */
	public static CheckVersionUseCaseFactory create(Provider<VersionRepository> dependencyProvider) {
		return new CheckVersionUseCaseFactory(dependencyProvider);
	}

	public static CheckVersionUseCase newInstance(VersionRepository repository) {
		return new CheckVersionUseCase(repository);
	}
}
