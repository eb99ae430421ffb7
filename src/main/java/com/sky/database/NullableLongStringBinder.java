/*
 * Captures a nullable Long and a String up front and binds them into a SqlPreparedStatement later.
 * Variant picks one of five call, chat or contact update helpers, and each receives id, then text,
 * then the statement.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import app.cash.sqldelight.db.SqlPreparedStatement;

public final class NullableLongStringBinder implements Function1 {

    public final int variant;
    /**
     * Boxed, so a null id is passed to the helper as is; this class never unboxes it.
     */
    public final Long id;
    public final String text;

    public NullableLongStringBinder(Long l, String str, int i) {
        this.variant = i;
        this.id = l;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CallTableQueries.bindCallUpdate(this.id, this.text, (SqlPreparedStatement) obj);
            case 1:
                return ChatTableQueries.bindUpdateArchiveStatus(this.id, this.text, (SqlPreparedStatement) obj);
            case 2:
                return ChatTableQueries.bindUpdateLockStatus(this.id, this.text, (SqlPreparedStatement) obj);
            case 3:
                return ChatTableQueries.bindUpdatePinStatus(this.id, this.text, (SqlPreparedStatement) obj);
            // Variant 4 and any unlisted value fall through to the contact blocked-status binder.
            default:
                return ContactTableQueries.bindUpdateBlockedStatus(this.id, this.text, (SqlPreparedStatement) obj);
        }
    }
}
