package app.io.path;

import java.io.File;

public final class PathJsonWriter extends kotlin.io.FileSystemException {

    /**
     * Both files and the string go to the superclass unchanged.
     */
    public PathJsonWriter(File file, File file2, String str) {
        super(file, file2, str);
    }
}
