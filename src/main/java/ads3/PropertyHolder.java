/*
 * Lets callers read an object value by its string key.
 */
package ads3;

public interface PropertyHolder {

    Object getValue(String key);
}
