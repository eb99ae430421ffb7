/*
 * Maps e_2 priorities to ints and back. The static block fills valuesByPriority with three pairs,
 * then copies each pair into levelsByValue keyed by the int, so both tables hold the same pairs.
 * The two lookup methods read these tables and throw for anything absent.
 */
package app.priority;

import S1.e_2;
import messages.ErrorMessages;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
    public static final SparseArray levelsByValue;
    public static final HashMap valuesByPriority;

    static {
        HashMap hashMap = new HashMap();
        valuesByPriority = hashMap;
        levelsByValue = new SparseArray();
        hashMap.put(e_2.DEFAULT, 0);
        hashMap.put(e_2.VERY_LOW, 1);
        hashMap.put(e_2.HIGHEST, 2);
        // HashMap order is not fixed, but SparseArray.append falls back to a sorted insert when a
        // key arrives out of order, so the table ends up the same either way.
        for (e_2 priority : (Set<e_2>) hashMap.keySet()) {
            SparseArray sparseArray = levelsByValue;
            sparseArray.append(((Integer) hashMap.get(priority)).intValue(), priority);
        }
    }

    public static int priorityToValue(e_2 priority) {
        Integer num = (Integer) valuesByPriority.get(priority);
        if (num == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return num.intValue();
    }

    /**
     * For example, 1 returns VERY_LOW, while 3 or -1 reaches the throw below.
     */
    public static e_2 valueToPriority(int i) {
        e_2 priority = (e_2) levelsByValue.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(ErrorMessages.format(i, "Unknown Priority for value "));
    }
}
