/*
 * Represents a singleton sequence with no elements: drop and take return EMPTY for any count, and
 * iteration uses the shared EmptyIterator.
 */
package app.sequence;


import java.util.Iterator;

public final class EmptySequence implements Sequence, BottomNavIndexes {
    /**
     * This one shared instance is returned by every operation.
     */
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // app.sequence.Sequence
    public final Sequence drop(int n) {
        return EMPTY;
    }

    @Override // app.sequence.Sequence
    public final Sequence take(int n) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }
}
