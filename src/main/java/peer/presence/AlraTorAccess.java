/*
 * Immutable value type holding three boolean permission flags, with shared presets where all three
 * are false or all three are true. equals compares all three flags, and hashCode and toString are
 * built from them.
 */
package peer.presence;

import hashing.HashCombiner;

public final class AlraTorAccess {
    public final boolean canRequest;
    public final boolean canSeeOnline;
    public final boolean canSeeLastSeen;
    public static final AlraTorAccess NONE_ALLOWED = new AlraTorAccess(false, false, false);
    public static final AlraTorAccess ALL_ALLOWED = new AlraTorAccess(true, true, true);

    public AlraTorAccess(boolean canRequest, boolean canSeeOnline, boolean canSeeLastSeen) {
        this.canRequest = canRequest;
        this.canSeeOnline = canSeeOnline;
        this.canSeeLastSeen = canSeeLastSeen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AlraTorAccess && ((AlraTorAccess) obj).canRequest == this.canRequest && this.canSeeOnline == ((AlraTorAccess) obj).canSeeOnline && this.canSeeLastSeen == ((AlraTorAccess) obj).canSeeLastSeen;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So with canRequest true,
        // HashCombiner.combine receives 1231*31 = 38161, the multiplier 31 and canSeeOnline.
        // canSeeLastSeen's hash is then added to whatever combine returns.
        return Boolean.hashCode(this.canSeeLastSeen) + HashCombiner.combine(Boolean.hashCode(this.canRequest) * 31, 31, this.canSeeOnline);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AlraTorAccess(canRequest=");
        sb.append(this.canRequest);
        sb.append(", canSeeOnline=");
        sb.append(this.canSeeOnline);
        sb.append(", canSeeLastSeen=");
        return sb.append(this.canSeeLastSeen).append(")").toString();
    }
}
