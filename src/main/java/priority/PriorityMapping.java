/*
 * Converts e_2 values to small integers and back, with DEFAULT, VERY_LOW and HIGHEST mapped to 0,
 * 1 and 2. The static block fills the HashMap first and then derives the SparseArray from it, so
 * the two lookups agree.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;

import kh.e_2;

public final class PriorityMapping {

    public static SparseArray<e_2> priorityByValue = new SparseArray<>();
    public static HashMap<e_2, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(e_2.DEFAULT, 0);
        valueByPriority.put(e_2.VERY_LOW, 1);
        valueByPriority.put(e_2.HIGHEST, 2);

        // append accepts the keys in whatever order the HashMap yields them.
        for (e_2 priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(e_2 priority) {

        Integer val = valueByPriority.get(priority);
        // Any e_2 constant other than those three, and also null, ends up here.
        if (val == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return val;
    }

    public static e_2 toPriority(int priority) {
        e_2 val = priorityByValue.get(priority);
        // Any int other than 0, 1 or 2 fails here.
        if (val == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + priority);
        }
        return val;
    }

}
