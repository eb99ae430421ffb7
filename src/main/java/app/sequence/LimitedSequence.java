/*
 * Represents a sequence that either skips the first count elements of its source (kind 0) or
 * yields at most count of them (kind 1). drop and take fold into one wrapper where they can: two
 * drops add up, a drop followed by a take becomes a SliceSequence, and a take followed by a drop
 * becomes a slice or the empty sequence.
 */
package app.sequence;

import app.collections.LimitedSequenceIterator;
import hashing.HashUtils;

import java.util.Iterator;

public final class LimitedSequence implements Sequence, BottomNavIndexes {
    public final int count;
    public final int kind;
    public final Sequence source;

    public LimitedSequence(Sequence sequence, int count, int kind) {
        this.kind = kind;
        if (this.kind != 1) {
            this.source = sequence;
            this.count = count;
            // A negative count is rejected for either kind.
            if (count < 0) {
                throw new IllegalArgumentException(HashUtils.concat("count must be non-negative, but was ", count, '.').toString());
            }
            return;
        }
        this.source = sequence;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException(HashUtils.concat("count must be non-negative, but was ", count, '.').toString());
        }
    }

    @Override // app.sequence.Sequence
    public final Sequence drop(int n) {
        if (this.kind != 0) {
            int limit = this.count;
            // For a take of 5, drop(2) gives a slice from 2 to 5, and drop(5) or more gives EMPTY.
            return n >= limit ? EmptySequence.EMPTY : new SliceSequence(this.source, n, limit);
        }
        // Dropping 3 from a sequence that already drops 5 gives one drop of 8 on the source.
        int total = this.count + n;
        // A negative sum means the addition overflowed.
        return total < 0 ? new LimitedSequence(this, n, 0) : new LimitedSequence(this.source, total, 0);
    }

    @Override // app.sequence.Sequence
    public final Sequence take(int n) {
        if (this.kind != 0) {
            return n >= this.count ? this : new LimitedSequence(this.source, n, 1);
        }
        int dropped = this.count;
        // For a drop of 5, take(3) becomes a slice from 5 to 8. If 5 + n overflows, this sequence
        // is wrapped instead.
        int end = n + dropped;
        return end < 0 ? new LimitedSequence(this, n, 1) : new SliceSequence(this.source, dropped, end);
    }

    @Override // app.sequence.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new LimitedSequenceIterator(this);
            default:
                return new LimitedSequenceIterator(this, (byte) 0);
        }
    }
}
