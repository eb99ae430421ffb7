/*
 * Packs thirty single-argument callbacks for the attachment, call, chat state sync and chat table
 * queries into one Function1 class. The kind fixed at construction selects which static method
 * receives the argument, and that method's result is returned from invoke unchanged. Kinds 0 to 12
 * go to attachment queries, 13 to 19 to call queries, 20 and 21 to chat state sync queries, and 22
 * onward to chat queries.
 */
package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Dispatches to an attachment, call, chat state or chat query callback; the argument type depends on the kind.
public final class AttachmentTableQueryMapper implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke. It is the only state an instance holds.
     */
    public final int kind;

    public AttachmentTableQueryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Every case except 21 casts its argument to Function1, and kind 21 casts it to SqlCursor.
        // A caller must pass the type that matches the kind, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return AttachmentTableQueries.notifyStatusUpdate((kotlin.jvm.functions.Function1) arg);
            case 1:
                return AttachmentTableQueries.notifyUploadIdAndMetaUpdate((kotlin.jvm.functions.Function1) arg);
            case 2:
                return AttachmentTableQueries.notifyDeleteByChatId((kotlin.jvm.functions.Function1) arg);
            case 3:
                return AttachmentTableQueries.notifyResetUploadingToPending((kotlin.jvm.functions.Function1) arg);
            case 4:
                return AttachmentTableQueries.notifyInsert((kotlin.jvm.functions.Function1) arg);
            case 5:
                return AttachmentTableQueries.notifyDeleteAll((kotlin.jvm.functions.Function1) arg);
            case 6:
                return AttachmentTableQueries.notifyEncryptionUpdate((kotlin.jvm.functions.Function1) arg);
            case 7:
                return AttachmentTableQueries.notifyFileInfoUpdate((kotlin.jvm.functions.Function1) arg);
            case 8:
                return AttachmentTableQueries.notifyUploadSessionUpdate((kotlin.jvm.functions.Function1) arg);
            case 9:
                return AttachmentTableQueries.notifyUploadedChunksUpdate((kotlin.jvm.functions.Function1) arg);
            case 10:
                return AttachmentTableQueries.notifyMessageIdUpdate((kotlin.jvm.functions.Function1) arg);
            case 11:
                return AttachmentTableQueries.notifyWaveformUpdate((kotlin.jvm.functions.Function1) arg);
            case 12:
                return AttachmentTableQueries.notifyClearUploadSession((kotlin.jvm.functions.Function1) arg);
            case 13:
                return CallTableQueries.notifyUpdateDuration((kotlin.jvm.functions.Function1) arg);
            // Kinds 14 and 4 both call a notifyInsert, but on different query classes (call versus
            // attachment), so the two kinds are not interchangeable; the same holds for the two
            // notifyDeleteAll kinds, 5 and 18.
            case 14:
                return CallTableQueries.notifyInsert((kotlin.jvm.functions.Function1) arg);
            case 15:
                return CallTableQueries.notifyDeleteByUserId((kotlin.jvm.functions.Function1) arg);
            case 16:
                return CallTableQueries.notifyDelete((kotlin.jvm.functions.Function1) arg);
            case 17:
                return CallTableQueries.notifyUpdateStatus((kotlin.jvm.functions.Function1) arg);
            case 18:
                return CallTableQueries.notifyDeleteAll((kotlin.jvm.functions.Function1) arg);
            case 19:
                return CallTableQueries.notifyUpdateDurationAndStatus((kotlin.jvm.functions.Function1) arg);
            case 20:
                return ChatStateSyncMetaQueries.upsertEmitLambda((kotlin.jvm.functions.Function1) arg);
            // Kind 21 is the one row reader here: it receives the cursor itself rather than a
            // callback.
            case 21:
                return ChatStateSyncMetaQueries.selectReadLambda((SqlCursor) arg);
            case 22:
                return ChatTableQueries.emitApplyIncomingHomePreview((kotlin.jvm.functions.Function1) arg);
            case 23:
                return ChatTableQueries.emitUpdateArchiveStatus((kotlin.jvm.functions.Function1) arg);
            case 24:
                return ChatTableQueries.emitInsertChatIfNotExists((kotlin.jvm.functions.Function1) arg);
            case 25:
                return ChatTableQueries.emitDecrementUnreadCount((kotlin.jvm.functions.Function1) arg);
            case 26:
                return ChatTableQueries.emitInsertAll((kotlin.jvm.functions.Function1) arg);
            case 27:
                return ChatTableQueries.emitIncrementUnreadCount((kotlin.jvm.functions.Function1) arg);
            case 28:
                return ChatTableQueries.emitDelete((kotlin.jvm.functions.Function1) arg);
            // Kind 29 lands here, and so does any unmatched kind, such as 30 or -1, instead of
            // failing. An out-of-range kind therefore runs the chat info update without any error.
            default:
                return ChatTableQueries.emitUpdateChatInfo((kotlin.jvm.functions.Function1) arg);
        }
    }
}
