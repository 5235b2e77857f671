package fr.telrobex.player.ads;

import y60.a_2;
import y60.b_2;

public enum NoPauserollCause {
    EMPTY_ADS, SERVICE_NOT_AVAILABLE, ADS_ERROR, ADS_USED, ADS_NOT_CHARGED;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2<NoPauserollCause> getEntries() {
        return $ENTRIES;
    }
}
