// Stand-in for CameraX's androidx.camera.video.FileOutputOptions: the file a recording writes.
package androidx.camera.video;

import java.io.File;

public final class FileOutputOptions {
    private final File file;

    /**
     * Only the file is kept; no size or duration limit exists here.
     */
    FileOutputOptions(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file);
        }
    }
}
