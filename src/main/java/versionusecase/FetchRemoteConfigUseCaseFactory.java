/*
 * Builds FetchRemoteConfigUseCase objects for Dagger from a FirebaseRemoteConfigRepository
 * provider and an ErrorMapper provider. get() asks each provider once per call and hands both
 * results to newInstance, which forwards them to the use case constructor unchanged.
 */
package versionusecase;

import dagger.internal.Factory;
import usecase2.ErrorMapper;
import javax.inject.Provider;
import app.data.repository.FirebaseRemoteConfigRepository;

public final class FetchRemoteConfigUseCaseFactory implements Factory<FetchRemoteConfigUseCase> {
	/**
	 * Unlike the version factories, this factory's repository is the remote config repository
	 * rather than VersionRepository.
	 */
	public final Provider<FirebaseRemoteConfigRepository> repositoryProvider;

	public final Provider<ErrorMapper> errorMapperProvider;

	public FetchRemoteConfigUseCaseFactory(Provider<FirebaseRemoteConfigRepository> repositoryProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		this.repositoryProvider = repositoryProvider;
		this.errorMapperProvider = errorMapperProvider;
	}

	@Override
	public FetchRemoteConfigUseCase get() {
		// Two calls produce two use cases; whether they share the repository or the mapper depends
		// on the providers.
		return newInstance(repositoryProvider.get(), errorMapperProvider.get());
	}

	public static FetchRemoteConfigUseCaseFactory create(Provider<FirebaseRemoteConfigRepository> repositoryProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		return new FetchRemoteConfigUseCaseFactory(repositoryProvider, errorMapperProvider);
	}

	/**
	 * Argument order matters: the remote config repository comes first, then ErrorMapper, matching the
	 * constructor.
	 */
	public static FetchRemoteConfigUseCase newInstance(FirebaseRemoteConfigRepository repository,
			ErrorMapper errorMapper) {
		return new FetchRemoteConfigUseCase(repository, errorMapper);
	}
}
