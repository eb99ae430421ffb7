/*
 * A value pairing a root File with a segments object; equals, hashCode and toString all use both
 * fields.
 */
package app.io.path;

import java.io.File;
import java.util.List;

/**
 * Represents the components of a file path: a root and its segments.
 */
public final class FilePathComponents {
    public final Object segments;

    public final File root;

    @Override
    public final boolean equals(Object o) {
        // The same reference is equal at once. Otherwise root is compared before segments, and
        // both must be equal.
        if (this != o) {
            if (!(o instanceof FilePathComponents)) {
                return false;
            } else {
                FilePathComponents other = (FilePathComponents) o;
                if (!this.root.equals(other.root)) {
                    return false;
                } else if (!this.segments.equals(other.segments)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as segments + 31 * root, so equal objects hash alike, as equals
        // requires.
        return segments.hashCode() + (root.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(
                "FilePathComponents(root=");
        builder.append(this.root);
        builder.append(", ");
        builder.append("segments=");
        builder.append(this.segments);
        builder.append(')');
        return builder.toString();
    }

    /**
     * The list is stored as given. Because segments is typed Object, equals and hashCode use the
     * list's own methods.
     */
    public FilePathComponents(File file, List list) {
        this.root = file;
        this.segments = list;
    }
}
