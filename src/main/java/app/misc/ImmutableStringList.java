package app.misc;


import app.callbacks2.AbstractImmutableList;

import java.util.RandomAccess;

// L1: Immutable list specialized for String entries
public final class ImmutableStringList extends AbstractImmutableList implements RandomAccess {

    // L1: Empty singleton
    public static final ImmutableStringList EMPTY = new ImmutableStringList(null, 0);

    // L1: Backing String array
    public final String[] elements;

    // L1: Logical element count
    public final int count;

    // L1: Creates an ImmutableStringList backed by the given array
    public ImmutableStringList(String[] elements, int count) {
        super(0);
        this.elements = elements;
        this.count = count;
    }

    // L1: Returns true if the given String is present
    public final boolean contains(Object element) {
        // Non-String arguments return false before the call into super, which is only ever given a
        // String.
        if (!(element instanceof String)) {
            return false;
        }

        return super.contains((String) element);
    }

    // L1: Returns the element at the given index
    public final Object get(int index) {
        // Only the upper bound is checked here; a negative index reaches the array access and
        // throws ArrayIndexOutOfBoundsException there.
        if (index >= this.size()) {
            throw new IndexOutOfBoundsException(
                "Index " + index + " should be less than " + this.size()
            );
        } else {
            String[] array = this.elements;
            // EMPTY is built with a null array, so access is guarded rather than failing with a
            // NullPointerException.
            if (array == null) {
                throw new IllegalArgumentException("Required value was null.");
            } else {
                return array[index];
            }
        }
    }

    // L1: Returns the logical element count
    public final int getSize() {
        return this.count;
    }

    // L1: Returns the index of the given String, or -1 if not present
    public final int indexOf(Object element) {
        // As in contains, non-String arguments return -1 before reaching super.
        if (!(element instanceof String)) {
            return -1;
        }

        return super.indexOf((String) element);
    }

    // L1: Returns the last index of the given String, or -1 if not present
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }

        return super.lastIndexOf((String) element);
    }
}
