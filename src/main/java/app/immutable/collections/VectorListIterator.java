/*
 * A list iterator over a PersistentVectorBuilder that reads elements from the builder's trie
 * through a TrieIterator and reads the tail array directly. It snapshots the builder's mod count,
 * and every operation compares it first so that edits made outside this iterator raise
 * ConcurrentModificationException. add, remove and set go through the builder and then refresh the
 * snapshot, the size and the leaf iterator. lastReturned holds the index last handed out by next
 * or previous, or -1 after add or remove.
 */
package app.immutable.collections;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class VectorListIterator extends BaseIterator {
    public final PersistentVectorBuilder vector;
    public int modCount;
    public int lastReturned;
    public TrieIterator leaf;

    public VectorListIterator(PersistentVectorBuilder vector, int index) {
        super(index, vector.size());
        this.vector = vector;
        modCount = vector.getModCount();
        lastReturned = -1;
        updateLeaf();
    }

    public final void checkForComodification() {
        if (modCount != vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastReturned = index;
        if (leaf == null) {
            return vector.tail[index++];
        }
        if (leaf.hasNext()) {
            index++;
            return leaf.next();
        } else {
            // Once the trie iterator is exhausted, the cursor is past leaf.size trie elements, so
            // subtracting that count gives the tail slot; with 40 elements leaf.size is 32, and
            // index 35 reads tail[3].
            return vector.tail[index++ - leaf.size];
        }
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        lastReturned = index - 1;
        if (leaf == null) {
            return vector.tail[--index];
        }
        // A cursor beyond the trie's element count points into the tail, so it steps back there
        // without touching the trie iterator; otherwise both step back together.
        if (index > leaf.size) {
            return vector.tail[--index - leaf.size];
        }

        index--;
        return leaf.previous();
    }

    @Override
    public final void add(Object element) {
        checkForComodification();
        vector.add(index, element);
        index++;
        size = vector.size();
        modCount = vector.getModCount();
        lastReturned = -1;
        updateLeaf();
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (lastReturned != -1) {
            vector.remove(lastReturned);
            // After next, lastReturned is index - 1, and removing it shifts later elements down,
            // so the cursor moves back to keep the same next element; after previous, the cursor
            // already equals lastReturned.
            if (lastReturned < index) {
                index = lastReturned;
            }
            size = vector.size();
            modCount = vector.getModCount();
            lastReturned = -1;
            updateLeaf();
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public final void set(Object element) {
        checkForComodification();
        if (lastReturned != -1) {
            vector.set(lastReturned, element);
            modCount = vector.getModCount();
            updateLeaf();
        } else {
            throw new IllegalStateException();
        }
    }

    public final void updateLeaf() {
        Object[] root = vector.root;
        if (root == null) {
            leaf = null;
            return;
        }

        // first index held by the tail: the last index rounded down to a multiple of 32
        int tailStart = (vector.size() - 1) & ~0x1f;

        // Clamping to tailStart leaves the trie iterator at the trie's end whenever the cursor is
        // in the tail.
        int idx = Math.min(index, tailStart);
        int shift = vector.rootShift / 5 + 1;
        TrieIterator l = leaf;
        if (l == null) {
            leaf = new TrieIterator(root, idx, tailStart, shift);
        } else {
            l.index = idx;
            l.size = tailStart;
            l.shift = shift;
            // The path array only grows, so a reused iterator keeps its longer array when the trie
            // gets shallower.
            if (l.path.length < shift) {
                l.path = new Object[shift];
            }
            l.path[0] = root;
            boolean atEnd = idx == tailStart;
            l.atLeafStart = atEnd;
            // At the end, the path is filled for the last trie element, idx - 1, because idx
            // itself lies outside the trie.
            l.fillPath(atEnd ? idx - 1 : idx, 1);
        }
    }
}
