/*
 * Mutable builder for PushConfig. Options and the initializer are fixed at construction, and the
 * setters fill the other fields and return the builder for chaining. build does not return the
 * config; it hands it with a Context to the ConfigInitializer. Nothing is validated, so any field
 * never set goes in as null.
 */
package push.setup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.EventCallback;

import badge.BadgeColors;
import badge.BadgeSize;

import border.BorderStrokes;

import options.PushOptions;

import viewmodel.HeadlineViewModel;

@SuppressWarnings("WeakerAccess")
public class PushConfigBuilder {

    public final PushOptions options;
    public final PushConfigBuilder.ConfigInitializer initializer;
    public EventCallback handler;
    public BorderStrokes channelRegistry;

    public BadgeSize<HeadlineViewModel> factory;
    public BadgeColors settings;

    public PushConfigBuilder(@NonNull PushOptions options, @NonNull PushConfigBuilder.ConfigInitializer initializer) {
        this.options = options;
        this.initializer = initializer;
    }

    public  void build(Context context) {
        // Call setSettings before build, otherwise null reaches a parameter marked @NonNull.
        PushConfig push = new PushConfig(options, handler, channelRegistry, factory,settings);
        initializer.initialize(context, push);
    }

    public PushConfigBuilder setSettings(@NonNull BadgeColors settings) {
        this.settings = settings;
        return this;
    }

    public PushConfigBuilder setChannelRegistry(@NonNull BorderStrokes channelRegistry) {
        this.channelRegistry = channelRegistry;
        return this;
    }

    public PushConfigBuilder setHandler(@Nullable EventCallback handler) {
        this.handler = handler;
        return this;
    }

    public PushConfigBuilder setFactory(@Nullable BadgeSize<HeadlineViewModel> factory) {
        this.factory = factory;
        return this;
    }

    /**
     * Callback that receives the finished config, the only way code gets hold of what build
     * produced.
     */
    public interface ConfigInitializer {
        void initialize(Context context, PushConfig push);
    }
}
