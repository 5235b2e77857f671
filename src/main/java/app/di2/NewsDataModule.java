/*
 * Builds the news data graph from the bottom up: a singleton database and network stack (HTTP
 * client, API service and back-end Retrofit), DAO and service lookups over them, repositories that
 * bind concrete classes to the interfaces that consumers ask for, and use cases on top. Each call
 * creates a new Kotlin module object and uses it only as a factory, so no module state carries
 * from one call to the next. Only the four @Singleton providers keep one instance per component.
 * Everything else is rebuilt on each injection and reaches the singletons through its parameters.
 */
package app.di2;

import app.alerts.BreakingNewsUseCase;
import app.alerts.LiveAlertUseCase;
import app.alerts.MarketingAlertUseCase;
import app.content.ContentRepository;
import app.content2.GetContentDetailUseCase;
import app.data.local.BookmarkDao;
import app.data.local.HistoryDao;
import app.data.local.ReadContentDao;
import app.data.repository.HeadlineV2DataRepository;
import app.data.repository.RadioV2Repository;
import app.data.repository.TvV2DataRepository;
import app.news.NewsAlertSource;
import app.news.pushalert.NewsDataRepository;
import app.prefs2.PreferenceStore;
import app.radio.usecase.GetRadioContentUseCase;
import app.radio.usecase.GetRadioShowContentUseCase;
import app.repository.home.HeadlineV2Repository;
import app.repository.tv.TvRepository;
import bookmark.BookmarkDataRepository;
import bookmark.SetBookmarkUseCase;
import com.google.gson.Gson;
import content.ContentDataSource;
import dagger.Module;
import dagger.Provides;
import data.api.ApiRequestManager;
import data.notifications.NotificationsDataRepository;
import fr.telrobex.apps.info.data.api.ApiService;
import fr.telrobex.apps.info.data.content.ContentDataRepository;
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository;
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import fr.telrobex.apps.info.presentation.internal.Application;
import history4.HistoryRepository;
import javax.inject.Named;
import javax.inject.Singleton;
import meteo.MeteoDataRepository;
import notifications2.NotificationsService;
import notifications3.NotificationsPageLoader;
import okhttp3.OkHttpClient;
import repository.BookmarkRepository;
import retrofit2.Retrofit;
import tvcontent.GetTvContentUseCase;
import tvcontent.GetTvProgramContentUseCase;
import usecases.home.GetHeadlineTaxonomyContentUseCase;
import usecases.home.GetHomeContentUseCase;

/**
 * The news data for the app's component: FTVIDatabase and its DAOs (DataModule), the news API and
 * the back and front Retrofit services (NetworkModule, RetrofitModule, RemoteServiceModule), the
 * repositories over them and the content use cases (RepositoryModule). Those modules are Kotlin,
 * which Dagger's processor does not read, so this module hands their objects to the graph.
 */
@Module
public final class NewsDataModule {

    /**
     * Scoped, so the whole app opens one database. The DAO providers below are unscoped, but each
     * one reads from this single instance.
     */
    @Provides
    @Singleton
    static FTVIDatabase database(Application application) {
        return new DataModule().provideDatabase(application);
    }

    @Provides
    static BookmarkDao bookmarkDao(FTVIDatabase db) {
        return new DataModule().provideBookmarkDao(db);
    }

    @Provides
    static HistoryDao historyDao(FTVIDatabase db) {
        return new DataModule().provideHistoryDao(db);
    }

    @Provides
    static ReadContentDao readContentDao(FTVIDatabase db) {
        return new DataModule().provideReadContentDao(db);
    }

    /**
     * Unscoped: each repository or use case that needs preferences gets its own PreferenceStore
     * over the application context.
     */
    @Provides
    static PreferenceStore preferenceStore(Application application) {
        return new PreferenceStore(application);
    }

    /**
     * One client per component, which backRetrofit receives through its parameter instead of
     * building its own.
     */
    @Provides
    @Singleton
    static OkHttpClient okHttpClient() {
        return new NetworkModule().provideOkHttpClient();
    }

    /**
     * Takes no graph parameters, because NetworkModule builds it on its own. The content,
     * notification, alert and weather repositories below all share this one instance.
     */
    @Provides
    @Singleton
    static ApiService apiService() {
        return new NetworkModule().provideApiService();
    }

    /**
     * Unscoped, and its Gson comes from a new NetworkModule each time instead of from the graph,
     * so each repository that asks for it gets its own manager.
     */
    @Provides
    static ApiRequestManager apiRequestManager() {
        return new RetrofitModule().apiRequestManager(new NetworkModule().provideGson());
    }

    @Provides
    @Singleton
    @Named(RetrofitModule.BACK_RETROFIT)
    static Retrofit backRetrofit(OkHttpClient client) {
        return new RetrofitModule().backRetrofit(client);
    }

    /**
     * Consumers must ask for the interface type. Dagger sees only the declared return type, so
     * BookmarkDataRepository itself cannot be injected from here.
     */
    @Provides
    static BookmarkRepository bookmarkRepository(BookmarkDao bookmarks, ReadContentDao read, HistoryDao history) {
        return new BookmarkDataRepository(bookmarks, read, history);
    }

    @Provides
    static HistoryRepository historyRepository(HistoryDao history, BookmarkDao bookmarks, PreferenceStore prefs) {
        return new HistoryDataRepository(history, bookmarks, prefs);
    }

    /**
     * RemoteServiceModule turns the shared back Retrofit into the home service on each call, so
     * each repository gets a service object of its own, all backed by one Retrofit.
     */
    @Provides
    static HeadlineV2Repository headlineRepository(ApiRequestManager requests, @Named(RetrofitModule.BACK_RETROFIT) Retrofit back) {
        return new HeadlineV2DataRepository(requests, new RemoteServiceModule().homeService(back));
    }

    @Provides
    static RadioV2Repository radioRepository(ApiRequestManager requests, @Named(RetrofitModule.BACK_RETROFIT) Retrofit back) {
        return new RadioV2Repository(requests, new RemoteServiceModule().radioService(back));
    }

    @Provides
    static TvRepository tvRepository(ApiRequestManager requests, @Named(RetrofitModule.BACK_RETROFIT) Retrofit back) {
        return new TvV2DataRepository(requests, new RemoteServiceModule().tvService(back));
    }

    @Provides
    static ContentRepository contentRepository(ApiService api, BookmarkDao bookmarks, ReadContentDao read) {
        return new ContentDataRepository(api, bookmarks, read);
    }

    @Provides
    static NotificationsService notificationsService(ApiService api, BookmarkDao bookmarks, ReadContentDao read, PreferenceStore prefs) {
        return new NotificationsDataRepository(api, bookmarks, read, prefs);
    }

    @Provides
    static NewsAlertSource newsAlertSource(ApiService api) {
        return new NewsDataRepository(api);
    }

    /**
     * This is the only ContentDataSource binding, so any request for that type gets the weather
     * repository. Adding another unqualified provider of the type would be a duplicate-binding
     * error.
     */
    @Provides
    static ContentDataSource weatherSource(ApiService api, PreferenceStore prefs) {
        return new MeteoDataRepository(api, prefs);
    }

    /**
     * Requesting this use case builds a chain: a new HeadlineV2DataRepository with its own home
     * service, a BookmarkDataRepository over three DAOs, and a HistoryDataRepository with a new
     * PreferenceStore. Only the database, client, API service and Retrofit behind them are shared.
     */
    @Provides
    static GetHomeContentUseCase getHomeContentUseCase(HeadlineV2Repository headline, BookmarkRepository bookmarks, HistoryRepository history) {
        return new RepositoryModule().provideHomeContentUseCase(headline, bookmarks, history);
    }

    @Provides
    static GetHeadlineTaxonomyContentUseCase getHeadlineTaxonomyContentUseCase(HeadlineV2Repository headline, BookmarkRepository bookmarks, HistoryRepository history) {
        return new RepositoryModule().provideHeadlineTaxonomyContentUseCase(headline, bookmarks, history);
    }

    @Provides
    static GetRadioContentUseCase getRadioContentUseCase(RadioV2Repository radio, BookmarkRepository bookmarks, HistoryRepository history) {
        return new RepositoryModule().provideRadioContentUseCase(radio, bookmarks, history);
    }

    @Provides
    static GetRadioShowContentUseCase getRadioShowContentUseCase(RadioV2Repository radio, BookmarkRepository bookmarks, HistoryRepository history) {
        return new RepositoryModule().provideRadioShowContentUseCase(radio, bookmarks, history);
    }

    @Provides
    static GetTvContentUseCase getTvContentUseCase(TvRepository tv, BookmarkRepository bookmarks, HistoryRepository history) {
        return new RepositoryModule().provideTvContentUseCase(tv, bookmarks, history);
    }

    @Provides
    static GetTvProgramContentUseCase getTvProgramContentUseCase(TvRepository tv, BookmarkRepository bookmarks, HistoryRepository history) {
        return new RepositoryModule().provideTvProgramContentUseCase(tv, bookmarks, history);
    }

    @Provides
    static SetBookmarkUseCase setBookmarkUseCase(BookmarkRepository bookmarks) {
        return new SetBookmarkUseCase(bookmarks);
    }

    @Provides
    static GetContentDetailUseCase getContentDetailUseCase(ContentRepository contents) {
        return new GetContentDetailUseCase(contents);
    }

    @Provides
    static NotificationsPageLoader notificationsPageLoader(NotificationsService notifications) {
        return new NotificationsPageLoader(notifications);
    }

    /**
     * Each of the three alert use cases gets its own NewsDataRepository, since that binding is
     * unscoped, but all of them reach the one ApiService.
     */
    @Provides
    static BreakingNewsUseCase breakingNewsUseCase(NewsAlertSource alerts) {
        return new BreakingNewsUseCase(alerts);
    }

    @Provides
    static LiveAlertUseCase liveAlertUseCase(NewsAlertSource alerts) {
        return new LiveAlertUseCase(alerts);
    }

    @Provides
    static MarketingAlertUseCase marketingAlertUseCase(NewsAlertSource alerts) {
        return new MarketingAlertUseCase(alerts);
    }
}
