/*
 * Immutable value holding three presence permissions, with ALL and NONE shared for the all-true
 * and all-false cases. Equality compares every flag, and toString lists them by name.
 */
package alraTor;

import hashing.HashUtils;

public final class AlraTorAccess {
    public static final AlraTorAccess ALL = new AlraTorAccess(true, true, true);
    public static final AlraTorAccess NONE = new AlraTorAccess(false, false, false);
    public final boolean canRequest;
    public final boolean canSeeLastSeen;
    public final boolean canSeeOnline;

    /**
     * Parameter order is request, online, last seen, which differs from the field declaration
     * order, so positional callers must follow this signature.
     */
    public AlraTorAccess(boolean canRequest, boolean canSeeOnline, boolean canSeeLastSeen) {
        this.canRequest = canRequest;
        this.canSeeOnline = canSeeOnline;
        this.canSeeLastSeen = canSeeLastSeen;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AlraTorAccess)) {
                return false;
            }

            AlraTorAccess that = (AlraTorAccess)other;
            if (this.canRequest != that.canRequest || this.canSeeOnline != that.canSeeOnline || this.canSeeLastSeen != that.canSeeLastSeen) {
                return false;
            }
        }

        // Reached both for the same instance and when all three flags match.
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.canRequest);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true canRequest feeds
        // 38161 (1231 times 31) into mixBoolean together with canSeeOnline.
        result = HashUtils.mixBoolean(result * 31, 31, this.canSeeOnline);
        return Boolean.hashCode(this.canSeeLastSeen) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AlraTorAccess(canRequest=");
        builder.append(this.canRequest);
        builder.append(", canSeeOnline=");
        builder.append(this.canSeeOnline);
        builder.append(", canSeeLastSeen=");
        builder.append(this.canSeeLastSeen);
        builder.append(")");
        return builder.toString();
    }
}
