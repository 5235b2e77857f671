/*
 * Lists analytics vendors, each constant bound by its constructor to one fixed key string,
 * readable from vendorKey or getVendorKey.
 */
package app.analytics4;

public enum AnalyticsVendor {
    
    ADJUST("adjust-aCKP22Z7"),
    
    AT_INTERNET("atinterne-4fzqqK78"),
    
    CHARTBEAT("chartbeat-JhYXJmpE"),
    
    DMP("mediarithm-Ktpf47RZ"),
    
    ESTAT("estat-ZZqe6A8c"),
    
    FIREBASE_ANALYTICS("googlefir-jVaFYWK6"),
    
    VALNORA("valnora-ParxjGGA"),
    
    NIELSEN("mediametri-Npn8xCFG");
    
    public final String vendorKey;
    
    public static final AnalyticsVendor[] allVendors() {
        // Builds a new array on every call, in declaration order, so a caller that edits it
        // changes no other caller's copy.
        return new AnalyticsVendor[]{
                ADJUST,
                AT_INTERNET,
                CHARTBEAT,
                DMP,
                ESTAT,
                FIREBASE_ANALYTICS,
                VALNORA,
                NIELSEN};
    }
    
    public final String getVendorKey() {
        return this.vendorKey;
    }
    
    AnalyticsVendor(String str) {
        this.vendorKey = str;
    }
}
