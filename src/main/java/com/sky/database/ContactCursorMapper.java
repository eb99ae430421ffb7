/*
 * Reads a contact row from a SqlCursor by passing it, with the stored Admin factory, to one of six
 * ContactTableQueries row mappers chosen by kind. The Admin, such as a ContactQueryExecutor,
 * decides what object each row becomes.
 */
package com.sky.database;

import app.callbacks2.Admin;
import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlCursor;

public final class ContactCursorMapper implements Function1 {

    public final int kind;
    public final Admin mapper;

    public ContactCursorMapper(Admin mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object input) {
        // Kinds 0 to 4 pick specific row mappers and any other value picks mapAllContactRow; this
        // kind and the Admin's own kind are set by separate constructors.
        switch (kind) {
            case 0:
                return ContactTableQueries.mapByUserIdRow(mapper, (SqlCursor) input);
            case 1:
                return ContactTableQueries.mapUnsyncedContactRow(mapper, (SqlCursor) input);
            case 2:
                return ContactTableQueries.mapByMobileNumberRow(mapper, (SqlCursor) input);
            case 3:
                return ContactTableQueries.mapByDirectChatIdRow(mapper, (SqlCursor) input);
            case 4:
                return ContactTableQueries.mapContactWithAccountsRow(mapper, (SqlCursor) input);
            default:
                return ContactTableQueries.mapAllContactRow(mapper, (SqlCursor) input);
        }
    }
}
