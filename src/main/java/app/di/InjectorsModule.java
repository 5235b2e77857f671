/*
 * Fills the class-keyed map of injector factories that dagger-android's AndroidInjectionModule
 * declares, so that a DispatchingAndroidInjector can find the injector for an activity, fragment,
 * dialog or service at run time. The subcomponents list in the module annotation is what puts each
 * injector's Factory (or, for the audio service, its Builder) into this graph; each @Binds method
 * then files one of those under the class it injects. The abstract methods never run: Dagger reads
 * them at compile time and generates the map entries from them. Adding a screen takes two edits
 * here, a subcomponent entry and a keyed binding, and using a key twice fails the build.
 */
package app.di;

import app.di.injector.AccountFragmentInjector;
import app.di.injector.TvFragmentInjector;
import app.di.injector.ProgramListFragmentInjector;
import app.di.injector.ContentsFragmentInjector;
import app.di.injector.NewsAlertFragmentInjector;
import app.di.injector.LiveRadioFragmentInjector;
import app.di.injector.MeteoFragmentInjector;
import app.di.injector.MyProgramsListFragmentInjector;
import app.di.injector.DebugSettingsFragmentInjector;
import app.di.injector.GameFragmentInjector;
import app.di.injector.HistoryFragmentInjector;
import app.di.injector.AudioPlayerControllerActivityInjector;
import app.di.injector.AutoPlaySettingsFragmentInjector;
import app.di.injector.BaseCommentDialogInjector;
import app.di.injector.BookmarkFragmentInjector;
import app.di.injector.CommentFragmentInjector;
import app.di.injector.CommentSheetDialogInjector;
import app.di.injector.CommentsFragmentInjector;
import app.di.injector.ConfidentialitySettingsFragmentInjector;
import app.di.injector.ConsentSettingsFragmentInjector;
import app.di.injector.ContentDetailFragmentInjector;
import app.di.injector.ContentVideoActivityInjector;
import app.di.injector.VideoActivityInjector;
import app.di.injector.ContentPagerFragmentInjector;
import app.di.injector.DefaultHomePageSettingsFragmentInjector;
import app.di.injector.HeadlineV2FragmentInjector;
import app.di.injector.MainActivityInjector;
import app.di.injector.SplashScreenActivityInjector;
import app.di.injector.LegislativeFragmentInjector;
import app.di.injector.LicensesSettingsFragmentInjector;
import app.di.injector.LiveV2FragmentInjector;
import app.di.injector.MainRadioBottomSheetInjector;
import app.di.injector.MosaicSlideshowFragmentInjector;
import app.di.injector.MySpaceFragmentInjector;
import app.di.injector.NotificationSettingsFragmentInjector;
import app.di.injector.NotificationsFragmentInjector;
import app.di.injector.RadioV2FragmentInjector;
import app.di.injector.SearchFragmentInjector;
import app.di.injector.SettingsFragmentInjector;
import app.di.injector.SlideshowActivityInjector;
import app.di.injector.SlideshowPresentationInjector;
import app.di.injector.ThemeSettingsFragmentInjector;
import app.di.injector.TvV2FragmentInjector;
import app.di2.AudioPlayerServiceSubcomponent;
import tv2.TvFragment;
import app.programs.ui.ProgramListFragment;
import app.contents.ContentsFragment;
import fr.telrobex.apps.info.presentation.pushalert.NewsAlertFragment;
import app.radio2.LiveRadioFragment;
import app.factory.component.MeteoFragment;
import app.myspace.programs.MyProgramsListFragment;
import fr.telrobex.apps.info.presentation.settings.debug.DebugSettingsFragment;
import app.myspace.games.GameFragment;
import history2.HistoryFragment;
import app.notifications2.NotificationsFragment;
import app.resources2.LiveV2Fragment;
import comment2.BaseCommentDialog;
import comment2.CommentSheetDialog;
import comments.CommentFragment;
import comment2.CommentsFragment;
import content.pager.ContentPagerFragment;
import contentdetail3.ContentDetailFragment;
import fr.telrobex.apps.info.presentation.content.video.ContentVideoActivity;
import fr.telrobex.apps.info.VideoActivity;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import factories.LegislativeFragment;
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowActivity;
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowFragment;
import fr.telrobex.apps.info.presentation.main.MainActivity;
import fr.telrobex.apps.info.presentation.main.MainRadioBottomSheet;
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment;
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity;
import fr.telrobex.apps.info.presentation.settings.autoplay.AutoPlaySettingsFragment;
import fr.telrobex.apps.info.presentation.settings.confidentiality.ConfidentialitySettingsFragment;
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment;
import fr.telrobex.apps.info.presentation.settings.notifications.NotificationSettingsFragment;
import fr.telrobex.apps.info.presentation.settings.theme.ThemeSettingsFragment;
import fr.telrobex.apps.info.presentation.settings.user.AccountFragment;
import fr.telrobex.apps.info.presentation.splashscreen.SplashScreenActivity;
import fr.telrobex.info.radioplayer.service.AudioPlayerService;
import headline.HeadlineV2Fragment;
import licenses.LicensesSettingsFragment;
import mosaic.slideshow.MosaicSlideshowFragment;
import myspace.MySpaceFragment;
import presentation.search.SearchFragment;
import radio2.RadioV2Fragment;
import settings.SettingsFragment;
import settings.consent.ConsentSettingsFragment;
import tv.TvV2Fragment;

/**
 * Binds each injector of app/di/injector (and app/di2's subcomponents) to the class it injects.
 */
@Module(subcomponents = {
        AudioPlayerServiceSubcomponent.class,
        AutoPlaySettingsFragmentInjector.class,
        BaseCommentDialogInjector.class,
        CommentFragmentInjector.class,
        CommentSheetDialogInjector.class,
        CommentsFragmentInjector.class,
        ConsentSettingsFragmentInjector.class,
        DefaultHomePageSettingsFragmentInjector.class,
        LegislativeFragmentInjector.class,
        LicensesSettingsFragmentInjector.class,
        MosaicSlideshowFragmentInjector.class,
        NotificationSettingsFragmentInjector.class,
        SearchFragmentInjector.class,
        SettingsFragmentInjector.class,
        SlideshowActivityInjector.class,
        SlideshowPresentationInjector.class,
        ThemeSettingsFragmentInjector.class,
        LiveV2FragmentInjector.class,
        NotificationsFragmentInjector.class,
        ConfidentialitySettingsFragmentInjector.class,
        AccountFragmentInjector.class,
        ContentPagerFragmentInjector.class,
        ContentDetailFragmentInjector.class,
        ContentVideoActivityInjector.class,
        VideoActivityInjector.class,
        RadioV2FragmentInjector.class,
        TvV2FragmentInjector.class,
        AudioPlayerControllerActivityInjector.class,
        BookmarkFragmentInjector.class,
        MySpaceFragmentInjector.class,
        MainRadioBottomSheetInjector.class,
        HeadlineV2FragmentInjector.class,
        HistoryFragmentInjector.class,
        GameFragmentInjector.class,
        DebugSettingsFragmentInjector.class,
        MyProgramsListFragmentInjector.class,
        MeteoFragmentInjector.class,
        LiveRadioFragmentInjector.class,
        NewsAlertFragmentInjector.class,
        ContentsFragmentInjector.class,
        ProgramListFragmentInjector.class,
        SplashScreenActivityInjector.class,
        MainActivityInjector.class,
        TvFragmentInjector.class
})
public abstract class InjectorsModule {

    // Binds a Builder rather than a Factory. That compiles only because the subcomponent's Builder
    // type is assignable to AndroidInjector.Factory, and the service is then injected through the
    // same map lookup as the screens below.
    @Binds
    @IntoMap
    @ClassKey(AudioPlayerService.class)
    abstract AndroidInjector.Factory<?> audioPlayerService(AudioPlayerServiceSubcomponent.Builder factory);

    // The map is looked up by the exact runtime class of the object being injected. This entry
    // therefore serves AutoPlaySettingsFragment itself, and a subclass of it would need a key of
    // its own.
    @Binds
    @IntoMap
    @ClassKey(AutoPlaySettingsFragment.class)
    abstract AndroidInjector.Factory<?> autoPlaySettingsFragment(AutoPlaySettingsFragmentInjector.Factory factory);

    // BaseCommentDialog and CommentSheetDialog have separate entries. Because lookup uses the
    // runtime class, each dialog class that is actually shown needs its own key, whatever the
    // relation between the two classes.
    @Binds
    @IntoMap
    @ClassKey(BaseCommentDialog.class)
    abstract AndroidInjector.Factory<?> baseCommentDialog(BaseCommentDialogInjector.Factory factory);

    // Keyed by comments.CommentFragment, which is a different class from comment2.CommentsFragment
    // two entries below. Dagger does not check that a factory's injected type matches its key, so
    // swapping the two factories would still compile and would fail only when the fragment is
    // injected.
    @Binds
    @IntoMap
    @ClassKey(CommentFragment.class)
    abstract AndroidInjector.Factory<?> commentFragment(CommentFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CommentSheetDialog.class)
    abstract AndroidInjector.Factory<?> commentSheetDialog(CommentSheetDialogInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(CommentsFragment.class)
    abstract AndroidInjector.Factory<?> commentsFragment(CommentsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ConsentSettingsFragment.class)
    abstract AndroidInjector.Factory<?> consentSettingsFragment(ConsentSettingsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(DefaultHomePageSettingsFragment.class)
    abstract AndroidInjector.Factory<?> defaultHomePageSettingsFragment(DefaultHomePageSettingsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(LegislativeFragment.class)
    abstract AndroidInjector.Factory<?> legislativeFragment(LegislativeFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(LicensesSettingsFragment.class)
    abstract AndroidInjector.Factory<?> licensesSettingsFragment(LicensesSettingsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(MosaicSlideshowFragment.class)
    abstract AndroidInjector.Factory<?> mosaicSlideshowFragment(MosaicSlideshowFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(NotificationSettingsFragment.class)
    abstract AndroidInjector.Factory<?> notificationSettingsFragment(NotificationSettingsFragmentInjector.Factory factory);

    // The factory parameter is never created in this module. Dagger supplies
    // SearchFragmentInjector's generated Factory because that injector is in the subcomponents
    // list above, and removing it from the list makes this binding unresolvable.
    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    abstract AndroidInjector.Factory<?> searchFragment(SearchFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(SettingsFragment.class)
    abstract AndroidInjector.Factory<?> settingsFragment(SettingsFragmentInjector.Factory factory);

    // The activity and its slideshow fragment are injected separately. Each one goes through this
    // same map on its own class, so having one of them registered does not cover the other.
    @Binds
    @IntoMap
    @ClassKey(SlideshowActivity.class)
    abstract AndroidInjector.Factory<?> slideshowActivity(SlideshowActivityInjector.Factory factory);

    // The key is SlideshowFragment, while the factory comes from SlideshowPresentationInjector.
    // The pairing exists only on this line, so renaming either side must keep this entry in step.
    @Binds
    @IntoMap
    @ClassKey(SlideshowFragment.class)
    abstract AndroidInjector.Factory<?> slideshowFragment(SlideshowPresentationInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ThemeSettingsFragment.class)
    abstract AndroidInjector.Factory<?> themeSettingsFragment(ThemeSettingsFragmentInjector.Factory factory);

    // LiveV2Fragment is keyed by its exact class. If it is missing from the map, dagger-android
    // throws when the fragment asks to be injected, not when the app starts.
    @Binds
    @IntoMap
    @ClassKey(LiveV2Fragment.class)
    abstract AndroidInjector.Factory<?> liveV2Fragment(LiveV2FragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(NotificationsFragment.class)
    abstract AndroidInjector.Factory<?> notificationsFragment(NotificationsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ConfidentialitySettingsFragment.class)
    abstract AndroidInjector.Factory<?> confidentialitySettingsFragment(ConfidentialitySettingsFragmentInjector.Factory factory);

    // AccountFragment's injector is reached only through this entry. Its Factory must be listed in
    // the subcomponents above for this binding to resolve.
    @Binds
    @IntoMap
    @ClassKey(AccountFragment.class)
    abstract AndroidInjector.Factory<?> accountFragment(AccountFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ContentPagerFragment.class)
    abstract AndroidInjector.Factory<?> contentPagerFragment(ContentPagerFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ContentDetailFragment.class)
    abstract AndroidInjector.Factory<?> contentDetailFragment(ContentDetailFragmentInjector.Factory factory);

    // ContentVideoActivity and VideoActivity, bound next, are distinct classes with distinct
    // injectors. Each activity is looked up on its own class, so one entry does not serve the
    // other.
    @Binds
    @IntoMap
    @ClassKey(ContentVideoActivity.class)
    abstract AndroidInjector.Factory<?> contentVideoActivity(ContentVideoActivityInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(VideoActivity.class)
    abstract AndroidInjector.Factory<?> videoActivity(VideoActivityInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(RadioV2Fragment.class)
    abstract AndroidInjector.Factory<?> radioV2Fragment(RadioV2FragmentInjector.Factory factory);

    // tv.TvV2Fragment here and tv2.TvFragment at the end of the module are separate keys with
    // separate injectors. Both can coexist because the map is keyed by class, not by name.
    @Binds
    @IntoMap
    @ClassKey(TvV2Fragment.class)
    abstract AndroidInjector.Factory<?> tvV2Fragment(TvV2FragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(AudioPlayerControllerActivity.class)
    abstract AndroidInjector.Factory<?> audioPlayerControllerActivity(AudioPlayerControllerActivityInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(BookmarkFragment.class)
    abstract AndroidInjector.Factory<?> bookmarkFragment(BookmarkFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(MySpaceFragment.class)
    abstract AndroidInjector.Factory<?> mySpaceFragment(MySpaceFragmentInjector.Factory factory);

    // The bottom sheet is keyed by the sheet class itself, so it gets its own injector through
    // this map.
    @Binds
    @IntoMap
    @ClassKey(MainRadioBottomSheet.class)
    abstract AndroidInjector.Factory<?> mainRadioBottomSheet(MainRadioBottomSheetInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(HeadlineV2Fragment.class)
    abstract AndroidInjector.Factory<?> headlineV2Fragment(HeadlineV2FragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(HistoryFragment.class)
    abstract AndroidInjector.Factory<?> historyFragment(HistoryFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(GameFragment.class)
    abstract AndroidInjector.Factory<?> gameFragment(GameFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(DebugSettingsFragment.class)
    abstract AndroidInjector.Factory<?> debugSettingsFragment(DebugSettingsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(MyProgramsListFragment.class)
    abstract AndroidInjector.Factory<?> myProgramsListFragment(MyProgramsListFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(MeteoFragment.class)
    abstract AndroidInjector.Factory<?> meteoFragment(MeteoFragmentInjector.Factory factory);

    // app.radio2.LiveRadioFragment is a different class from radio2.RadioV2Fragment above, and
    // each has its own key and injector.
    @Binds
    @IntoMap
    @ClassKey(LiveRadioFragment.class)
    abstract AndroidInjector.Factory<?> liveRadioFragment(LiveRadioFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(NewsAlertFragment.class)
    abstract AndroidInjector.Factory<?> newsAlertFragment(NewsAlertFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ContentsFragment.class)
    abstract AndroidInjector.Factory<?> contentsFragment(ContentsFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(ProgramListFragment.class)
    abstract AndroidInjector.Factory<?> programListFragment(ProgramListFragmentInjector.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(SplashScreenActivity.class)
    abstract AndroidInjector.Factory<?> splashScreenActivity(SplashScreenActivityInjector.Factory factory);

    // Each injection calls the factory again, so every MainActivity instance gets a fresh
    // subcomponent. Objects scoped only inside that subcomponent are not shared with
    // SplashScreenActivity's injector; only AppComponent's singletons are shared between them.
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> mainActivity(MainActivityInjector.Factory factory);

    // Keyed by tv2.TvFragment, not by the TvV2Fragment bound earlier.
    @Binds
    @IntoMap
    @ClassKey(TvFragment.class)
    abstract AndroidInjector.Factory<?> tvFragment(TvFragmentInjector.Factory factory);
}
