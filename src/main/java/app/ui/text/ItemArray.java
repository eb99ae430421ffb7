/*
 * Value holder for a list of items; equality, hash and text form all come from the list, so two
 * wrappers of equal lists are equal.
 */
package app.ui.text;

import java.util.ArrayList;

public final class ItemArray {

    public final ArrayList items;

    public ItemArray(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof ItemArray) && items.equals(((ItemArray) other).items));
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final String toString() {
        return "Array(items=" + items + ")";
    }

}
