/*
 * Walks either a backing Object[] or one repeated value as a bidirectional list iterator, keeping
 * the cursor and bound in BaseIterator's index and size. The kind field picks the branch that next
 * and previous take. Each branch checks hasNext or hasPrevious first and throws
 * NoSuchElementException past either end.
 */
package app.immutable.collections;

import java.util.NoSuchElementException;

public final class ArrayIterator extends BaseIterator {
    // an Object[] when kind is 0, otherwise the single element
    public final Object value;
    // 0 iterates over an array, anything else over one single value
    public final int kind;

    public ArrayIterator(Object[] array, int index, int size) {
        super(index, size);
        kind = 0;
        this.value = array;
    }

    public ArrayIterator(Object value, int index) {
        super(index, 1);
        kind = 1;
        this.value = value;
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0: {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object[] array = (Object[]) value;
                // Post-increment returns the element under the cursor and then moves past it, so a
                // following previous returns the same element.
                return array[index++];
            }
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                index++;
                return value;
        }
    }

    @Override
    public final Object previous() {
        switch (kind) {
            case 0: {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }

                Object[] array = (Object[]) value;
                // Pre-decrement steps back first, so a following next returns this same element
                // again.
                return array[--index];
            }
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                index--;
                return value;
        }
    }
}
