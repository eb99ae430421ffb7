/*
 * Covers the source elements from startIndex up to, but not including, endIndex. Both bounds must
 * be non-negative and endIndex must not be below startIndex, or the constructor throws
 * IllegalArgumentException. drop and take narrow the bounds into a new slice instead of nesting
 * wrappers, and iteration uses a GroupIntent over this slice.
 */
package app.sequence;

import app.ui.shimmer.ShimmerKeyBuilder;

import java.util.Iterator;

public final class SliceSequence implements Sequence, BottomNavIndexes {
    public final int endIndex;
    public final int startIndex;
    public final Sequence sequence;

    public SliceSequence(Sequence sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (startIndex < 0) {
            throw new IllegalArgumentException(ShimmerKeyBuilder.concat(startIndex, "startIndex should be non-negative, but is ").toString());
        }
        if (endIndex < 0) {
            throw new IllegalArgumentException(ShimmerKeyBuilder.concat(endIndex, "endIndex should be non-negative, but is ").toString());
        }
        if (endIndex >= startIndex) {
            return;
        }
        throw new IllegalArgumentException(("endIndex should be not less than startIndex, but was " + endIndex + " < " + startIndex).toString());
    }

    @Override // app.sequence.Sequence
    public final Sequence drop(int n) {
        int start = this.startIndex;
        int end = this.endIndex;
        // With bounds 2 to 7 (size 5), drop(3) gives 5 to 7, and drop(5) or more gives EMPTY.
        return n >= end - start ? EmptySequence.EMPTY : new SliceSequence(this.sequence, start + n, end);
    }

    @Override // app.sequence.Sequence
    public final Sequence take(int n) {
        int start = this.startIndex;
        int end = this.endIndex;
        // With bounds 2 to 7, take(2) gives 2 to 4, and take(5) or more returns this slice
        // unchanged.
        return n >= end - start ? this : new SliceSequence(this.sequence, start, n + start);
    }

    @Override
    public final Iterator iterator() {
        return new GroupIntent(this);
    }
}
