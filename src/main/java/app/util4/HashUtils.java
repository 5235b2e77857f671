/*
 * Combines two hash codes by base-31 mixing, and hashPair maps null objects to 0.
 */
package app.util4;

public class HashUtils {

    public static int combine(int one, int two) {
        int result = 31 + one;

        // For example, combine(1, 2) is 32 * 31 + 2 = 994, and larger values wrap on int overflow.
        result = 31 * result + two;
        return result;
    }

    public static int hashPair(Object first, Object second) {
        return combine(first == null ? 0 : first.hashCode(), second == null ? 0 : second.hashCode());
    }
}
