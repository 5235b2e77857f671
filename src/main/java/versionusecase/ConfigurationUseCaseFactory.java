/*
 * Builds ConfigurationUseCase objects for Dagger from two providers, a VersionRepository and an
 * ErrorMapper. get() reads both providers on each call and passes the results to newInstance in
 * that order.
 */
package versionusecase;

import dagger.internal.Factory;
import usecase2.ErrorMapper;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class ConfigurationUseCaseFactory implements Factory<ConfigurationUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public final Provider<ErrorMapper> errorMapperProvider;

	public ConfigurationUseCaseFactory(Provider<VersionRepository> dependencyProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		this.dependencyProvider = dependencyProvider;
		this.errorMapperProvider = errorMapperProvider;
	}

	@Override
	public ConfigurationUseCase get() {
		// The repository is fetched before the error mapper, since Java evaluates arguments left
		// to right.
		return newInstance(dependencyProvider.get(), errorMapperProvider.get());
	}

	public static ConfigurationUseCaseFactory create(Provider<VersionRepository> dependencyProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		return new ConfigurationUseCaseFactory(dependencyProvider, errorMapperProvider);
	}

	/**
	 * Argument order mirrors the constructor: repository first, then error mapper.
	 */
	public static ConfigurationUseCase newInstance(VersionRepository repository,
			ErrorMapper errorMapper) {
		return new ConfigurationUseCase(repository, errorMapper);
	}
}
