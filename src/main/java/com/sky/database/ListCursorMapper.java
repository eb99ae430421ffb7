/*
 * Wraps a RowMapperFunction so a SqlCursor row can be mapped through one of three helpers: the
 * pending-contact by-list query or one of two group-device queries, chosen by variant.
 */
package com.sky.database;

import callbacks.RowMapperFunction;
import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlCursor;

public final class ListCursorMapper implements Function1 {

    public final int variant;
    public final RowMapperFunction mapper;

    public ListCursorMapper(RowMapperFunction rowMapperFunction, int i) {
        this.variant = i;
        this.mapper = rowMapperFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChatListPendingContactTableQueries.mapSelectByListId(this.mapper, (SqlCursor) obj);
            case 1:
                return GroupDevicesTableQueries.mapSenderKeyMeta(this.mapper, (SqlCursor) obj);
            // Variant 2 and any other unlisted value map through mapDevicesForGroup.
            default:
                return GroupDevicesTableQueries.mapDevicesForGroup(this.mapper, (SqlCursor) obj);
        }
    }
}
