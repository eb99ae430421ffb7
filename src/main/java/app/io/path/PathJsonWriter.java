/*
 * A file-system exception that passes a file, another file and a reason unchanged to Kotlin's
 * FileSystemException.
 */
package app.io.path;

import java.io.File;

public final class PathJsonWriter extends kotlin.io.FileSystemException {

    public PathJsonWriter(File file, File other, String reason) {
        super(file, other, reason);
    }
}
