package utils.mediaDownload;

/**
 * Progress state. The fraction comes from ProgressReporter, so it stays within 0..1.
 */
public final class Downloading implements utils.mediaDownload.DownloadState {
    public final float progress;

    public Downloading(float f) {
        this.progress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.progress, ((Downloading) obj).progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}
