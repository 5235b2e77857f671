/*
 * Holds a generic identity method that returns its argument unchanged.
 */
package app.identity;

public class Identities {
    public static <T> T identity(T object) {
        return object;
    }
}
