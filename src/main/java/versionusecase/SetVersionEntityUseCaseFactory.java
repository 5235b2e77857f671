/*
 * Builds SetVersionEntityUseCase objects for Dagger from a VersionRepository provider and an
 * ErrorMapper provider, fetching both on each get() call and passing them to newInstance.
 */
package versionusecase;

import dagger.internal.Factory;
import usecase2.ErrorMapper;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class SetVersionEntityUseCaseFactory implements Factory<SetVersionEntityUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public final Provider<ErrorMapper> errorMapperProvider;

	public SetVersionEntityUseCaseFactory(Provider<VersionRepository> dependencyProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		this.dependencyProvider = dependencyProvider;
		this.errorMapperProvider = errorMapperProvider;
	}

	@Override
	public SetVersionEntityUseCase get() {
		// Repository first, then error mapper: the order that newInstance and the use case
		// constructor both expect.
		return newInstance(dependencyProvider.get(), errorMapperProvider.get());
	}

	public static SetVersionEntityUseCaseFactory create(Provider<VersionRepository> dependencyProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		// Only stores the two providers; neither is called until get().
		return new SetVersionEntityUseCaseFactory(dependencyProvider, errorMapperProvider);
	}

	public static SetVersionEntityUseCase newInstance(VersionRepository repository,
			ErrorMapper errorMapper) {
		return new SetVersionEntityUseCase(repository, errorMapper);
	}
}
