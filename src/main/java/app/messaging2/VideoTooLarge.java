package app.messaging2;

// The limit is fixed at 100 MiB, so all instances are equal.
public final class VideoTooLarge implements UploadError {

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VideoTooLarge)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The constant hash agrees with equals; 104857600 = 100 × 1024 × 1024 fits in 32 bits, so
        // the hash equals that value.
        return Long.hashCode(104857600L);
    }

    @Override
    public final String toString() {
        return "VideoTooLarge(maxBytes=104857600)";
    }
}
