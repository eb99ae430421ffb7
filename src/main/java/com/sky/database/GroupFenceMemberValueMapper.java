/*
 * Builds a group fence or group member object from six column values, choosing the factory by
 * kind.
 */
package com.sky.database;

import kotlin.jvm.functions.Function6;

public final class GroupFenceMemberValueMapper implements Function6 {

    public final int kind;

    public GroupFenceMemberValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object val1, Object val2, Object val3, Object val4, Object val5, Object val6) {
        // Kind 0 expects Long values in positions 2 and 6 and Strings elsewhere, while every other
        // kind expects six Strings. A boxed value of the wrong type throws ClassCastException, and
        // nulls pass the casts unchanged.
        switch (kind) {
            case 0:
                return GroupFenceTableQueries.newGroupFence((String) val1, (Long) val2, (String) val3, (String) val4, (String) val5, (Long) val6);
            case 1:
                return GroupMemberTableQueries.createMemberFromRow((String) val1, (String) val2, (String) val3, (String) val4, (String) val5, (String) val6);
            default:
                return GroupMemberTableQueries.createMember((String) val1, (String) val2, (String) val3, (String) val4, (String) val5, (String) val6);
        }
    }
}
