/*
 * Dispatches the single argument of invoke, with no state besides the tag, to static helpers of
 * AttachmentTableQueries, CallTableQueries, ChatListMemberTableQueries and
 * ChatListPendingContactTableQueries. Most cases treat the argument as a ValueCallback and return
 * the helper's result. Cases 19, 21 and 22 instead treat it as a SqlCursor. One instance therefore
 * serves one query slot, and its tag must agree with the kind of argument that will be passed.
 */
package com.sky.database;

import app.callbacks2.ValueCallback;

import app.cash.sqldelight.db.SqlCursor;

// Routes a cursor or emit callback to the query helper selected by tag.
public final class SingleArgResultDispatcher implements ValueCallback {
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
                return AttachmentTableQueries.deleteEmit((ValueCallback) x0);
            case 1:
                return AttachmentTableQueries.deleteByChatIdEmit((ValueCallback) x0);
            case 2:
                return AttachmentTableQueries.resetUploadingToPendingEmit((ValueCallback) x0);
            case 3:
                return AttachmentTableQueries.insertEmit((ValueCallback) x0);
            case 4:
                return AttachmentTableQueries.deleteAllEmit((ValueCallback) x0);
            case 5:
                return AttachmentTableQueries.updateEncryptionEmit((ValueCallback) x0);
            case 6:
                return AttachmentTableQueries.updateFileInfoEmit((ValueCallback) x0);
            case 7:
                return AttachmentTableQueries.updateUploadSessionEmit((ValueCallback) x0);
            case 8:
                return AttachmentTableQueries.updateUploadedChunksEmit((ValueCallback) x0);
            case 9:
                return AttachmentTableQueries.updateMessageIdEmit((ValueCallback) x0);
            case 10:
                return AttachmentTableQueries.updateWaveformEmit((ValueCallback) x0);
            case 11:
                return AttachmentTableQueries.clearUploadSessionEmit((ValueCallback) x0);
            case 12:
                return CallTableQueries.insertCallEmit((ValueCallback) x0);
            case 13:
                return CallTableQueries.deleteCallEmit((ValueCallback) x0);
            case 14:
                return CallTableQueries.updateStatusEmit((ValueCallback) x0);
            case 15:
                return CallTableQueries.updateEndedAtEmit((ValueCallback) x0);
            case 16:
                return CallTableQueries.deleteAllEmit((ValueCallback) x0);
            case 17:
                return CallTableQueries.deleteByChatIdEmit((ValueCallback) x0);
            case 18:
                return CallTableQueries.updateDurationEmit((ValueCallback) x0);
            case 19:
                // The first of three cursor cases, 19, 21 and 22, which are interleaved among the
                // callback cases, so the tag numbers are not grouped by argument type.
                return ChatListMemberTableQueries.mapIsMember((SqlCursor) x0);
            case 20:
                return ChatListMemberTableQueries.onDeleteAll((ValueCallback) x0);
            case 21:
                return ChatListMemberTableQueries.mapListId((SqlCursor) x0);
            case 22:
                return ChatListMemberTableQueries.mapChatId((SqlCursor) x0);
            case 23:
                return ChatListMemberTableQueries.onDeleteByListId((ValueCallback) x0);
            case 24:
                return ChatListMemberTableQueries.onDeleteByChatId((ValueCallback) x0);
            case 25:
                return ChatListMemberTableQueries.onDeleteMember((ValueCallback) x0);
            case 26:
                return ChatListMemberTableQueries.onInsertMember((ValueCallback) x0);
            case 27:
                return ChatListPendingContactTableQueries.emitDeleteByListId((ValueCallback) x0);
            case 28:
                return ChatListPendingContactTableQueries.emitInsertPending((ValueCallback) x0);
            default:
                // Tag 29 and every unmatched tag, negatives included, arrive here.
                return ChatListPendingContactTableQueries.emitDeletePending((ValueCallback) x0);
        }
    }
}
