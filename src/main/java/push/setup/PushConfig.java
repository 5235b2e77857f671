/*
 * Holds the settings a push setup is built from. The options are required, and the event handler,
 * channel registry and view-model factory may each be null. All fields are final and set once by
 * the constructor, usually through PushConfigBuilder, and the getters only return them.
 */
package push.setup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.EventCallback;

import badge.BadgeColors;
import badge.BadgeSize;

import border.BorderStrokes;

import options.PushOptions;

import viewmodel.HeadlineViewModel;

public class PushConfig {

    @NonNull
    public final PushOptions options;
    @Nullable public final EventCallback handler;
    @Nullable public final BorderStrokes channelRegistry;

    @Nullable public final BadgeSize<HeadlineViewModel> factory;
    public final BadgeColors settings;

    public PushConfig(@NonNull PushOptions options, @Nullable EventCallback handler, @Nullable BorderStrokes channelRegistry, @Nullable BadgeSize<HeadlineViewModel> factory, @NonNull BadgeColors settings) {
        this.options = options;
        this.handler = handler;
        this.channelRegistry = channelRegistry;
        this.factory = factory;
        this.settings = settings;
    }

    @NonNull public BadgeColors getSettings() {
        return settings;
    }

    @Nullable public BorderStrokes getChannelRegistry() {
        return channelRegistry;
    }

    @Nullable public EventCallback getHandler() {
        return handler;
    }

    @NonNull public PushOptions getOptions() {
        return options;
    }

    @Nullable public BadgeSize<HeadlineViewModel> getFactory() {
        return factory;
    }
}
