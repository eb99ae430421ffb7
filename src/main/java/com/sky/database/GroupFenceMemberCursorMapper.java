/*
 * Reads a group fence or group member row from a SqlCursor by handing it, with the stored
 * six-value VideoNavCallback, to a row helper chosen by kind: 0 for fences, 1 for members by group
 * id, and anything else for a single member.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;
import app.cash.sqldelight.db.SqlCursor;

public final class GroupFenceMemberCursorMapper implements Function1 {

    public final int kind;
    /**
     * Any six-argument VideoNavCallback can build the row objects; GroupFenceMemberValueMapper is
     * one whose kinds line up with these helpers.
     */
    public final Function6 mapper;

    public GroupFenceMemberCursorMapper(Function6 mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object input) {
        // Every branch casts the input to SqlCursor, so a different input type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return GroupFenceTableQueries.mapCursorRow(mapper, (SqlCursor) input);
            case 1:
                return GroupMemberTableQueries.mapMembersByGroupId(mapper, (SqlCursor) input);
            default:
                return GroupMemberTableQueries.mapMember(mapper, (SqlCursor) input);
        }
    }
}
