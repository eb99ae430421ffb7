package com.sky.database;

import app.cash.sqldelight.db.SqlCursor;

// Dispatches to an attachment, call, chat state or chat query callback; the argument type depends on the kind.
public final class AttachmentTableQueryMapper implements B5.l {
    public final int kind;

    public AttachmentTableQueryMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // Kinds are grouped by table: 0 to 12 for attachments, 13 to 19 for calls, 20 and 21 for
        // chat state sync meta, and 22 onward for chats. Any value above 28 or below 0 reaches
        // emitUpdateChatInfo. Renumbering or removing a case sends existing callers to a different
        // query without any error.
        switch (kind) {
            case 0:
                return AttachmentTableQueries.notifyStatusUpdate((B5.l) arg);
            case 1:
                return AttachmentTableQueries.notifyUploadIdAndMetaUpdate((B5.l) arg);
            case 2:
                return AttachmentTableQueries.notifyDeleteByChatId((B5.l) arg);
            case 3:
                return AttachmentTableQueries.notifyResetUploadingToPending((B5.l) arg);
            case 4:
                return AttachmentTableQueries.notifyInsert((B5.l) arg);
            case 5:
                return AttachmentTableQueries.notifyDeleteAll((B5.l) arg);
            case 6:
                return AttachmentTableQueries.notifyEncryptionUpdate((B5.l) arg);
            case 7:
                return AttachmentTableQueries.notifyFileInfoUpdate((B5.l) arg);
            case 8:
                return AttachmentTableQueries.notifyUploadSessionUpdate((B5.l) arg);
            case 9:
                return AttachmentTableQueries.notifyUploadedChunksUpdate((B5.l) arg);
            case 10:
                return AttachmentTableQueries.notifyMessageIdUpdate((B5.l) arg);
            case 11:
                return AttachmentTableQueries.notifyWaveformUpdate((B5.l) arg);
            case 12:
                return AttachmentTableQueries.notifyClearUploadSession((B5.l) arg);
            case 13:
                return CallTableQueries.notifyUpdateDuration((B5.l) arg);
            case 14:
                return CallTableQueries.notifyInsert((B5.l) arg);
            case 15:
                return CallTableQueries.notifyDeleteByUserId((B5.l) arg);
            case 16:
                return CallTableQueries.notifyDelete((B5.l) arg);
            case 17:
                return CallTableQueries.notifyUpdateStatus((B5.l) arg);
            case 18:
                return CallTableQueries.notifyDeleteAll((B5.l) arg);
            case 19:
                return CallTableQueries.notifyUpdateDurationAndStatus((B5.l) arg);
            case 20:
                return ChatStateSyncMetaQueries.upsertEmitLambda((B5.l) arg);
            case 21:
                return ChatStateSyncMetaQueries.selectReadLambda((SqlCursor) arg);
            case 22:
                return ChatTableQueries.emitApplyIncomingHomePreview((B5.l) arg);
            case 23:
                return ChatTableQueries.emitUpdateArchiveStatus((B5.l) arg);
            case 24:
                return ChatTableQueries.emitInsertChatIfNotExists((B5.l) arg);
            case 25:
                return ChatTableQueries.emitDecrementUnreadCount((B5.l) arg);
            case 26:
                return ChatTableQueries.emitInsertAll((B5.l) arg);
            case 27:
                return ChatTableQueries.emitIncrementUnreadCount((B5.l) arg);
            case 28:
                return ChatTableQueries.emitDelete((B5.l) arg);
            default:
                return ChatTableQueries.emitUpdateChatInfo((B5.l) arg);
        }
    }
}
