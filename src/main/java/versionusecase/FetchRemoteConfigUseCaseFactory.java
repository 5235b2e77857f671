package versionusecase;

import dagger.internal.Factory;
import usecase2.ErrorMapper;
import javax.inject.Provider;
import app.data.repository.FirebaseRemoteConfigRepository;

/**
 * Dagger factory for FetchRemoteConfigUseCase. Both providers are resolved on every get, so each
 * call yields a new use case.
 */
public final class FetchRemoteConfigUseCaseFactory implements Factory<FetchRemoteConfigUseCase> {
	public final Provider<FirebaseRemoteConfigRepository> playbackStateProvider;

	public final Provider<ErrorMapper> errorMapperProvider;

	public FetchRemoteConfigUseCaseFactory(Provider<FirebaseRemoteConfigRepository> playbackStateProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		this.playbackStateProvider = playbackStateProvider;
		this.errorMapperProvider = errorMapperProvider;
	}

	@Override
	public FetchRemoteConfigUseCase get() {
		return newInstance(playbackStateProvider.get(), errorMapperProvider.get());
	}

	public static FetchRemoteConfigUseCaseFactory create(Provider<FirebaseRemoteConfigRepository> playbackStateProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		return new FetchRemoteConfigUseCaseFactory(playbackStateProvider, errorMapperProvider);
	}

	/**
	 * Argument order matters: the remote config repository comes first, then ErrorMapper, matching the
	 * constructor.
	 */
	public static FetchRemoteConfigUseCase newInstance(FirebaseRemoteConfigRepository playbackState,
			ErrorMapper errorMapper) {
		return new FetchRemoteConfigUseCase(playbackState, errorMapper);
	}
}
