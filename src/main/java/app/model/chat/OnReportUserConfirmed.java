/*
 * Immutable value carrying one flag, shouldBlock, with equality, hashing and text all derived from
 * it.
 */
package app.model.chat;

public final class OnReportUserConfirmed implements AppConstants {
    public final boolean shouldBlock;

    public OnReportUserConfirmed(boolean shouldBlock) {
        this.shouldBlock = shouldBlock;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnReportUserConfirmed)) {
            return false;
        }
        OnReportUserConfirmed otherConfirmed = (OnReportUserConfirmed) other;
        // Two instances are equal exactly when their flags match; other types and null fail the
        // instanceof test.
        return this.shouldBlock == otherConfirmed.shouldBlock;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.shouldBlock);
    }

    @Override
    public final String toString() {
        // For true this yields OnReportUserConfirmed(shouldBlock=true).
        return new StringBuilder("OnReportUserConfirmed(shouldBlock=").append(this.shouldBlock).append(")").toString();
    }
}
