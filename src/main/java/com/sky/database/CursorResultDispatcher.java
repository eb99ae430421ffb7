/*
 * Couples a held FunctionN with the cursor passed to invoke and hands both to a row-mapping
 * helper picked by tag: 0 to 4 select AttachmentTableQueries mappers, 5 selects
 * mapMessagesWithAttachmentsRow, and any other value selects mapOutgoingUnsentWithAttachmentsRow.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.FunctionN;

import app.cash.sqldelight.db.SqlCursor;

public final class CursorResultDispatcher implements Function1 {
    public final int tag;
    /**
     * Never replaced after construction, so every row that this instance maps goes through the
     * same function.
     */
    public final FunctionN mapper;

    public CursorResultDispatcher(FunctionN x_, int i) {
        this.tag = i;
        this.mapper = x_;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                return AttachmentTableQueries.mapByUploadId(this.mapper, (SqlCursor) x0);
            case 1:
                return AttachmentTableQueries.mapAll(this.mapper, (SqlCursor) x0);
            case 2:
                return AttachmentTableQueries.mapAllByUploadId(this.mapper, (SqlCursor) x0);
            case 3:
                return AttachmentTableQueries.mapById(this.mapper, (SqlCursor) x0);
            case 4:
                return AttachmentTableQueries.mapByStatus(this.mapper, (SqlCursor) x0);
            case 5:
                return MessageTableQueries.mapMessagesWithAttachmentsRow(this.mapper, (SqlCursor) x0);
            default:
                return MessageTableQueries.mapOutgoingUnsentWithAttachmentsRow(this.mapper, (SqlCursor) x0);
        }
    }
}
