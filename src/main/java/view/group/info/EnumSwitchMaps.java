/*
 * Builds int lookup tables once in a static initializer. Each array is sized to an enum's value
 * count, and each slot set holds a case number starting at 1, with 0 in slots never set. Only the
 * MemberRole table is stored, in the field $SwitchMap$groupdata$GroupPermission.
 */
package view.group.info;

import entity.response.GroupServiceEntity;

import groupdata.GroupField;
import groupdata.GroupPermission;

// Ordinal lookup tables used by enum switches.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$groupdata$GroupPermission;

    static {
        // Slots 0 to 3 receive 1 to 4 by fixed position rather than by looking up an ordinal.
        int[] permissionOrdinals = new int[GroupPermission.values().length];
        try {
            permissionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            GroupPermission permission = GroupPermission.EditGroupSettings;
            permissionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            GroupPermission permission = GroupPermission.EditGroupSettings;
            permissionOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            GroupPermission permission = GroupPermission.EditGroupSettings;
            permissionOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] roleOrdinals = new int[GroupServiceEntity.MemberRole.values().length];
        try {
            // Indexed by ordinal, so OWNER maps to 1, ADMIN to 2, MEMBER to 3 and UNSPECIFIED to
            // 4. A constant missing at run time raises NoSuchFieldError, which is caught, so its
            // slot stays 0.
            roleOrdinals[GroupServiceEntity.MemberRole.OWNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            roleOrdinals[GroupServiceEntity.MemberRole.ADMIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            roleOrdinals[GroupServiceEntity.MemberRole.MEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            roleOrdinals[GroupServiceEntity.MemberRole.UNSPECIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$groupdata$GroupPermission = roleOrdinals;
        int[] fieldOrdinals = new int[GroupField.values().length];
        try {
            fieldOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            GroupField field = GroupField.Name;
            fieldOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
