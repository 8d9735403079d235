package weather.priority;

import V3.d_2;

import android.util.SparseArray;

import java.util.HashMap;

// Maps each priority to a fixed int value and back
public final class PriorityMapping {
    public static final SparseArray<d_2> valueToPriority = new SparseArray<d_2>();
    public static final HashMap<d_2, Integer> priorityToValue = new HashMap<d_2, Integer>();

    static {
        priorityToValue.put(d_2.DEFAULT, 0);
        priorityToValue.put(d_2.VERY_LOW, 1);
        priorityToValue.put(d_2.HIGHEST, 2);

        // The reverse map is built from the forward map, so both always hold the same three pairs.
        // A new priority needs only a put above.
        for (d_2 priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }

    /**
     * @param priority the priority to map
     * @return the int that represents the specified priority
     * @throws IllegalStateException if the priority is not mapped
     */
    public static int toValue(d_2 priority) {
        // An unmapped priority, including null, throws IllegalStateException.
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value.intValue();
    }

    /**
     * @param value int that represents a priority
     * @return the priority represented by the specified {@code value}
     * @throws IllegalArgumentException if {@code value} is not known
     */
    public static d_2 fromValue(int value) {
        // An unknown value, such as 3, has no entry and throws IllegalArgumentException.
        d_2 priority = valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
