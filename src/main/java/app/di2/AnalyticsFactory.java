/*
 * Supplies the DebugLogger binding by calling AppModule.provideDebugLogger on each get(), which
 * needs no other dependency; a null from the module becomes a NullPointerException.
 */
package app.di2;

import app.ui.extensions.DebugLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<DebugLogger> {
  public final AppModule module;

  public AnalyticsFactory(AppModule module) {
    this.module = module;
  }

  public static AnalyticsFactory create(AppModule module) {
    return new AnalyticsFactory(module);
  }

  public static DebugLogger proxyProvide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugLogger());
  }

  @Override
  public DebugLogger get() {
    return proxyProvide(module);
  }
}
