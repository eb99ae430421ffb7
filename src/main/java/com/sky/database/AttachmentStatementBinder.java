/*
 * Captures two strings and two Longs, then binds all four into the statement passed to invoke,
 * through bindFileInfo for tag 0 and bindUploadSession for any other tag.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlPreparedStatement;

public final class AttachmentStatementBinder implements Function1 {
    public final int tag;
    public final String name;
    public final Long lowerBound;
    public final Long upperBound;
    public final String suffix;

    /**
     * Arguments are stored and later forwarded in the same order, s, l, l2, s2, so the helpers see
     * name, lowerBound, upperBound and suffix.
     */
    public AttachmentStatementBinder(String s, Long l, Long l2, String s2, int i) {
        this.tag = i;
        this.name = s;
        this.lowerBound = l;
        this.upperBound = l2;
        this.suffix = s2;
    }

    @Override
    public final Object invoke(Object x0) {
        int i = this.tag;
        SqlPreparedStatement statement = (SqlPreparedStatement) x0;
        switch (i) {
            case 0:
                return AttachmentTableQueries.bindFileInfo(this.name, this.lowerBound, this.upperBound, this.suffix, statement);
            default:
                return AttachmentTableQueries.bindUploadSession(this.name, this.lowerBound, this.upperBound, this.suffix, statement);
        }
    }
}
