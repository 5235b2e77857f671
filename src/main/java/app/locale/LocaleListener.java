/*
 * Single-method callback that is handed a Locale for the implementer to apply.
 */
package app.locale;

import java.util.Locale;

public interface LocaleListener {
    void applyLocale(Locale locale);
}
