package app.di.injector;

import app.myspace.games.GameFragment;
import dagger.android.AndroidInjector;

public interface GameFragmentInjector extends AndroidInjector<GameFragment> {

  public interface Factory extends AndroidInjector.Factory<GameFragment> {
  }
}
