/*
 * Event carrying a single shouldBlock flag, and equals and hashCode depend only on that flag. An
 * instance built with true equals another built with true but not one built with false. toString
 * renders OnReportUserConfirmed(shouldBlock=true) for the former.
 */
package userprofile;

import app.presence.PresenceFormatter;

public final class ReportUserConfirmedAction implements ChatAction {
    public final boolean shouldBlock;

    public ReportUserConfirmedAction(boolean shouldBlock) {
        this.shouldBlock = shouldBlock;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportUserConfirmedAction)) {
            return false;
        }
        return this.shouldBlock == ((ReportUserConfirmedAction) obj).shouldBlock;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.shouldBlock);
    }

    public final String toString() {
        return PresenceFormatter.appendBoolean(new StringBuilder("OnReportUserConfirmed(shouldBlock="), this.shouldBlock, ")");
    }
}
