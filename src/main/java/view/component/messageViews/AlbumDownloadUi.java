/*
 * An immutable value for an album's download state: three flags and a progress figure. equals and
 * hashCode both cover all four fields. Two instances with the same flags and progress therefore
 * compare equal and hash alike, which suits change detection and map keys. toString prints the
 * fields in declaration-independent, fixed order.
 */
package view.component.messageViews;

import hashing.HashUtils;

public final class AlbumDownloadUi {
    public final boolean hasFailed;
    public final boolean isActive;
    public final boolean needsDownload;
    /**
     * Stored as given. The constructor does not clamp it to 0..100 or reject negatives.
     */
    public final int progressPercent;

    public AlbumDownloadUi(final boolean isActive, final boolean hasFailed, final boolean needsDownload, final int progressPercent) {
        this.isActive = isActive;
        this.hasFailed = hasFailed;
        this.needsDownload = needsDownload;
        this.progressPercent = progressPercent;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlbumDownloadUi)) {
            return false;
        }
        final AlbumDownloadUi albumDownloadUi = (AlbumDownloadUi)o;
        // Compares all four fields, so instances that differ only in progressPercent, for example
        // 40 and 41, are not equal.
        return this.isActive == albumDownloadUi.isActive && this.hasFailed == albumDownloadUi.hasFailed && this.needsDownload == albumDownloadUi.needsDownload && this.progressPercent == albumDownloadUi.progressPercent;
    }

    @Override
    public final int hashCode() {
        // isActive, hasFailed and needsDownload are folded in with multiplier 31 through
        // HashUtils.combineHash, and progressPercent's hash is added last. These are the same
        // fields equals checks, so equal instances hash equally.
        return Integer.hashCode(this.progressPercent) + HashUtils.combineHash(HashUtils.combineHash(Boolean.hashCode(this.isActive) * 31, 31, this.hasFailed), 31, this.needsDownload);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AlbumDownloadUi(isActive=");
        sb.append(this.isActive);
        sb.append(", hasFailed=");
        sb.append(this.hasFailed);
        sb.append(", needsDownload=");
        sb.append(this.needsDownload);
        sb.append(", progressPercent=");
        return sb.append(this.progressPercent).append(")").toString();
    }
}
