package app.di.injector;

import comment2.CommentSheetDialog;
import dagger.android.AndroidInjector;

/**
 * Subcomponent contract that injects CommentSheetDialog through its nested Factory.
 */
public interface CommentSheetDialogInjector extends AndroidInjector<CommentSheetDialog> {

  public interface Factory extends AndroidInjector.Factory<CommentSheetDialog> {
  }
}
