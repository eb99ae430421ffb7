/*
 * Resource entry kind for plurals, adding nothing to ResourceEntry.
 */
package app.ui.text;

import java.util.Set;

public final class PluralResource extends ResourceEntry {

    public PluralResource(String entryName, Set items) {
        super(entryName, items);
    }

}
