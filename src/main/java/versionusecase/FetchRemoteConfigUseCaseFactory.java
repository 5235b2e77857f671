package versionusecase;

import dagger.internal.Factory;
import usecase2.ErrorMapper;
import javax.inject.Provider;
import app.playback2.PlaybackState;

/**
 * Dagger factory for FetchRemoteConfigUseCase. Both providers are resolved on every get, so each
 * call yields a new use case.
 */
public final class FetchRemoteConfigUseCaseFactory implements Factory<FetchRemoteConfigUseCase> {
	public final Provider<PlaybackState> playbackStateProvider;

	public final Provider<ErrorMapper> errorMapperProvider;

	public FetchRemoteConfigUseCaseFactory(Provider<PlaybackState> playbackStateProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		this.playbackStateProvider = playbackStateProvider;
		this.errorMapperProvider = errorMapperProvider;
	}

	@Override
	public FetchRemoteConfigUseCase get() {
		return newInstance(playbackStateProvider.get(), errorMapperProvider.get());
	}

	public static FetchRemoteConfigUseCaseFactory create(Provider<PlaybackState> playbackStateProvider,
			Provider<ErrorMapper> errorMapperProvider) {
		return new FetchRemoteConfigUseCaseFactory(playbackStateProvider, errorMapperProvider);
	}

	/**
	 * Argument order matters: PlaybackState comes first, then ErrorMapper, matching the
	 * constructor.
	 */
	public static FetchRemoteConfigUseCase newInstance(PlaybackState playbackState,
			ErrorMapper errorMapper) {
		return new FetchRemoteConfigUseCase(playbackState, errorMapper);
	}
}
