/*
 * Supplies WidgetDataRepository objects through Dagger's Factory interface. The factory keeps
 * three providers, and each get() pulls one ApiService, one TvNordeNorDataApiService and one
 * WidgetContentDao from them. It then passes the three to newInstance, which calls the repository
 * constructor.
 */
package fr.telrobex.apps.info.data.widget;

import fr.telrobex.apps.info.data.api.ApiService;
import fr.telrobex.apps.info.data.api.TvNordeNorDataApiService;
import fr.telrobex.apps.info.data.widget.dao.WidgetContentDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WidgetDataRepository_Factory implements Factory<WidgetDataRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TvNordeNorDataApiService> tvNordeNorDataApiServiceProvider;

  private final Provider<WidgetContentDao> widgetContentDaoProvider;

  public WidgetDataRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<TvNordeNorDataApiService> tvNordeNorDataApiServiceProvider,
      Provider<WidgetContentDao> widgetContentDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tvNordeNorDataApiServiceProvider = tvNordeNorDataApiServiceProvider;
    this.widgetContentDaoProvider = widgetContentDaoProvider;
  }

  @Override
  public WidgetDataRepository get() {
    // The providers are read again on every call, so each get() builds a new repository. Whether
    // the three dependencies are shared between calls depends only on the providers passed in.
    return newInstance(apiServiceProvider.get(), tvNordeNorDataApiServiceProvider.get(), widgetContentDaoProvider.get());
  }

  /**
   * create only stores the providers and resolves nothing. newInstance lets a caller that already
   * holds the three objects build a repository without going through providers.
   */
  public static WidgetDataRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<TvNordeNorDataApiService> tvNordeNorDataApiServiceProvider,
      Provider<WidgetContentDao> widgetContentDaoProvider) {
    return new WidgetDataRepository_Factory(apiServiceProvider, tvNordeNorDataApiServiceProvider, widgetContentDaoProvider);
  }

  public static WidgetDataRepository newInstance(ApiService apiService,
      TvNordeNorDataApiService tvNordeNorDataApiService, WidgetContentDao widgetContentDao) {
    return new WidgetDataRepository(apiService, tvNordeNorDataApiService, widgetContentDao);
  }
}
