/*
 * Dispatches the single argument of invoke, with no state besides the tag, to static helpers of
 * AttachmentTableQueries, CallTableQueries, ChatListMemberTableQueries and
 * ChatListPendingContactTableQueries. Most cases treat the argument as a Function1 and return
 * the helper's result. Cases 19, 21 and 22 instead treat it as a SqlCursor. One instance therefore
 * serves one query slot, and its tag must agree with the kind of argument that will be passed.
 */
package com.sky.database;

import kotlin.jvm.functions.Function1;

import app.cash.sqldelight.db.SqlCursor;

// Routes a cursor or emit callback to the query helper selected by tag.
public final class SingleArgResultDispatcher implements Function1 {
    /**
     * Set only in the constructor. Values 0 to 28 select named cases, and anything else selects
     * emitDeletePending.
     */
    public final int tag;


    public SingleArgResultDispatcher(int i) {
        this.tag = i;
    }

    @Override
    public final Object invoke(Object x0) {
        switch (this.tag) {
            case 0:
                // A mismatched argument, such as a cursor given to this case, throws
                // ClassCastException at the cast and never reaches the helper.
                return AttachmentTableQueries.deleteEmit((Function1) x0);
            case 1:
                return AttachmentTableQueries.deleteByChatIdEmit((Function1) x0);
            case 2:
                return AttachmentTableQueries.resetUploadingToPendingEmit((Function1) x0);
            case 3:
                return AttachmentTableQueries.insertEmit((Function1) x0);
            case 4:
                return AttachmentTableQueries.deleteAllEmit((Function1) x0);
            case 5:
                return AttachmentTableQueries.updateEncryptionEmit((Function1) x0);
            case 6:
                return AttachmentTableQueries.updateFileInfoEmit((Function1) x0);
            case 7:
                return AttachmentTableQueries.updateUploadSessionEmit((Function1) x0);
            case 8:
                return AttachmentTableQueries.updateUploadedChunksEmit((Function1) x0);
            case 9:
                return AttachmentTableQueries.updateMessageIdEmit((Function1) x0);
            case 10:
                return AttachmentTableQueries.updateWaveformEmit((Function1) x0);
            case 11:
                return AttachmentTableQueries.clearUploadSessionEmit((Function1) x0);
            case 12:
                return CallTableQueries.insertCallEmit((Function1) x0);
            case 13:
                return CallTableQueries.deleteCallEmit((Function1) x0);
            case 14:
                return CallTableQueries.updateStatusEmit((Function1) x0);
            case 15:
                return CallTableQueries.updateEndedAtEmit((Function1) x0);
            case 16:
                return CallTableQueries.deleteAllEmit((Function1) x0);
            case 17:
                return CallTableQueries.deleteByChatIdEmit((Function1) x0);
            case 18:
                return CallTableQueries.updateDurationEmit((Function1) x0);
            case 19:
                // The first of three cursor cases, 19, 21 and 22, which are interleaved among the
                // callback cases, so the tag numbers are not grouped by argument type.
                return ChatListMemberTableQueries.mapIsMember((SqlCursor) x0);
            case 20:
                return ChatListMemberTableQueries.onDeleteAll((Function1) x0);
            case 21:
                return ChatListMemberTableQueries.mapListId((SqlCursor) x0);
            case 22:
                return ChatListMemberTableQueries.mapChatId((SqlCursor) x0);
            case 23:
                return ChatListMemberTableQueries.onDeleteByListId((Function1) x0);
            case 24:
                return ChatListMemberTableQueries.onDeleteByChatId((Function1) x0);
            case 25:
                return ChatListMemberTableQueries.onDeleteMember((Function1) x0);
            case 26:
                return ChatListMemberTableQueries.onInsertMember((Function1) x0);
            case 27:
                return ChatListPendingContactTableQueries.emitDeleteByListId((Function1) x0);
            case 28:
                return ChatListPendingContactTableQueries.emitInsertPending((Function1) x0);
            default:
                // Tag 29 and every unmatched tag, negatives included, arrive here.
                return ChatListPendingContactTableQueries.emitDeletePending((Function1) x0);
        }
    }
}
