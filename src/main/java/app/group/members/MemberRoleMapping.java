/*
 * Builds a lookup table from each GroupServiceEntity.MemberRole ordinal to a small case number,
 * OWNER 1, ADMIN 2, MEMBER 3 and UNSPECIFIED 4, so switches over the role can use fixed integers.
 */
package app.group.members;

import entity.response.GroupServiceEntity;

public abstract class MemberRoleMapping {
    public static final int[] $SwitchMap$entity$response$GroupServiceEntity$MemberRole;

    static {
        // Sized from values() at runtime, so a role not listed below keeps slot value 0.
        int[] is = new int[GroupServiceEntity.MemberRole.values().length];
        // Each write is guarded on its own, so a constant missing at runtime leaves its slot 0
        // without stopping the rest.
        try {
            is[GroupServiceEntity.MemberRole.OWNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupServiceEntity.MemberRole.ADMIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupServiceEntity.MemberRole.MEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupServiceEntity.MemberRole.UNSPECIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$entity$response$GroupServiceEntity$MemberRole = is;
    }
}
