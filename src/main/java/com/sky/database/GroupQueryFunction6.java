/*
 * Serves as a six-argument row factory: it casts each column value and forwards them to a static
 * construction method chosen by the kind fixed at construction.
 */
package com.sky.database;

// Builds group rows from six column values; the kind selects the row mapper.
public final class GroupQueryFunction6 implements kotlin.jvm.functions.Function6 {
    public final int kind;

    public GroupQueryFunction6(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Group info takes a Long in fourth position, while both member mappers take six
                // Strings. A value of another type makes that cast throw ClassCastException.
                return GroupInfoTableQueries.mapGroupInfo((String) p1, (String) p2, (String) p3, (Long) p4, (String) p5, (String) p6);
            case 1:
                return GroupMemberTableQueries.mapMemberRow((String) p1, (String) p2, (String) p3, (String) p4, (String) p5, (String) p6);
            default:
                return GroupMemberTableQueries.mapGroupMemberRow((String) p1, (String) p2, (String) p3, (String) p4, (String) p5, (String) p6);
        }
    }
}
