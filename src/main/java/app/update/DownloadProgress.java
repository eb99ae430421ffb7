/*
 * An immutable download progress report, one of the DownloadState kinds, with value equality over
 * all three fields.
 */
package app.update;

public final class DownloadProgress implements app.apkdownload.DownloadState {
    public final int percent;
    public final long bytesDownloaded;
    public final long totalBytes;

    /**
     * The fields are stored as given. percent is not derived from the byte counts here.
     */
    public DownloadProgress(int percent, long bytesDownloaded, long totalBytes) {
        this.percent = percent;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress other = (DownloadProgress) obj;
        if (this.percent != other.percent) {
            return false;
        }
        if (this.bytesDownloaded != other.bytesDownloaded) {
            return false;
        }
        return this.totalBytes == other.totalBytes;
    }

    public final int hashCode() {
        // Computed as (percent*31 + hash(bytesDownloaded))*31 + hash(totalBytes). Example: percent
        // 1 with both counts 0 gives 961.
        return Long.hashCode(this.totalBytes) + (Long.hashCode(this.bytesDownloaded) + Integer.hashCode(this.percent) * 31) * 31;
    }

    public final String toString() {
        return "Progress(percent=" + this.percent + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ")";
    }
}
