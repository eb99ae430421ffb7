/*
 * Builds a group info object from nine column values, casting positions 4, 7 and 8 to Long and the
 * rest to String before calling GroupInfoTableQueries.newGroupInfo; a value of the wrong boxed
 * type throws ClassCastException.
 */
package com.sky.database;

import kotlin.jvm.functions.Function9;

public final class GroupInfoValueMapper implements Function9 {

    @Override
    public Object invoke(Object val1, Object val2, Object val3, Object val4, Object val5, Object val6, Object val7, Object val8, Object val9) {
        return GroupInfoTableQueries.newGroupInfo((String) val1, (String) val2, (String) val3, (Long) val4, (String) val5, (String) val6, (Long) val7, (Long) val8, (String) val9);
    }
}
