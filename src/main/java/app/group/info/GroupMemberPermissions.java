/*
 * Immutable value holding four group permission flags, with equality, hashing and toString over
 * all four.
 */
package app.group.info;

public final class GroupMemberPermissions {
    public final boolean canAddMembers;
    public final boolean canEditGroupSettings;
    public final boolean canInviteViaLink;
    public final boolean canSendMessages;

    /**
     * Parameters run edit settings, send messages, add members, invite via link, unlike the field
     * declaration order.
     */
    public GroupMemberPermissions(boolean z, boolean z2, boolean z3, boolean z4) {
        this.canEditGroupSettings = z;
        this.canSendMessages = z2;
        this.canAddMembers = z3;
        this.canInviteViaLink = z4;
    }

    /**
     * Each set bit in i keeps the original's flag: 1 edit settings, 2 send messages, 4 add
     * members, 8 invite via link; e.g. i = 5 keeps edit settings and add members from the original
     * and takes z2 and z4 from the arguments.
     */
    public static GroupMemberPermissions copy$default(GroupMemberPermissions groupMemberPermissions, boolean z, boolean z2, boolean z3, boolean z4, int i) {
        if ((i & 1) != 0) {
            z = groupMemberPermissions.canEditGroupSettings;
        }
        if ((i & 2) != 0) {
            z2 = groupMemberPermissions.canSendMessages;
        }
        if ((i & 4) != 0) {
            z3 = groupMemberPermissions.canAddMembers;
        }
        if ((i & 8) != 0) {
            z4 = groupMemberPermissions.canInviteViaLink;
        }
        return new GroupMemberPermissions(z, z2, z3, z4);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMemberPermissions)) {
            return false;
        }
        GroupMemberPermissions groupMemberPermissions = (GroupMemberPermissions) obj;
        return this.canEditGroupSettings == groupMemberPermissions.canEditGroupSettings && this.canSendMessages == groupMemberPermissions.canSendMessages && this.canAddMembers == groupMemberPermissions.canAddMembers && this.canInviteViaLink == groupMemberPermissions.canInviteViaLink;
    }

    @Override
    public final int hashCode() {
        // Folds the four flag hashes with multiplier 31 in constructor order, so objects equal
        // under equals always hash the same.
        return ((Boolean.hashCode(this.canEditGroupSettings) * 31 + Boolean.hashCode(this.canSendMessages)) * 31 + Boolean.hashCode(this.canAddMembers)) * 31 + Boolean.hashCode(this.canInviteViaLink);
    }

    @Override
    public final String toString() {
        return "GroupMemberPermissions(canEditGroupSettings=" + this.canEditGroupSettings + ", canSendMessages=" + this.canSendMessages + ", canAddMembers=" + this.canAddMembers + ", canInviteViaLink=" + this.canInviteViaLink + ")";
    }
}
