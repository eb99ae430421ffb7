/*
 * Resource entry kind for text, adding nothing to ResourceEntry.
 */
package app.ui.text;

import java.util.Set;

public final class TextResource extends ResourceEntry {

    public TextResource(String entryName, Set items) {
        super(entryName, items);
    }

}
