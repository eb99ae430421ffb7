/*
 * An upload error for a fixed limit of 104857600 bytes. It holds no fields, so all instances are
 * equal to each other.
 */
package app.upload;

public final class VideoTooLargeError implements UploadError {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof VideoTooLargeError)) {
            return false;
        }
        return true;
    }

    // 104857600 bytes = 100 MiB
    @Override
    public final int hashCode() {
        // Every instance hashes the same constant, which agrees with equals treating all instances
        // as equal.
        return Long.hashCode(104857600L);
    }

    @Override
    public final String toString() {
        return "VideoTooLarge(maxBytes=104857600)";
    }
}
