package app.di.injector;

import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment;

/**
 * Subcomponent contract that injects BookmarkFragment through its nested Factory.
 */
public interface BookmarkFragmentInjector extends AndroidInjector<BookmarkFragment> {

  interface Factory extends AndroidInjector.Factory<BookmarkFragment> {
  }
}
