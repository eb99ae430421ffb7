/*
 * Maps the protobuf numbers 0 to 3 of group.v1.GroupJoinPolicy to enum constants, and reserves
 * UNRECOGNIZED for any number outside that set. forNumber is the single lookup: valueOf, the
 * internal value map and the verifier all delegate to it, so they always agree on which numbers
 * are known.
 */
package group.v1;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code group.v1.GroupJoinPolicy}
 */
public enum GroupJoinPolicy
        implements Internal.EnumLite {
    /**
     * <code>GROUP_JOIN_POLICY_UNSPECIFIED = 0;</code>
     */
    GROUP_JOIN_POLICY_UNSPECIFIED(0),
    /**
     * <code>GROUP_JOIN_POLICY_INVITE_ONLY = 1;</code>
     */
    GROUP_JOIN_POLICY_INVITE_ONLY(1),
    /**
     * <code>GROUP_JOIN_POLICY_LINK = 2;</code>
     */
    GROUP_JOIN_POLICY_LINK(2),
    /**
     * <code>GROUP_JOIN_POLICY_REQUEST = 3;</code>
     */
    GROUP_JOIN_POLICY_REQUEST(3),
    /**
     * Carries -1 only as a placeholder; getNumber refuses to return it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>GROUP_JOIN_POLICY_UNSPECIFIED = 0;</code>
     */
    public static final int GROUP_JOIN_POLICY_UNSPECIFIED_VALUE = 0;
    /**
     * <code>GROUP_JOIN_POLICY_INVITE_ONLY = 1;</code>
     */
    public static final int GROUP_JOIN_POLICY_INVITE_ONLY_VALUE = 1;
    /**
     * <code>GROUP_JOIN_POLICY_LINK = 2;</code>
     */
    public static final int GROUP_JOIN_POLICY_LINK_VALUE = 2;
    /**
     * <code>GROUP_JOIN_POLICY_REQUEST = 3;</code>
     */
    public static final int GROUP_JOIN_POLICY_REQUEST_VALUE = 3;
    /**
     * Delegates to forNumber, so a lookup through the map and a direct call give the same answer,
     * including null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            GroupJoinPolicy> internalValueMap = new Internal.EnumLiteMap<GroupJoinPolicy>() {
        public GroupJoinPolicy findValueByNumber(int number) {
            return GroupJoinPolicy.forNumber(number);
        }
    };
    private final int value;

    private GroupJoinPolicy(int value) {
        this.value = value;
    }

    /**
     * Returns the enum constant with the specified number.
     *
     * @param value the number of the enum constant to return
     * @return the enum constant with the specified number
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static GroupJoinPolicy valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unknown numbers give null, not UNRECOGNIZED. For example, forNumber(7) and forNumber(-1)
     * both return null, so callers must handle null.
     */
    public static GroupJoinPolicy forNumber(int value) {
        switch (value) {
            case 0:
                return GROUP_JOIN_POLICY_UNSPECIFIED;
            case 1:
                return GROUP_JOIN_POLICY_INVITE_ONLY;
            case 2:
                return GROUP_JOIN_POLICY_LINK;
            case 3:
                return GROUP_JOIN_POLICY_REQUEST;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<GroupJoinPolicy> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return GroupJoinPolicyVerifier.INSTANCE;
    }

    /**
     * @return The number of this enum value (matches Protobuf number).
     */
    public final int getNumber() {
        // Guards against exposing the -1 placeholder as if it were a real protobuf number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static final class GroupJoinPolicyVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new GroupJoinPolicyVerifier();

        private GroupJoinPolicyVerifier() {
        }

        @Override
        public boolean isInRange(int number) {
            // True only for 0 to 3. For 4, forNumber returns null and this returns false.
            return GroupJoinPolicy.forNumber(number) != null;
        }
    }

}
