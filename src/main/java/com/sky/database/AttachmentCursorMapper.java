/*
 * Adapts a per-query row mapper into a single-argument cursor function. Invoke casts its argument
 * to SqlCursor and hands it, with the stored FunctionN, to a static mapping method of the
 * attachment or message queries, then returns that method's result.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Reads an attachment or message cursor row through the wrapped mapper; the kind selects the query.
public final class AttachmentCursorMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.FunctionN mapper;

    public AttachmentCursorMapper(kotlin.jvm.functions.FunctionN mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        kotlin.jvm.functions.FunctionN mapper = this.mapper;
        SqlCursor cursor = (SqlCursor) arg;
        // Kinds 0 to 3 read attachment queries and 4 reads messages with attachments. Kind 5 and
        // any value outside 0 to 4 land on the outgoing unsent query.
        switch (kind) {
            case 0:
                return AttachmentTableQueries.mapByUploadId(mapper, cursor);
            case 1:
                return AttachmentTableQueries.mapAll(mapper, cursor);
            case 2:
                return AttachmentTableQueries.mapById(mapper, cursor);
            case 3:
                return AttachmentTableQueries.mapByStatus(mapper, cursor);
            case 4:
                return MessageTableQueries.mapMessagesWithAttachments(mapper, cursor);
            default:
                return MessageTableQueries.mapOutgoingUnsentMessagesWithAttachments(mapper, cursor);
        }
    }
}
