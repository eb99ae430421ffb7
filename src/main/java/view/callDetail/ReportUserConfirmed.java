/*
 * Event value that records whether the user also chose to block when confirming a report.
 */
package view.callDetail;

public final class ReportUserConfirmed implements ComposeSpacer {
    public final boolean shouldBlock;

    public ReportUserConfirmed(boolean shouldBlock) {
        this.shouldBlock = shouldBlock;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on shouldBlock, so any two instances holding the same flag are
        // equal, and hashCode agrees with this.
        return (obj instanceof ReportUserConfirmed) && this.shouldBlock == ((ReportUserConfirmed) obj).shouldBlock;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldBlock);
    }

    @Override
    public final String toString() {
        // Prints, for example, OnReportUserConfirmed(shouldBlock=true).
        return new StringBuilder("OnReportUserConfirmed(shouldBlock=").append(this.shouldBlock).append(")").toString();
    }
}
