/*
 * Resource entry kind for images, adding nothing to ResourceEntry.
 */
package app.ui.text;

import java.util.Set;

public final class ImageResource extends ResourceEntry {

    public ImageResource(String entryName, Set items) {
        super(entryName, items);
    }

}
