/*
 * Dagger subcomponent injecting CommentSheetDialog; the public nested Factory builds one from the
 * dialog instance to be injected.
 */
package app.di.injector;

import comment2.CommentSheetDialog;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CommentSheetDialogInjector extends AndroidInjector<CommentSheetDialog> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<CommentSheetDialog> {
  }
}
