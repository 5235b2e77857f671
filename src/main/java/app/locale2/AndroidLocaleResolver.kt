/*
 * Turns language tags into Locale objects and exposes the system default locale list as a
 * FontFamilyDefaults of LocaleItem entries. The wrapped list is cached under a private lock and
 * rebuilt only when LocaleList.getDefault() hands back a different instance.
 */
package app.locale2

import android.os.LocaleList
import android.util.Log
import java.util.Locale

class AndroidLocaleResolver : LocaleResolver {
    // Use Any for lock object. Do not use locale list object since it is cached and
    // shared and can be changed by others.
    private val lock = Any()

    private var cachedLocaleList: LocaleList? = null
    private var cachedLocaleListCompat: FontFamilyDefaults? = null

    override fun toLocale(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // A malformed tag such as "en_US" gives an empty Locale whose tag is "und"; it is logged
        // but still returned, not rejected.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                LocaleLogTag.tag,
                "The language tag $languageTag is not well-formed. Locale is resolved to " +
                        "Undetermined. Note that underscore '_' is not a valid subtag delimiter and " +
                        "must be replaced with '-'.",
            )
        }
        return locale
    }

    override fun getLocaleList(): FontFamilyDefaults {
        val localeList = LocaleList.getDefault()
        synchronized(lock) {
            // The check compares by reference, so a new but equal LocaleList still triggers a
            // rebuild; the first call always builds, because the cached wrapper starts null.
            if (cachedLocaleListCompat == null || localeList !== cachedLocaleList) {
                val size = localeList.size()
                val localeItemList = ArrayList<LocaleItem>(size)
                for (i in 0..<size) {
                    localeItemList.add(LocaleItem(localeList.get(i)))
                }
                val localeListCompat = FontFamilyDefaults(localeItemList)
                cachedLocaleList = localeList
                cachedLocaleListCompat = localeListCompat
                return localeListCompat
            } else {
                return cachedLocaleListCompat!!
            }
        }
    }
}
