/*
 * Dagger subcomponent that injects BookmarkFragment's members; its Factory takes the fragment
 * instance and returns the bound injector.
 */
package app.di.injector;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import fr.telrobex.apps.info.presentation.myspace.bookmark.BookmarkFragment;

@Subcomponent
public interface BookmarkFragmentInjector extends AndroidInjector<BookmarkFragment> {

  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<BookmarkFragment> {
  }
}
