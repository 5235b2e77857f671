/*
 * Sets a search fragment's viewModelFactory field to the given factory, overwriting any earlier
 * value.
 */
package presentation.search;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
	public static void injectFactory(SearchFragment instance, ViewModelProvider.Factory factory) {
		instance.viewModelFactory = factory;
	}
}
