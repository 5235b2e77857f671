/*
 * Three midroll absence causes; getEntries returns one EnumEntries list built once from values().
 */
package fr.telrobex.player.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoMidrollCause {
    EMPTY_ADS, DISABLED, SERVICE_NOT_AVAILABLE;

    private static final EnumEntries<NoMidrollCause> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NoMidrollCause> getEntries() {
        return ENTRIES;
    }
}
