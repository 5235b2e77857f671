/*
 * An ad event, given as a type string and a map of named data values.
 */
package ads3;

import java.util.HashMap;

public interface AdEvent2 {
    public String getType();
    public HashMap<String, Object> getData();
}
