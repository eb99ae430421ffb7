package utils.mediaDownload;

/**
 * Failure state. error must be non-null, because equals and hashCode both call methods on it.
 */
public final class Failed implements utils.mediaDownload.DownloadState {
    public final Exception error;

    public Failed(Exception exc) {
        this.error = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Failed) {
            return this.error.equals(((Failed) obj).error);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes in a constant true, so the hash tracks the canRetry=true shown by toString.
        return Boolean.hashCode(true) + (this.error.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Failed(error=" + this.error + ", canRetry=true)";
    }
}
