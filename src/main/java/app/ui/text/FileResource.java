/*
 * Resource entry that also stores a path string beside the name and items.
 */
package app.ui.text;

import java.util.Set;

public final class FileResource extends ResourceEntry {

    public final String path;

    public FileResource(String name, String path, Set item) {
        super(name, item);
        this.path = path;
    }

}
