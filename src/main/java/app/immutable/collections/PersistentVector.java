/*
 * An immutable list held in one flat array. Its size is the array length, get bounds-checks before
 * it indexes, the searches delegate to Kotlin's array helpers, and list iterators are
 * ArrayIterators over the same array. builder passes that array as the root of a new
 * PersistentVectorBuilder.
 */
package app.immutable.collections;

import app.support2.AppUtilsKt;

import java.util.ListIterator;

import kotlin.collections.ArraysKt;

public final class PersistentVector extends BackingList implements kotlinx.collections.immutable.PersistentList {

    public final Object[] root;

    public PersistentVector(Object[] root) {
        this.root = root;
    }

    @Override
    public final int getSize() {
        return root.length;
    }

    public final PersistentVectorBuilder builder() {
        return new PersistentVectorBuilder(this, null, root, 0);
    }

    @Override
    public final Object get(int index) {
        AppUtilsKt.checkElementIndex(index, size());
        return root[index];
    }

    @Override
    public final int indexOf(Object element) {
        return ArraysKt.indexOf(root, element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return ArraysKt.lastIndexOf(root, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        AppUtilsKt.checkPositionIndex(index, size());
        return new ArrayIterator(root, index, size());
    }

    /**
     * A shared empty instance with a zero-length array, so its size is 0.
     */
    public static final PersistentVector EMPTY = new PersistentVector(new Object[0]);
}
