package app.di.injector;

import comments.CommentFragment;
import dagger.android.AndroidInjector;

public interface CommentFragmentInjector extends AndroidInjector<CommentFragment> {

  public interface Factory extends AndroidInjector.Factory<CommentFragment> {
  }
}
