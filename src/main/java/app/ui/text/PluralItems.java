/*
 * Value holder for a map of items; equals and hashCode delegate to the map, so by the Map contract
 * insertion order does not affect equality.
 */
package app.ui.text;

import java.util.LinkedHashMap;

public final class PluralItems {

    public final LinkedHashMap items;

    public PluralItems(LinkedHashMap items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof PluralItems) && items.equals(((PluralItems) other).items));
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final String toString() {
        return "Plurals(items=" + items + ")";
    }

}
