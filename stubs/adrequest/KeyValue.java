/*
 * Stand-in for the FreeWheel ad SDK's key-value of an ad request (not served by the registry).
 * See README "Stand-ins".
 */
package adrequest;

public class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
