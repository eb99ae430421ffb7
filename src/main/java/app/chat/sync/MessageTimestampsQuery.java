/*
 * Gathers creation timestamps of the messages that reference a given upload. It reads all
 * attachment rows with that uploadId and collects their message ids. It then loads each message,
 * parses its createdAt with toLongOrNull, and returns the smallest of the parsed longs. Null is returned
 * when the id list is empty.
 */
package app.chat.sync;

import com.sky.database.Attachment;

import com.sky.database.Database;

import com.sky.database.Message;

import java.util.ArrayList;

import java.util.Iterator;

import java.util.List;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class MessageTimestampsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String uploadId;

    public MessageTimestampsQuery(String uploadId, Continuation continuation) {
        super(2, continuation);
        this.uploadId = uploadId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Database database = (Database) this.L$0;
        List<Attachment> attachments = database.getAttachmentTableQueries().getAllByUploadId(this.uploadId).executeAsList();
        // Presizes the list to the attachment count, because exactly one id is added per
        // attachment row.
        ArrayList messageIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(attachments, 10));
        // Adds one entry per attachment, so a message with two attachments appears twice before
        // distinct, for example [m1, m1, m2].
        for (Attachment attachment : attachments) {
            messageIds.add(attachment.getMessageId());
        }
        List distinctList = kotlin.collections.CollectionsKt.distinct(messageIds);
        // No messages share this upload.
        if (distinctList.isEmpty()) {
            return null;
        }
        ArrayList timestamps = new ArrayList();
        Iterator it = distinctList.iterator();
        while (it.hasNext()) {
            // Runs one message query per id, so the number of queries grows with the list length.
            Message message = database.getMessageTableQueries().getMessageById((String) it.next()).executeAsOneOrNull();
            String createdAt = message != null ? message.getCreatedAt() : null;
            Long timestamp = createdAt != null ? kotlin.text.StringsKt.toLongOrNull(createdAt) : null;
            // A missing message row, a null createdAt, or a null from toLongOrNull each drop that id
            // silently instead of failing.
            if (timestamp != null) {
                timestamps.add(timestamp);
            }
        }
        // If every id was dropped, minOrNull receives an empty list and returns null too.
        return kotlin.collections.CollectionsKt.<Long>minOrNull((java.util.List<Long>) timestamps);
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        MessageTimestampsQuery messageTimestampsQuery = new MessageTimestampsQuery(this.uploadId, continuation);
        messageTimestampsQuery.L$0 = database;
        return messageTimestampsQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((MessageTimestampsQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
