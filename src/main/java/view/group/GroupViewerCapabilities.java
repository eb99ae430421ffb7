/*
 * Immutable record of eleven boolean capability flags, with value equality over all of them. The
 * constructor accepts any combination without checking consistency; for example, isOwner may be
 * true while isManager is false. equals, hashCode and toString all visit the flags in declaration
 * order.
 */
package view.group;

import app.presence.PresenceFormatter;

import hashing.HashUtils;

public final class GroupViewerCapabilities {
    public final boolean isManager;
    public final boolean isOwner;
    public final boolean canManageMemberPermissions;
    public final boolean canEditGroup;
    public final boolean canAddMembers;
    public final boolean canInviteViaLink;
    public final boolean canSendMessages;
    public final boolean canRemoveMembers;
    public final boolean canManageRoles;
    public final boolean canTransferOwnership;
    public final boolean canDeleteGroup;

    /**
     * The parameter order matches the field declaration order. Because all eleven parameters are
     * booleans, swapping two arguments at a call site still compiles and silently builds a
     * different value.
     */
    public GroupViewerCapabilities(boolean isManager, boolean isOwner, boolean canManageMemberPermissions, boolean canEditGroup, boolean canAddMembers, boolean canInviteViaLink, boolean canSendMessages, boolean canRemoveMembers, boolean canManageRoles, boolean canTransferOwnership, boolean canDeleteGroup) {
        this.isManager = isManager;
        this.isOwner = isOwner;
        this.canManageMemberPermissions = canManageMemberPermissions;
        this.canEditGroup = canEditGroup;
        this.canAddMembers = canAddMembers;
        this.canInviteViaLink = canInviteViaLink;
        this.canSendMessages = canSendMessages;
        this.canRemoveMembers = canRemoveMembers;
        this.canManageRoles = canManageRoles;
        this.canTransferOwnership = canTransferOwnership;
        this.canDeleteGroup = canDeleteGroup;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupViewerCapabilities)) {
            return false;
        }
        GroupViewerCapabilities groupViewerCapabilities = (GroupViewerCapabilities) other;
        // Compares all eleven fields and stops at the first mismatch, so two instances that differ
        // only in canDeleteGroup are unequal.
        return this.isManager == groupViewerCapabilities.isManager && this.isOwner == groupViewerCapabilities.isOwner && this.canManageMemberPermissions == groupViewerCapabilities.canManageMemberPermissions && this.canEditGroup == groupViewerCapabilities.canEditGroup && this.canAddMembers == groupViewerCapabilities.canAddMembers && this.canInviteViaLink == groupViewerCapabilities.canInviteViaLink && this.canSendMessages == groupViewerCapabilities.canSendMessages && this.canRemoveMembers == groupViewerCapabilities.canRemoveMembers && this.canManageRoles == groupViewerCapabilities.canManageRoles && this.canTransferOwnership == groupViewerCapabilities.canTransferOwnership && this.canDeleteGroup == groupViewerCapabilities.canDeleteGroup;
    }

    /**
     * Folds isManager through canTransferOwnership in declaration order with multiplier 31, then a
     * fixed true, then adds canDeleteGroup unmultiplied. Equal instances therefore always hash
     * alike.
     */
    @Override
    public final int hashCode() {
        // Leaving the group is always allowed, so its hash part is constant.
        return Boolean.hashCode(this.canDeleteGroup) + HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(Boolean.hashCode(this.isManager) * 31, 31, this.isOwner), 31, this.canManageMemberPermissions), 31, this.canEditGroup), 31, this.canAddMembers), 31, this.canInviteViaLink), 31, this.canSendMessages), 31, this.canRemoveMembers), 31, this.canManageRoles), 31, this.canTransferOwnership), 31, true);
    }

    @Override
    public final String toString() {
        // Each flag prints as name=value, with a comma and a space between entries.
        StringBuilder sb = new StringBuilder("GroupViewerCapabilities(isManager=");
        sb.append(this.isManager);
        sb.append(", isOwner=");
        sb.append(this.isOwner);
        sb.append(", canManageMemberPermissions=");
        sb.append(this.canManageMemberPermissions);
        sb.append(", canEditGroup=");
        sb.append(this.canEditGroup);
        sb.append(", canAddMembers=");
        sb.append(this.canAddMembers);
        sb.append(", canInviteViaLink=");
        sb.append(this.canInviteViaLink);
        sb.append(", canSendMessages=");
        sb.append(this.canSendMessages);
        sb.append(", canRemoveMembers=");
        sb.append(this.canRemoveMembers);
        sb.append(", canManageRoles=");
        sb.append(this.canManageRoles);
        sb.append(", canTransferOwnership=");
        sb.append(this.canTransferOwnership);
        // canLeaveGroup=true is literal text with no field behind it, so it reads true for every
        // instance. It sits between canTransferOwnership and canDeleteGroup, the same position the
        // fixed true takes in hashCode.
        sb.append(", canLeaveGroup=true, canDeleteGroup=");
        // The last flag and the closing parenthesis go through PresenceFormatter.format, and its
        // result is returned as the string.
        return PresenceFormatter.format(sb, this.canDeleteGroup, ")");
    }
}
