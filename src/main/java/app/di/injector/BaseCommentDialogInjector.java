/*
 * Dagger subcomponent injecting BaseCommentDialog, created per dialog instance through its public
 * nested Factory.
 */
package app.di.injector;

import comment2.BaseCommentDialog;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BaseCommentDialogInjector extends AndroidInjector<BaseCommentDialog> {

  @Subcomponent.Factory
  public interface Factory extends AndroidInjector.Factory<BaseCommentDialog> {
  }
}
