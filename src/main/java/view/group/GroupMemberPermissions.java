/*
 * Immutable value holding four boolean permission flags, with value equality over all four.
 * copy$default builds a modified copy that takes selected flags from an existing instance, and
 * toString prints every flag by name.
 */
package view.group;

import app.presence.PresenceFormatter;

import hashing.HashUtils;

public final class GroupMemberPermissions {
    public final boolean canEditGroupSettings;
    public final boolean canSendMessages;
    public final boolean canAddMembers;
    public final boolean canInviteViaLink;

    /**
     * By default, editing settings, sending messages and adding members are allowed, and inviting
     * via link is not.
     */
    public GroupMemberPermissions() {
        this(true, true, true, false);
    }

    public GroupMemberPermissions(boolean canEditGroupSettings, boolean canSendMessages, boolean canAddMembers, boolean canInviteViaLink) {
        this.canEditGroupSettings = canEditGroupSettings;
        this.canSendMessages = canSendMessages;
        this.canAddMembers = canAddMembers;
        this.canInviteViaLink = canInviteViaLink;
    }

    // Bits set in the mask take the value from the given instance instead of the argument.
    public static GroupMemberPermissions copy$default(GroupMemberPermissions groupMemberPermissions, boolean canEditGroupSettings, boolean canSendMessages, boolean canAddMembers, boolean canInviteViaLink, int i) {
        // Mask bits 1, 2, 4 and 8 map to edit, send, add and invite. For example, mask 13 keeps
        // edit, add and invite from the instance and takes canSendMessages from the argument. Mask
        // 0 ignores the instance entirely.
        if ((i & 1) != 0) {
            canEditGroupSettings = groupMemberPermissions.canEditGroupSettings;
        }
        if ((i & 2) != 0) {
            canSendMessages = groupMemberPermissions.canSendMessages;
        }
        if ((i & 4) != 0) {
            canAddMembers = groupMemberPermissions.canAddMembers;
        }
        if ((i & 8) != 0) {
            canInviteViaLink = groupMemberPermissions.canInviteViaLink;
        }
        // A new instance is returned every time, even when no flag changes. With a nonzero mask, a
        // null source throws NullPointerException before this line.
        return new GroupMemberPermissions(canEditGroupSettings, canSendMessages, canAddMembers, canInviteViaLink);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupMemberPermissions)) {
            return false;
        }
        GroupMemberPermissions groupMemberPermissions = (GroupMemberPermissions) other;
        return this.canEditGroupSettings == groupMemberPermissions.canEditGroupSettings && this.canSendMessages == groupMemberPermissions.canSendMessages && this.canAddMembers == groupMemberPermissions.canAddMembers && this.canInviteViaLink == groupMemberPermissions.canInviteViaLink;
    }

    @Override
    public final int hashCode() {
        // Reads only the four fields that equals compares. Edit, send and add are folded in with
        // multiplier 31, and invite is added last, so equal instances always hash alike.
        return Boolean.hashCode(this.canInviteViaLink) + HashUtils.combineHash(HashUtils.combineHash(Boolean.hashCode(this.canEditGroupSettings) * 31, 31, this.canSendMessages), 31, this.canAddMembers);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupMemberPermissions(canEditGroupSettings=");
        sb.append(this.canEditGroupSettings);
        sb.append(", canSendMessages=");
        sb.append(this.canSendMessages);
        sb.append(", canAddMembers=");
        sb.append(this.canAddMembers);
        sb.append(", canInviteViaLink=");
        return PresenceFormatter.format(sb, this.canInviteViaLink, ")");
    }
}
