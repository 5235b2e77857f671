/*
 * Three ad kinds, with a Kotlin EnumEntries list built once and returned by getEntries.
 */
package fr.telrobex.player.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdsType {
    PREROLL, MIDROLL, UNKNOWN;

    private static final EnumEntries<AdsType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdsType> getEntries() {
        return ENTRIES;
    }
}
