/*
 * Builds RefreshVersionUseCase objects for Dagger from a VersionRepository provider; the
 * repository is requested anew on every get() call.
 */
package versionusecase;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.version.VersionRepository;

public final class RefreshVersionUseCaseFactory implements Factory<RefreshVersionUseCase> {
	public final Provider<VersionRepository> dependencyProvider;

	public RefreshVersionUseCaseFactory(Provider<VersionRepository> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public RefreshVersionUseCase get() {
		return newInstance(dependencyProvider.get());
	}

	public static RefreshVersionUseCaseFactory create(Provider<VersionRepository> dependencyProvider) {
		// Has the same single parameter as the constructor; the provider is stored, not called.
		return new RefreshVersionUseCaseFactory(dependencyProvider);
	}

	public static RefreshVersionUseCase newInstance(VersionRepository repository) {
		return new RefreshVersionUseCase(repository);
	}
}
