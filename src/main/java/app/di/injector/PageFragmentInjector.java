/*
 * Declares an AndroidInjector for PageFragment with a public nested Factory.
 */
package app.di.injector;

import dagger.android.AndroidInjector;
import page.PageFragment;

public interface PageFragmentInjector extends AndroidInjector<PageFragment> {

  public interface Factory extends AndroidInjector.Factory<PageFragment> {
  }
}
