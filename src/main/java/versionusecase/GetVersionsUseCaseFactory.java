/*
 * Builds GetVersionsUseCase objects for Dagger, taking a VersionRepository from the stored
 * provider each time get() runs.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class GetVersionsUseCaseFactory implements Factory<GetVersionsUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public GetVersionsUseCaseFactory(Provider<VersionRepository> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public GetVersionsUseCase get() {
		// Delegates to newInstance, so direct and provider-based construction build the use case
		// the same way.
		return newInstance(dependencyProvider.get());
	}

	public static GetVersionsUseCaseFactory create(Provider<VersionRepository> dependencyProvider) {
		return new GetVersionsUseCaseFactory(dependencyProvider);
	}

	public static GetVersionsUseCase newInstance(VersionRepository repository) {
		return new GetVersionsUseCase(repository);
	}
}
