package app.di.injector;

import comment2.BaseCommentDialog;
import dagger.android.AndroidInjector;

/**
 * Injects BaseCommentDialog's members; only that declared type's fields are targeted.
 */
public interface BaseCommentDialogInjector extends AndroidInjector<BaseCommentDialog> {

  public interface Factory extends AndroidInjector.Factory<BaseCommentDialog> {
  }
}
