/*
 * Builds CampaignUseCase objects for Dagger from a PlaybackState provider and reads the provider
 * afresh on each get() call.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.playback2.PlaybackState;

public final class CampaignUseCaseFactory implements Factory<CampaignUseCase> {
	public final Provider<PlaybackState> dependencyProvider;

	public CampaignUseCaseFactory(Provider<PlaybackState> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public CampaignUseCase get() {
		return newInstance(dependencyProvider.get());
	}

	public static CampaignUseCaseFactory create(Provider<PlaybackState> dependencyProvider) {
		return new CampaignUseCaseFactory(dependencyProvider);
	}

	/**
	 * Direct constructor call with no checks; callers with a PlaybackState in hand can skip the
	 * provider.
	 */
	public static CampaignUseCase newInstance(PlaybackState playbackState) {
		return new CampaignUseCase(playbackState);
	}
}
