/*
 * Fetches the attachment row tied to an upload id and converts it with AttachmentMapper.toModel,
 * returning null when no row matches. invoke copies uploadId into a fresh instance through create,
 * which stores the Database in L$0, and then runs the lookup straight away.
 */
package app.chat.sync;

import attachments.AttachmentMapper;

import com.sky.database.Attachment;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class AttachmentByUploadIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String uploadId;

    public AttachmentByUploadIdQuery(String uploadId, Continuation continuation) {
        super(2, continuation);
        this.uploadId = uploadId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull throws if several attachment rows share this uploadId.
        // MessageTimestampsQuery reads the same key with getAllByUploadId, expecting a list.
        Attachment attachment = ((Database) this.L$0).getAttachmentTableQueries().getByUploadId(this.uploadId).executeAsOneOrNull();
        // Only a found row is converted; a missing attachment gives null.
        return attachment != null ? AttachmentMapper.toModel(attachment) : null;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        AttachmentByUploadIdQuery attachmentByUploadIdQuery = new AttachmentByUploadIdQuery(this.uploadId, continuation);
        attachmentByUploadIdQuery.L$0 = database;
        return attachmentByUploadIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((AttachmentByUploadIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
