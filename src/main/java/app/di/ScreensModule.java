/*
 * Contributes one map entry per screen under @ViewModelKey, plus the repositories, data sources
 * and trackers those entries draw on. Each view-model method assembles its own use cases by hand,
 * wrapping injected repositories, DAOs and the PlayerAudioManager in small use-case, proxy or
 * action objects, so only the top-level dependencies come from Dagger. Most providers are
 * unscoped, so Dagger builds a new object for every request; only the remote config, the front
 * Retrofit and the metrics repository carry @Singleton and are shared across the component.
 * Several providers call methods of other module classes on freshly created module instances
 * rather than injecting the result, which leaves those objects outside Dagger's scoping.
 */
package app.di;

import app.avatar.ServiceFactory;
import app.avatar.repository.AvatarDataRepository;
import app.startup.StartupViewModel;
import app.version.VersionDataRepository;
import domain.executor.ThreadExecutor;
import domain.executor.PostExecutionThread;
import velviren.SendMediaMetricUseCase;
import versionusecase.ConfigurationUseCase;
import versionusecase.FetchRemoteConfigUseCase;
import versionusecase.SetVersionEntityUseCase;
import analytics.AnalyticsTracker;
import android.content.Context;
import androidx.lifecycle.ViewModel;
import app.analytics.ContextBoundFactory;
import app.comments.CommentsSource;
import app.comments2.CommentDataRepository;
import app.content.ContentRepository;
import app.content2.GetContentDetailUseCase;
import app.content2.MarkContentAsReadUseCase;
import app.content2.RemoveMarkAsReadContentUseCase;
import app.core.AppConfig;
import app.data.local.BookmarkDao;
import app.data.local.HistoryDao;
import app.data.local.ReadContentDao;
import app.data.repository.FirebaseRemoteConfigRepository;
import app.data.repository.FirebaseRemoteConfigRepositoryImp;
import app.data.repository.LivePostMessageDataRepository;
import app.di2.DataModule;
import app.di2.NetworkModule;
import app.di2.RemoteServiceModule;
import app.di2.RetrofitModule;
import app.domain.BatchSendingReactionsUseCase;
import app.domain.GetChannelIdUseCase;
import app.domain.GetLiveMessagesStreamUseCase;
import app.domain.GetLiveMessagesUseCase;
import app.domain.LivePostMessageRepository;
import app.domain.SearchQueryLiveUseCase;
import app.domain.SendCommentUseCase;
import app.domain.SendReactionUseCase;
import app.domain.UploadMediaUseCase;
import app.elections.LegislativeRepository;
import app.history.GetMyProgramsUseCase;
import app.history.ProgramTimestampUpdater;
import app.legislative.LegislativeDataRepository;
import app.licenses.LicensesLoader;
import app.livecomment.SendCommentViewModel;
import app.notification2.NotificationGroupCanceller;
import app.notifications.GetNotificationTagStatusUseCase;
import app.notifications.GetNotificationsSportTopicsUseCase;
import app.notifications.GetNotificationsTopicsUseCase;
import app.notifications.SetNotificationTagStatusUseCase;
import app.notifications.SetNotificationTopicStatusUseCase;
import app.notifications2.NotificationsViewModel;
import app.player.control.AudioStateFlowProxy;
import app.player.control.IsPlayingCheck;
import app.player.control.MediaPlayableCheck;
import app.player.control.PlayAudioMediaUseCase;
import app.player.control.PlayerCloseAction;
import app.player.control.PlayerNextAction;
import app.player.control.PlayerRewindAction;
import app.player.control.PlayerStateFlowProxy;
import app.player.control.SeekAudioAction;
import app.prefs2.PreferenceStore;
import app.radio.PlayerAudioManager;
import app.radio.usecase.GetRadioContentUseCase;
import app.radio.usecase.GetRadioShowContentUseCase;
import app.radio.usecase.ShouldShowRadioV2UseCase;
import app.search.SuggestionDataSource;
import app.search2.SearchContentRepository;
import app.settings.NotificationsSettingsRepository;
import app.settings.PlaybackPrefsViewModel;
import app.settings2.ConfidentialitySettingsViewModel;
import app.theme.ThemeModeReader;
import app.theme.ThemeModeSetter;
import app.theme2.ThemeModeManager;
import app.transparency.ShouldShowInfoTransparencyUseCase;
import app.ui.clicks.ShouldShowTvV2UseCase;
import app.ui.extensions.SingleEventSender;
import app.usecase.TrackMediaUseCase;
import app.viewmodel.ViewModelKey;
import tv2.TvViewModel;
import tvcontents.GetJtContentsUseCase;
import tvcontents.GetMagazineContentsUseCase;
import app.contents.MediaContentsViewModel;
import app.content3.LoadContentUseCase;
import app.factory.component.MeteoViewModel;
import app.media3.MediaRepository;
import app.meteo.MeteoCityListLoader;
import app.meteo.MeteoCitySearcher;
import app.meteo.MeteoCityUpdater;
import app.meteo.MeteoForecastFetcher;
import app.meteo.MeteoForecastLoader;
import app.pushalert.NewsAlertViewModel;
import app.alerts.BreakingNewsUseCase;
import app.alerts.LiveAlertUseCase;
import app.alerts.MarketingAlertUseCase;
import content.ContentDataSource;
import app.myspace.programs.MyProgramsViewModel;
import app.player.control.PlayerEventFlowProxy;
import app.program.GetProgramsUseCase;
import app.programs.ui.ProgramViewModel;
import app.radio2.RadioViewModel;
import app.debug.DebugViewModelProvider;
import debug.DebugViewModel;
import history.GetHistoryContentByIdUseCase;
import history2.HistoryViewModel;
import radio.RadioContentUseCase;
import radio3.RadioDataRepository;
import repository.ProgramRepository;
import app.widget.WidgetContentByIdUseCase;
import appupdate.EnablePushNotifFeatureUseCase;
import appupdate.HeadlineViewModelUseCase;
import appupdate.RefreshInAppUpdateCoolDownUseCase;
import appupdate.ShouldLaunchInAppUpdateUseCase;
import bookmark.GetBookmarksUseCase;
import bookmark.RemoveBookmarkUseCase;
import bookmark.SetBookmarkUseCase;
import bookmarks.BookmarkViewModel;
import com.adjust.sdk.AdjustInstance;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import comment.CommentsUseCase;
import comment.GetCommentsCountUseCase;
import comment2.CommentViewModel;
import consent.ConsentManager;
import consent.usecase.ConsentStateFlow;
import consent.usecase.GetOptOutStatusUseCase;
import consent.usecase.SetPrivacyModeUseCase;
import contentdetail3.ContentDetailViewModel;
import jw.ContentVideoViewModel;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import data.api.ApiRequestManager;
import data.program.ProgramDataRepository;
import detail.AnalyticsSink;
import detail.ContentDetailUpdater;
import factories.LegislativeViewModel;
import factories.ProviderFactory;
import fr.telrobex.apps.info.data.api.ApiService;
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository;
import fr.telrobex.apps.info.data.internal.database.FTVIDatabase;
import fr.telrobex.apps.info.data.widget.WidgetDataRepository;
import headline.HeadlineViewModel;
import history.GetHistoryContentUseCase;
import history.SetBookmarkHistoryUseCase;
import history.SetHistoryContentUseCase;
import history4.HistoryRepository;
import homepage.DefaultHomePageSettingsViewModel;
import javax.inject.Named;
import javax.inject.Singleton;
import legislative.LegislativeTownFetcher;
import license.LicenseInteractor;
import licenses.LicensesSettingsViewModel;
import live.main.LiveV2ViewModel;
import metrics.MetricsRepository;
import myspace.MySpaceViewModel;
import notifications2.NotificationsService;
import notifications3.NotificationsEnvelopeLoader;
import notifications3.NotificationsPageLoader;
import notifications3.NotificationsRefresher;
import okhttp3.OkHttpClient;
import presentation.main.MainViewModel;
import presentation.search.SearchViewModel;
import presentation.search.ViewModelProviderFactory;
import presentation.settings.notifications.NotificationsSettingViewModel;
import pushnotification.usecase.CheckPushNotifFeatureIsEnableUseCase;
import radio.player.AudioPlayerControllerViewModel;
import radio2.RadioV2ViewModel;
import repository.BookmarkRepository;
import repository.WidgetRepository;
import retrofit2.Retrofit;
import searchusecase.AddSearchHistoryEntryUseCase;
import searchusecase.GetSearchHistoryUseCase;
import searchusecase.SearchContentsByKeywordUseCase;
import settings.SettingsViewModel;
import settings.consent.ConsentSettingsViewModel;
import theme.ThemeManager;
import themesettings.ThemeSettingsViewModel;
import tracking.TrackEventUseCase;
import tracking.TrackPageTemplateUseCase;
import tv.TvV2ViewModel;
import tvcontent.GetTvContentUseCase;
import tvcontent.GetTvProgramContentUseCase;
import usecase2.ErrorMapper;
import usecases.home.GetHeadlineTaxonomyContentUseCase;
import usecases.home.GetHomeContentUseCase;
import usecases.home.ShouldShowHomeFilterUseCase;
import velviren.ClearMediaMetricUseCase;
import velviren.MetricsTracker;

/**
 * The screens' view models, keyed for app.viewmodel.ViewModelFactory, with the repositories and
 * use cases they take that no other module provides.
 */
@Module
public final class ScreensModule {

    /**
     * Unscoped, so every request builds a new SearchContentRepository. It is exposed only as the
     * SuggestionDataSource interface that searchViewModel consumes.
     */
    @Provides
    static SuggestionDataSource suggestionDataSource(ApiService api, PreferenceStore prefs) {
        return new SearchContentRepository(api, prefs);
    }

    /**
     * CommentDataRepository is exposed as CommentsSource. commentViewModel and
     * contentDetailViewModel each receive their own instance, because nothing caches it.
     */
    @Provides
    static CommentsSource commentsSource(ApiService api) {
        return new CommentDataRepository(api);
    }

    /**
     * A new LegislativeDataRepository is made for each request; legislativeViewModel is its
     * consumer in this module.
     */
    @Provides
    static LegislativeRepository legislativeRepository(ApiService api) {
        return new LegislativeDataRepository(api);
    }

    /**
     * Each request yields a new ThemeModeManager over the preference store. In
     * themeSettingsViewModel the reader and the setter wrap the same manager, because that method
     * takes a single ThemeManager parameter.
     */
    @Provides
    static ThemeManager themeManager(PreferenceStore prefs) {
        return new ThemeModeManager(prefs);
    }

    @Provides
    @Singleton
    static FirebaseRemoteConfig remoteConfig() {
        return new DataModule().provideRemoteConfig();
    }

    /**
     * The repository is unscoped, so each consumer gets a new wrapper, but every wrapper holds the
     * same singleton config object.
     */
    @Provides
    static FirebaseRemoteConfigRepository remoteConfigRepository(FirebaseRemoteConfig remoteConfig) {
        return new FirebaseRemoteConfigRepositoryImp(remoteConfig);
    }

    /**
     * The notification DAO is not injected: it is obtained by calling DataModule's method with the
     * injected database, and a new DataModule is created on every call of this provider. The group
     * canceller and the singleton remote config are passed straight through.
     */
    @Provides
    static NotificationsSettingsRepository notificationsSettingsRepository(ApiService api, FTVIDatabase db,
            NotificationGroupCanceller notificationGroupCanceller, FirebaseRemoteConfig remoteConfig) {
        return new st.NotificationsSettingsDataRepository(api, new DataModule().provideNotificationDao(db),
                notificationGroupCanceller, remoteConfig);
    }

    @Provides
    @Singleton
    @Named(RetrofitModule.FRONT_RETROFIT)
    static Retrofit frontRetrofit(OkHttpClient client) {
        return new RetrofitModule().frontRetrofit(client);
    }

    /**
     * Builds the live service from the named front Retrofit, and the reaction DAO from the
     * database, on every call. Because the provider is unscoped, each view model that takes
     * LivePostMessageRepository gets its own repository and its own live service.
     */
    @Provides
    static LivePostMessageRepository livePostMessageRepository(ApiRequestManager requests,
            @Named(RetrofitModule.FRONT_RETROFIT) Retrofit front, FTVIDatabase db, AppConfig appConfig,
            FirebaseRemoteConfig remoteConfig, PreferenceStore prefs) {
        return new LivePostMessageDataRepository(requests, new RemoteServiceModule().liveService(front),
                new DataModule().provideReactionDao(db), appConfig, remoteConfig, prefs);
    }

    /**
     * Combines the injected ApiService with a second API service that NetworkModule creates
     * without any injected arguments, and with the widget content DAO taken from DataModule.
     */
    @Provides
    static WidgetRepository widgetRepository(ApiService api, FTVIDatabase db) {
        return new WidgetDataRepository(api, new NetworkModule().provideTvNordeNorDataApiService(),
                new DataModule().provideWidgetContentDao(db));
    }

    /**
     * One AnalyticsTracker serves as the MetricsRepository for the whole component. mainViewModel,
     * contentDetailViewModel and startupViewModel therefore all feed the same tracker.
     */
    @Provides
    @Singleton
    static MetricsRepository metricsRepository(Context context, ApiService api, PreferenceStore prefs,
            ConsentManager consenter, AdjustInstance adjust) {
        return new AnalyticsTracker(context, api, prefs, consenter, adjust);
    }

    /**
     * Unscoped, so every injection calls the factory again with the component's Context and
     * consent manager.
     */
    @Provides
    static AnalyticsSink analyticsSink(Context context, ConsentManager consenter) {
        return ContextBoundFactory.newInstance(context, consenter);
    }

    /**
     * Builds its own ProgramDataRepository from the same five arguments that programRepository
     * uses, so the updater does not share an instance with that binding.
     */
    @Provides
    static ProgramTimestampUpdater programTimestampUpdater(ApiService api, PreferenceStore prefs, BookmarkDao bookmarks,
            HistoryDao history, ReadContentDao read) {
        return new ProgramTimestampUpdater(new ProgramDataRepository(api, prefs, bookmarks, history, read));
    }

    /**
     * Wraps the injected tracking repository. Being unscoped, it gives each consumer a separate
     * use case.
     */
    @Provides
    static TrackMediaUseCase trackMediaUseCase(tracking.piano.PianoRepository pianoRepository) {
        return new TrackMediaUseCase(pianoRepository);
    }

    /**
     * The keyword-search, add-history and get-history use cases all wrap the one
     * SuggestionDataSource passed to this call. The stored object is whatever
     * ViewModelProviderFactory.newInstance returns, and lookups go by the map key, not by that
     * object's class.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SearchViewModel.class)
    static ViewModel searchViewModel(SuggestionDataSource suggestions, SetBookmarkUseCase setBookmarkUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return ViewModelProviderFactory.newInstance(new SearchContentsByKeywordUseCase(suggestions),
                setBookmarkUseCase, new AddSearchHistoryEntryUseCase(suggestions),
                new GetSearchHistoryUseCase(suggestions), trackPageTemplateUseCase);
    }

    /**
     * A new CommentsUseCase is made for each view model, over that call's comments source.
     */
    @Provides
    @IntoMap
    @ViewModelKey(CommentViewModel.class)
    static ViewModel commentViewModel(CommentsSource comments, TrackEventUseCase trackEventUseCase) {
        return new CommentViewModel(new CommentsUseCase(comments), trackEventUseCase);
    }

    /**
     * The entry under LegislativeViewModel is whatever ProviderFactory.newInstance builds around
     * the town fetcher. Dagger checks only that the result is a ViewModel, so the key and the
     * built class are kept in step by hand.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LegislativeViewModel.class)
    static ViewModel legislativeViewModel(LegislativeRepository repository) {
        return ProviderFactory.newInstance(new LegislativeTownFetcher(repository));
    }

    /**
     * Needs only the page-template tracker, as does the confidentiality entry below.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SettingsViewModel.class)
    static ViewModel settingsViewModel(TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new SettingsViewModel(trackPageTemplateUseCase);
    }

    @Provides
    @IntoMap
    @ViewModelKey(ConfidentialitySettingsViewModel.class)
    static ViewModel confidentialitySettingsViewModel(TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new ConfidentialitySettingsViewModel(trackPageTemplateUseCase);
    }

    /**
     * License data is loaded through a LicensesLoader given the component's Context. The theme
     * reader wraps a ThemeManager created for this view model alone.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LicensesSettingsViewModel.class)
    static ViewModel licensesSettingsViewModel(ThemeManager themeManager, Context context) {
        return new LicensesSettingsViewModel(new ThemeModeReader(themeManager),
                new LicenseInteractor(new LicensesLoader(context)));
    }

    @Provides
    @IntoMap
    @ViewModelKey(ThemeSettingsViewModel.class)
    static ViewModel themeSettingsViewModel(ThemeManager themeManager) {
        return new ThemeSettingsViewModel(new ThemeModeReader(themeManager), new ThemeModeSetter(themeManager));
    }

    /**
     * All four dependencies come from the graph and are passed in the constructor's order, with no
     * wrapping.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ConsentSettingsViewModel.class)
    static ViewModel consentSettingsViewModel(GetOptOutStatusUseCase getOptOutStatusUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase, SetPrivacyModeUseCase setPrivacyModeUseCase,
            ConsentManager consenter) {
        return new ConsentSettingsViewModel(getOptOutStatusUseCase, trackPageTemplateUseCase,
                setPrivacyModeUseCase, consenter);
    }

    @Provides
    @IntoMap
    @ViewModelKey(PlaybackPrefsViewModel.class)
    static ViewModel playbackPrefsViewModel(PreferenceStore prefs) {
        return new PlaybackPrefsViewModel(prefs);
    }

    @Provides
    @IntoMap
    @ViewModelKey(DefaultHomePageSettingsViewModel.class)
    static ViewModel defaultHomePageSettingsViewModel(PreferenceStore prefs,
            TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new DefaultHomePageSettingsViewModel(prefs, trackPageTemplateUseCase);
    }

    /**
     * One repository instance backs all four topic and tag use cases, so every read and write they
     * make goes through the same object.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NotificationsSettingViewModel.class)
    static ViewModel notificationsSettingViewModel(NotificationsSettingsRepository repository,
            TrackPageTemplateUseCase trackPageTemplateUseCase, TrackEventUseCase trackEventUseCase,
            SingleEventSender sender) {
        return new NotificationsSettingViewModel(new GetNotificationsTopicsUseCase(repository),
                new SetNotificationTagStatusUseCase(repository), trackPageTemplateUseCase,
                new GetNotificationsSportTopicsUseCase(repository), new SetNotificationTopicStatusUseCase(repository),
                trackEventUseCase, sender);
    }

    /**
     * The play use case, rewind action, state proxy and playing check all wrap the one
     * PlayerAudioManager passed to this call, so they act on the same manager. The remote-config
     * repository feeds only the play use case.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RadioV2ViewModel.class)
    static ViewModel radioV2ViewModel(AppConfig appConfig, GetRadioContentUseCase getRadioContentUseCase,
            GetRadioShowContentUseCase getRadioShowContentUseCase, SetBookmarkUseCase setBookmarkUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase, SingleEventSender sender,
            PlayerAudioManager playerAudioManager, FirebaseRemoteConfigRepository remoteConfigRepository,
            TrackEventUseCase trackEventUseCase) {
        return new RadioV2ViewModel(appConfig, getRadioContentUseCase, getRadioShowContentUseCase,
                setBookmarkUseCase, trackPageTemplateUseCase, sender,
                new PlayAudioMediaUseCase(playerAudioManager, remoteConfigRepository),
                new PlayerRewindAction(playerAudioManager), new PlayerStateFlowProxy(playerAudioManager),
                new IsPlayingCheck(playerAudioManager), trackEventUseCase);
    }

    /**
     * Unlike radioV2ViewModel, no player wrappers are made here; all nine arguments go straight to
     * the constructor.
     */
    @Provides
    @IntoMap
    @ViewModelKey(TvV2ViewModel.class)
    static ViewModel tvV2ViewModel(AppConfig appConfig, GetTvContentUseCase getTvContentUseCase,
            GetTvProgramContentUseCase getTvProgramContentUseCase, SetBookmarkUseCase setBookmarkUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase, TrackEventUseCase trackEventUseCase,
            ConsentManager consenter, PreferenceStore prefs, SingleEventSender sender) {
        return new TvV2ViewModel(appConfig, getTvContentUseCase, getTvProgramContentUseCase, setBookmarkUseCase,
                trackPageTemplateUseCase, trackEventUseCase, consenter, prefs, sender);
    }

    /**
     * Four reading use cases and the reaction sender all wrap the same LivePostMessageRepository,
     * which livePostMessageRepository built for this request.
     */
    @Provides
    @IntoMap
    @ViewModelKey(LiveV2ViewModel.class)
    static ViewModel liveV2ViewModel(AppConfig appConfig, TrackPageTemplateUseCase trackPageTemplateUseCase,
            LivePostMessageRepository live, TrackEventUseCase trackEventUseCase) {
        return new LiveV2ViewModel(appConfig, trackPageTemplateUseCase, new GetLiveMessagesUseCase(live),
                new GetChannelIdUseCase(live), new GetLiveMessagesStreamUseCase(live), new SearchQueryLiveUseCase(live),
                trackEventUseCase, new SendReactionUseCase(live));
    }

    /**
     * Sending a comment and uploading media share one repository instance, and through it one live
     * service built from the front Retrofit.
     */
    @Provides
    @IntoMap
    @ViewModelKey(SendCommentViewModel.class)
    static ViewModel sendCommentViewModel(AppConfig appConfig, LivePostMessageRepository live) {
        return new SendCommentViewModel(appConfig, new SendCommentUseCase(live), new UploadMediaUseCase(live));
    }

    /**
     * The page loader is injected ready-made, while the mark-as-read use case is built here over
     * the content repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NotificationsViewModel.class)
    static ViewModel notificationsViewModel(SetBookmarkUseCase setBookmarkUseCase, NotificationsPageLoader loader,
            ContentRepository contents) {
        return new NotificationsViewModel(setBookmarkUseCase, loader, new MarkContentAsReadUseCase(contents));
    }

    @Provides
    @IntoMap
    @ViewModelKey(ContentVideoViewModel.class)
    static ViewModel contentVideoViewModel(PreferenceStore prefs, ConsentManager consentManager, AppConfig appConfig) {
        return new ContentVideoViewModel(prefs, consentManager, appConfig);
    }

    /**
     * The play use case, state proxy, playable check and rewind action share one
     * PlayerAudioManager. The notifications service backs both the envelope loader and the
     * refresher, and the topics repository backs both the get-topics and set-tag use cases.
     * MetricsTracker wraps the singleton metrics repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ContentDetailViewModel.class)
    static ViewModel contentDetailViewModel(GetContentDetailUseCase getContentDetailUseCase,
            PlayerAudioManager playerAudioManager, FirebaseRemoteConfigRepository remoteConfigRepository,
            CommentsSource comments, SetBookmarkUseCase setBookmarkUseCase, ThemeManager themeManager,
            MetricsRepository metrics, AnalyticsSink analytics, NotificationsService notifications,
            TrackPageTemplateUseCase trackPageTemplateUseCase, NotificationsSettingsRepository topics,
            SingleEventSender sender, TrackEventUseCase trackEventUseCase) {
        return new ContentDetailViewModel(getContentDetailUseCase,
                new PlayAudioMediaUseCase(playerAudioManager, remoteConfigRepository),
                new PlayerStateFlowProxy(playerAudioManager), new GetCommentsCountUseCase(comments), setBookmarkUseCase,
                new ThemeModeReader(themeManager), new MetricsTracker(metrics), new ContentDetailUpdater(analytics),
                new MediaPlayableCheck(playerAudioManager), new NotificationsEnvelopeLoader(notifications),
                new NotificationsRefresher(notifications), trackPageTemplateUseCase,
                new GetNotificationsTopicsUseCase(topics), new SetNotificationTagStatusUseCase(topics), sender,
                trackEventUseCase, new PlayerRewindAction(playerAudioManager));
    }

    /**
     * The topics repository is wrapped four times (get topics, get tag, set tag, set topic) and
     * the content repository twice. The remote-config repository is wrapped three times (in-app
     * update, TV v2 and radio v2 switches) and the player manager five times. The raw
     * FirebaseRemoteConfig singleton is also passed as the last argument, next to its repository
     * wrappers, and prefs are used both directly and inside three use cases.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    static ViewModel mainViewModel(PreferenceStore prefs, MetricsRepository metrics, ErrorMapper errorMapper,
            WidgetRepository widgets, PlayerAudioManager playerAudioManager,
            GetContentDetailUseCase getContentDetailUseCase, ConsentStateFlow consentStateFlow,
            FirebaseRemoteConfigRepository remoteConfigRepository, NotificationsSettingsRepository topics,
            ContentRepository contents, CheckPushNotifFeatureIsEnableUseCase checkPushNotifFeatureIsEnableUseCase,
            HistoryRepository history, ProgramTimestampUpdater programTimestampUpdater,
            TrackPageTemplateUseCase trackPageTemplateUseCase, ConsentManager consenter,
            TrackEventUseCase trackEventUseCase, LivePostMessageRepository live, SingleEventSender sender,
            FirebaseRemoteConfig remoteConfig) {
        return new MainViewModel(prefs, new ClearMediaMetricUseCase(metrics, errorMapper),
                new WidgetContentByIdUseCase(widgets), new HeadlineViewModelUseCase(prefs),
                new PlayerStateFlowProxy(playerAudioManager), getContentDetailUseCase, consentStateFlow,
                new ShouldLaunchInAppUpdateUseCase(remoteConfigRepository, prefs),
                new RefreshInAppUpdateCoolDownUseCase(prefs), new GetNotificationsTopicsUseCase(topics),
                new GetNotificationTagStatusUseCase(topics), new SetNotificationTagStatusUseCase(topics),
                new RemoveMarkAsReadContentUseCase(contents), new MarkContentAsReadUseCase(contents),
                new EnablePushNotifFeatureUseCase(checkPushNotifFeatureIsEnableUseCase),
                new SetHistoryContentUseCase(history), programTimestampUpdater, trackPageTemplateUseCase, consenter,
                new SetNotificationTopicStatusUseCase(topics), trackEventUseCase,
                new ShouldShowTvV2UseCase(remoteConfigRepository), new ShouldShowRadioV2UseCase(remoteConfigRepository),
                new BatchSendingReactionsUseCase(live), sender, new PlayerCloseAction(playerAudioManager),
                new PlayerRewindAction(playerAudioManager), new AudioStateFlowProxy(playerAudioManager),
                new PlayerNextAction(playerAudioManager), remoteConfig);
    }

    /**
     * GetMyProgramsUseCase reads through a HistoryDataRepository built here from the two DAOs and
     * prefs. That object is separate from the injected HistoryRepository behind the other history
     * use cases.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MySpaceViewModel.class)
    static ViewModel mySpaceViewModel(SetBookmarkUseCase setBookmarkUseCase, BookmarkRepository bookmarks,
            HistoryRepository history, HistoryDao historyDao, BookmarkDao bookmarkDao, PreferenceStore prefs,
            TrackPageTemplateUseCase trackPageTemplateUseCase, FirebaseRemoteConfigRepository remoteConfigRepository) {
        return new MySpaceViewModel(setBookmarkUseCase, new RemoveBookmarkUseCase(bookmarks),
                new GetBookmarksUseCase(bookmarks), new GetHistoryContentUseCase(history),
                new SetBookmarkHistoryUseCase(history),
                new GetMyProgramsUseCase(new HistoryDataRepository(historyDao, bookmarkDao, prefs)),
                trackPageTemplateUseCase, new ShouldShowInfoTransparencyUseCase(remoteConfigRepository));
    }

    /**
     * The set-bookmark use case arrives injected, while the remove and get use cases are built
     * here over the same bookmark repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(BookmarkViewModel.class)
    static ViewModel bookmarkViewModel(SetBookmarkUseCase setBookmarkUseCase, BookmarkRepository bookmarks,
            TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new BookmarkViewModel(setBookmarkUseCase, new RemoveBookmarkUseCase(bookmarks),
                new GetBookmarksUseCase(bookmarks), trackPageTemplateUseCase);
    }

    /**
     * Seven of the eight arguments wrap the same PlayerAudioManager. This is the only provider in
     * the module that builds a SeekAudioAction.
     */
    @Provides
    @IntoMap
    @ViewModelKey(AudioPlayerControllerViewModel.class)
    static ViewModel audioPlayerControllerViewModel(PlayerAudioManager playerAudioManager,
            FirebaseRemoteConfigRepository remoteConfigRepository, TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new AudioPlayerControllerViewModel(new PlayerStateFlowProxy(playerAudioManager),
                new PlayAudioMediaUseCase(playerAudioManager, remoteConfigRepository),
                new PlayerCloseAction(playerAudioManager), new PlayerRewindAction(playerAudioManager),
                new SeekAudioAction(playerAudioManager), trackPageTemplateUseCase,
                new AudioStateFlowProxy(playerAudioManager), new PlayerNextAction(playerAudioManager));
    }

    /**
     * Resources are read from the Context once, when the view model is built. The home-filter
     * switch is the only use case made here, and the notification settings repository is passed
     * whole rather than wrapped.
     */
    @Provides
    @IntoMap
    @ViewModelKey(HeadlineViewModel.class)
    static ViewModel headlineViewModel(AppConfig appConfig, Context context, GetHomeContentUseCase getHomeContentUseCase,
            GetHeadlineTaxonomyContentUseCase getHeadlineTaxonomyContentUseCase,
            FirebaseRemoteConfigRepository remoteConfigRepository, PreferenceStore prefs,
            SetBookmarkUseCase setBookmarkUseCase, SingleEventSender sender, TrackEventUseCase trackEventUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase, NotificationsSettingsRepository topics) {
        return new HeadlineViewModel(appConfig, context.getResources(), getHomeContentUseCase,
                getHeadlineTaxonomyContentUseCase, new ShouldShowHomeFilterUseCase(remoteConfigRepository), prefs,
                setBookmarkUseCase, sender, trackEventUseCase, trackPageTemplateUseCase, topics);
    }

    /**
     * Unscoped, so programViewModel, radioViewModel and tvViewModel each get a separate
     * ProgramDataRepository, and programTimestampUpdater builds another one of its own.
     */
    @Provides
    static ProgramRepository programRepository(ApiService api, PreferenceStore prefs, BookmarkDao bookmarks,
            HistoryDao history, ReadContentDao read) {
        return new ProgramDataRepository(api, prefs, bookmarks, history, read);
    }

    /**
     * The three history use cases share the injected HistoryRepository, while bookmark removal
     * wraps the bookmark repository.
     */
    @Provides
    @IntoMap
    @ViewModelKey(HistoryViewModel.class)
    static ViewModel historyViewModel(SetBookmarkUseCase setBookmarkUseCase, BookmarkRepository bookmarks,
            HistoryRepository history, TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new HistoryViewModel(setBookmarkUseCase, new RemoveBookmarkUseCase(bookmarks),
                new GetHistoryContentUseCase(history), new SetHistoryContentUseCase(history),
                new GetHistoryContentByIdUseCase(history), trackPageTemplateUseCase);
    }

    /**
     * Built the same way as the programs part of mySpaceViewModel: a HistoryDataRepository is
     * created here from the DAOs and prefs, not taken from the graph.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MyProgramsViewModel.class)
    static ViewModel myProgramsViewModel(HistoryDao historyDao, BookmarkDao bookmarkDao, PreferenceStore prefs,
            TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new MyProgramsViewModel(new GetMyProgramsUseCase(new HistoryDataRepository(historyDao, bookmarkDao, prefs)),
                trackPageTemplateUseCase);
    }

    /**
     * Takes no dependencies; DebugViewModelProvider.newInstance supplies the object stored under
     * the DebugViewModel key.
     */
    @Provides
    @IntoMap
    @ViewModelKey(DebugViewModel.class)
    static ViewModel debugViewModel() {
        return DebugViewModelProvider.newInstance();
    }

    /**
     * The programs use case wraps the ProgramRepository that the unscoped programRepository
     * provider makes for this request.
     */
    @Provides
    @IntoMap
    @ViewModelKey(ProgramViewModel.class)
    static ViewModel programViewModel(ProgramRepository programs, TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new ProgramViewModel(new GetProgramsUseCase(programs), trackPageTemplateUseCase);
    }

    /**
     * RadioDataRepository is built directly from the API and two DAOs for this view model alone.
     * The player manager backs the play, state, rewind and event-flow objects.
     */
    @Provides
    @IntoMap
    @ViewModelKey(RadioViewModel.class)
    static ViewModel radioViewModel(PlayerAudioManager playerAudioManager,
            FirebaseRemoteConfigRepository remoteConfigRepository, ApiService api, BookmarkDao bookmarks,
            ReadContentDao read, ProgramRepository programs, SetBookmarkUseCase setBookmarkUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new RadioViewModel(new PlayAudioMediaUseCase(playerAudioManager, remoteConfigRepository),
                new PlayerStateFlowProxy(playerAudioManager), new PlayerRewindAction(playerAudioManager),
                new PlayerEventFlowProxy(playerAudioManager),
                new RadioContentUseCase(new RadioDataRepository(api, bookmarks, read)),
                new GetProgramsUseCase(programs), setBookmarkUseCase, trackPageTemplateUseCase);
    }

    /**
     * The search, forecast, city-list, forecast-loading and city-update helpers all wrap the one
     * ContentDataSource passed to this call.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MeteoViewModel.class)
    static ViewModel meteoViewModel(ContentDataSource weather, TrackPageTemplateUseCase trackPageTemplateUseCase,
            TrackEventUseCase trackEventUseCase) {
        return new MeteoViewModel(new MeteoCitySearcher(weather), new MeteoForecastFetcher(weather),
                new MeteoCityListLoader(weather), new MeteoForecastLoader(weather), new MeteoCityUpdater(weather),
                trackPageTemplateUseCase, trackEventUseCase);
    }

    /**
     * All three alert use cases come from the graph and are passed in unchanged.
     */
    @Provides
    @IntoMap
    @ViewModelKey(NewsAlertViewModel.class)
    static ViewModel newsAlertViewModel(BreakingNewsUseCase breakingNewsUseCase,
            MarketingAlertUseCase marketingAlertUseCase, LiveAlertUseCase liveAlertUseCase) {
        return new NewsAlertViewModel(breakingNewsUseCase, marketingAlertUseCase, liveAlertUseCase);
    }

    /**
     * Builds its own MediaRepository from the API and two DAOs. tvViewModel does the same, so the
     * two view models never share a MediaRepository instance.
     */
    @Provides
    @IntoMap
    @ViewModelKey(MediaContentsViewModel.class)
    static ViewModel mediaContentsViewModel(ApiService api, BookmarkDao bookmarks, ReadContentDao read,
            SetBookmarkUseCase setBookmarkUseCase, TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return new MediaContentsViewModel(new LoadContentUseCase(new MediaRepository(api, bookmarks, read)),
                setBookmarkUseCase, trackPageTemplateUseCase);
    }

    /**
     * The magazine and Jt use cases both wrap the one ProgramRepository passed in. Content loading
     * goes through a MediaRepository built here, as in mediaContentsViewModel.
     */
    @Provides
    @IntoMap
    @ViewModelKey(TvViewModel.class)
    static ViewModel tvViewModel(ProgramRepository programs, ApiService api, BookmarkDao bookmarks, ReadContentDao read,
            SetBookmarkUseCase setBookmarkUseCase, TrackPageTemplateUseCase trackPageTemplateUseCase,
            PreferenceStore prefs, ConsentManager consenter, AppConfig appConfig) {
        return new TvViewModel(new GetMagazineContentsUseCase(programs), new GetJtContentsUseCase(programs),
                new LoadContentUseCase(new MediaRepository(api, bookmarks, read)), setBookmarkUseCase,
                trackPageTemplateUseCase, prefs, consenter, appConfig);
    }

    /**
     * Builds the startup chain from the version, remote-config, avatar and metrics sources. Each
     * use case except the avatar service also takes the ErrorMapper.
     */
    @Provides
    @IntoMap
    @ViewModelKey(StartupViewModel.class)
    static ViewModel startupViewModel(Context context, FirebaseRemoteConfig remoteConfig, ErrorMapper errorMapper,
            FirebaseRemoteConfigRepository remoteConfigRepository, LivePostMessageRepository live,
            MetricsRepository metrics, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Kept in a local so that the version-setting and configuration use cases wrap one
        // VersionDataRepository; creating it inline twice would give them separate instances.
        VersionDataRepository versions = new VersionDataRepository(context, remoteConfig);
        // The avatar service is created by ServiceFactory over an AvatarDataRepository backed by
        // the live repository, and is given the injected ThreadExecutor and PostExecutionThread.
        return new StartupViewModel(new SetVersionEntityUseCase(versions, errorMapper),
                new FetchRemoteConfigUseCase(remoteConfigRepository, errorMapper),
                new ConfigurationUseCase(versions, errorMapper),
                ServiceFactory.newInstance(new AvatarDataRepository(live), threadExecutor, postExecutionThread),
                new SendMediaMetricUseCase(metrics, errorMapper));
    }
}
