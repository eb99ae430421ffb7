/*
 * Immutable event recording whether a confirmed report should also block, compared by the value of
 * that one flag.
 */
package app.chat;

import app.presence.PresenceFormatter;

public final class ReportUserConfirmed implements AppEvent {
    public final boolean shouldBlock;

    public ReportUserConfirmed(boolean z) {
        this.shouldBlock = z;
    }

    public final boolean getShouldBlock() {
        return this.shouldBlock;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportUserConfirmed)) {
            return false;
        }
        // Only shouldBlock is compared, so any two instances with the same flag are equal, and
        // hashCode agrees through Boolean.hashCode.
        return this.shouldBlock == ((ReportUserConfirmed) obj).shouldBlock;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.shouldBlock);
    }

    public final String toString() {
        // Hands the prefix, the flag and the closing parenthesis to PresenceFormatter.format to
        // build the text.
        return PresenceFormatter.format(new StringBuilder("OnReportUserConfirmed(shouldBlock="), this.shouldBlock, ")");
    }
}
