/*
 * Registers the shorts pager activity's injector factory in Dagger's class-keyed injector map,
 * supplies the player provider that screen uses, and adds the pager's view model to a ViewModel
 * map under the ShufflePagerViewModel key.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.di.injector.ShufflePagerActivityInjector;
import app.player8.FtvPlayerProvider;
import app.prefs2.PreferenceStore;
import app.shuffle.ShufflePagerViewModel;
import app.shuffle.ShuffleViewModelFactory;
import app.viewmodel.ViewModelKey;
import consent.ConsentManager;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity;
import tracking.TrackEventUseCase;
import tracking.TrackPageTemplateUseCase;

/**
 * The shorts pager: its injector, its view model and its player (one per screen).
 */
@Module(subcomponents = {
        ShufflePagerActivityInjector.class
})
public abstract class ShortsModule {

    // The dispatching injector looks up this factory by the concrete class of the object being
    // injected, and a second entry with the same class key fails the build.
    @Binds
    @IntoMap
    @ClassKey(ShufflePagerActivity.class)
    abstract AndroidInjector.Factory<?> shufflePagerActivity(ShufflePagerActivityInjector.Factory factory);

    // Unscoped, so each injection builds a new provider rather than sharing one across screens.
    @Provides
    static FtvPlayerProvider ftvPlayerProvider(PreferenceStore prefs, ConsentManager consenter) {
        return new FtvPlayerProvider(prefs, consenter);
    }

    @Provides
    @IntoMap
    @ViewModelKey(ShufflePagerViewModel.class)
    static ViewModel shufflePagerViewModel(PreferenceStore prefs, TrackEventUseCase trackEventUseCase,
            TrackPageTemplateUseCase trackPageTemplateUseCase) {
        return ShuffleViewModelFactory.newInstance(prefs, trackEventUseCase, trackPageTemplateUseCase);
    }
}
