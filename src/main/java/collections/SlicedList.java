/*
 * A read-only window onto a BackingList. Indices are shifted by offset into the backing list, and
 * subList builds a new window on the same backing list instead of nesting windows.
 */
package collections;

import app.collections.AbstractPrimitiveList;

import app.immutable.collections.BackingList;

import app.support2.AppUtilsKt;

import java.util.List;

public final class SlicedList extends AbstractPrimitiveList implements ImmutableList {

    public final int offset;

    public final int size;

    public final BackingList backing;

    public SlicedList(final BackingList backing, final int start, final int end) {
        super(0);
        this.backing = backing;
        offset = start;
        AppUtilsKt.checkRangeIndexes(start, end, backing.size());
        // The range is checked against the backing size first; start 2 and end 7 on ten items give
        // size 5.
        size = end - start;
    }

    @Override
    public Object get(int index) {
        AppUtilsKt.checkElementIndex(index, size);
        return backing.get(offset + index);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        AppUtilsKt.checkRangeIndexes(fromIndex, toIndex, size);
        // Checked against this slice, then shifted; on that slice, subList(1, 3) reads backing
        // indices 3 and 4.
        return new SlicedList(backing, fromIndex + offset, toIndex + offset);
    }

}
