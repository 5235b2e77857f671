/*
 * Assigns the given WidgetContentUseCase to the getWidgetContentsUseCase field of a
 * BaseSingleNewsWidget instance.
 */
package injection2;

import app.widget.WidgetContentUseCase;

public final class FieldInjector<T> {
  public static <T> void injectField(BaseSingleNewsWidget<T> instance,
      WidgetContentUseCase widgetContentsUseCase) {
    instance.getWidgetContentsUseCase = widgetContentsUseCase;
  }
}
