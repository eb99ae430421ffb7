/*
 * Maps the role numbers carried in GroupMember's role field to named roles and back. forNumber is
 * the single lookup that valueOf, the value map and the verifier all delegate to.
 * GroupMember.getRole turns forNumber's null into UNRECOGNIZED, so a number like 7 read from the
 * wire is kept as a raw int but reported as UNRECOGNIZED.
 */
package group.v1;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code group.v1.GroupMemberRole}
 */
public enum GroupMemberRole
        implements Internal.EnumLite {
    /**
     * <code>GROUP_MEMBER_ROLE_UNSPECIFIED = 0;</code>
     */
    GROUP_MEMBER_ROLE_UNSPECIFIED(0),
    /**
     * <code>OWNER = 1;</code>
     */
    OWNER(1),
    /**
     * <code>ADMIN = 2;</code>
     */
    ADMIN(2),
    /**
     * <code>MEMBER = 3;</code>
     */
    MEMBER(3),
    /**
     * Stands for any number with no named constant; its -1 is never handed out, because getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>GROUP_MEMBER_ROLE_UNSPECIFIED = 0;</code>
     */
    public static final int GROUP_MEMBER_ROLE_UNSPECIFIED_VALUE = 0;
    /**
     * <code>OWNER = 1;</code>
     */
    public static final int OWNER_VALUE = 1;
    /**
     * <code>ADMIN = 2;</code>
     */
    public static final int ADMIN_VALUE = 2;
    /**
     * <code>MEMBER = 3;</code>
     */
    public static final int MEMBER_VALUE = 3;


    @Override
    public final int getNumber() {
        // GroupMember.setRole calls getNumber, so passing this constant to it throws; unknown raw
        // numbers can only be stored through setRoleValue.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static GroupMemberRole valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static GroupMemberRole forNumber(int value) {
        switch (value) {
            case 0: return GROUP_MEMBER_ROLE_UNSPECIFIED;
            case 1: return OWNER;
            case 2: return ADMIN;
            case 3: return MEMBER;
            // Numbers outside 0 to 3 give null rather than UNRECOGNIZED, so callers must handle
            // null.
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<GroupMemberRole>
            internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            GroupMemberRole> internalValueMap =
            new Internal.EnumLiteMap<GroupMemberRole>() {
                public GroupMemberRole findValueByNumber(int number) {
                    return GroupMemberRole.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
        internalGetVerifier() {
        return GroupMemberRoleVerifier.INSTANCE;
    }

    public static final class GroupMemberRoleVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new GroupMemberRoleVerifier();

        private GroupMemberRoleVerifier() {}

        @Override
        public boolean isInRange(int number) {
            // For example, 2 passes as ADMIN, while -1 and 4 fail because forNumber returns null
            // for them.
            return GroupMemberRole.forNumber(number) != null;
        }
    };

    /**
     * Wire number given to the constructor, read only through getNumber.
     */
    private final int value;

    private GroupMemberRole(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:group.v1.GroupMemberRole)
}
