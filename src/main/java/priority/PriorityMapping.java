/*
 * Keeps a fixed two-way table between Priority constants and the integers 0, 1 and 2, built once
 * in the static block. getValue reads the forward map and getPriority reads the reverse array, and
 * each throws instead of returning null for an input it cannot map.
 */
package priority;

import model.Priority;

import android.util.SparseArray;

import java.util.HashMap;

import shimmer.ShimmerKeyBuilder;

/**
 * Contains value-to-{@link Priority} and {@link Priority}-to-value mappings.
 */
public abstract class PriorityMapping {

    /**
     * Forward table and the only source for valueToPriority, which is filled from it once at class
     * load, so the two must be changed together.
     */
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<>();
    public static final SparseArray<Priority> valueToPriority = new SparseArray<>();

    static {
        // Values are DEFAULT 0, VERY_LOW 1 and HIGHEST 2; each value must be unique, or the
        // reverse array keeps only the last key appended for it.
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // Mapping for priority objects by their respective values for converting
        // back the priority.
        for (Priority p : priorityToValue.keySet()) valueToPriority.append(priorityToValue.get(p), p);
    }

    /** Return the Integer value behind the priority, see {@link PriorityMapping}
     * @param priority value to look up for
     * @throws IllegalStateException if no value found for known Priority object */
    public static int getValue(Priority priority) {
        final Integer priorityValue = priorityToValue.get(priority);
        // A null argument also ends here, since HashMap.get(null) finds no mapping.
        if (priorityValue == null) throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        return priorityValue;
    }

    /** Return the Priority object from a known Integer value
     * @param value value which should be mapped to a priority
     * @return a Priority enum, can't be null
     * @throws IllegalArgumentException in case an unknown value is resolved */
    public static Priority getPriority(final int value) {
        final Priority priority = valueToPriority.get(value);
        // Any value other than 0, 1 or 2, for example 5, is rejected here.
        if (priority == null) throw new IllegalArgumentException(ShimmerKeyBuilder.concat(value, "Unknown Priority for value "));
        return priority;
    }

}
