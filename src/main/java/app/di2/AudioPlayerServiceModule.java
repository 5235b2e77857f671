package app.di2;

import dagger.Module;

/**
 * What the audio player service is injected with beyond the app's component: nothing yet; its
 * player view model is the app's one (AudioModule), which PlayerAudioManager drives too.
 */
@Module
public final class AudioPlayerServiceModule {
}
