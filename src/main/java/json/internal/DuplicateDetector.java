package json.internal;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.HashSet;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Helper class used if collection of duplicate keys needs
 * to be detected.
 */
public class DuplicateDetector
{
    /**
     * Object reported as the origin of duplicate-key errors
     */
    public final Object source;
    
    /**
     * The first two keys of a scope are kept in these fields, so the set below is only built once
     * a third distinct key arrives.
     */
    public String firstKey, secondKey;

    /**
     * In case there are more than two keys, they are kept track of
     * using this
     */
    public HashSet<String> keys;
    
    public DuplicateDetector(Object src)
    {
        source = src;
    }

    /**
     * Factory method for generator-based usage
     */
    public static DuplicateDetector forGenerator(JsonGenerator g) {
        return new DuplicateDetector(g);
    }

    /**
     * Factory method for parser-based usage
     */
    public static DuplicateDetector forParser(JsonParser p) {
        return new DuplicateDetector(p);
    }
    
    public DuplicateDetector child() {
        // The child keeps the same source but starts with no keys, so a nested object only checks
        // its own property names.
        return new DuplicateDetector(source);
    }

    public Object getSource() { return source; }

    /**
     * Method that is called to check if specified property has already been
     * seen within its scope (within parent object).
     * 
     * @param key Property key to check
     * 
     * @return Returns <code>true</code> if this key has already been
     *   registered for this context; <code>false</code> if not.
     */
    public boolean registerKey(String key) throws JsonParseException
    {
        if (firstKey == null) {
            firstKey = key;
            return false;
        }
        if (key.equals(firstKey)) {
            return true;
        }
        if (secondKey == null) {
            secondKey = key;
            return false;
        }
        if (key.equals(secondKey)) {
            return true;
        }
        // The set starts with the first two keys, so later lookups cover every key seen so far in
        // this scope.
        if (keys == null) {
            keys = new HashSet<String>(16);
            keys.add(firstKey);
            keys.add(secondKey);
        }
        // HashSet.add returns false when the key is already present, so the negation reports a
        // duplicate.
        return !keys.add(key);
    }

    /**
     * Clearing all three fields lets a reused context start a new scope with no keys carried over.
     */
    public void reset() {
        firstKey = secondKey = null;
        keys = null;
    }

}
