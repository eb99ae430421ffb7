package app.list;

import app.callbacks2.AbstractImmutableList;
import collections.ImmutableList;
import app.threading.ResultKt;

import java.util.List;

// L1: Immutable view of a contiguous range within another immutable list
public final class SubListView extends AbstractImmutableList implements app.list.ListView {

    // L1: Source list backing this view
    public final ImmutableList source;

    // L1: Start index in the source
    public final int offset;

    // L1: Number of elements in this view
    public final int size;

    // L1: Creates a SubListView from source[fromIndex..toIndex)
    public SubListView(ImmutableList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        // size is computed only after the range is checked against source.size().
        ResultKt.checkRangeIndexes(fromIndex, toIndex, source.size());
        this.size = toIndex - fromIndex;
    }

    // L1: Returns the element at the given index
    public final Object get(int index) {
        ResultKt.checkElementIndex(index, this.size);
        // Maps to the source index, e.g. offset 2 and index 1 read source index 3.
        return this.source.get(this.offset + index);
    }

    // L1: Returns the logical element count
    public final int getSize() {
        return this.size;
    }

    // L1: Returns a sub-view within this view's range
    public final List subList(int fromIndex, int toIndex) {
        ResultKt.checkRangeIndexes(fromIndex, toIndex, this.size);
        // The new view points at the original source, not at this view. For example, offset 2 with
        // subList(1, 3) covers source range [3, 5).
        return new app.list.SubListView(this.source, this.offset + fromIndex, this.offset + toIndex);
    }
}
