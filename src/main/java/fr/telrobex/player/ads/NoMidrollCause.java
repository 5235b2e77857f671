package fr.telrobex.player.ads;

import y60.a_2;
import y60.b_2;

public enum NoMidrollCause {
    EMPTY_ADS, DISABLED, SERVICE_NOT_AVAILABLE;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2<NoMidrollCause> getEntries() {
        return $ENTRIES;
    }
}
