/*
 * Five pauseroll absence causes; getEntries returns a single EnumEntries list that is built once
 * from values().
 */
package fr.telrobex.player.ads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoPauserollCause {
    EMPTY_ADS, SERVICE_NOT_AVAILABLE, ADS_ERROR, ADS_USED, ADS_NOT_CHARGED;

    private static final EnumEntries<NoPauserollCause> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NoPauserollCause> getEntries() {
        return ENTRIES;
    }
}
