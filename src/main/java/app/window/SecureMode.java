/*
 * Lists three secure-flag modes; allValues builds a new array on each call.
 */
package app.window;

public enum SecureMode {
    Inherit,
    SecureOn,
    SecureOff;

    public static final SecureMode[] allValues() {
        return new SecureMode[]{Inherit, SecureOn, SecureOff};
    }
}
