/*
 * Fetches one attachment row by its id and converts it with AttachmentMapper.toModel, returning
 * null when nothing matches. invoke copies attachmentId into a fresh instance through create,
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

public final class AttachmentByIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String attachmentId;

    public AttachmentByIdQuery(String attachmentId, Continuation continuation) {
        super(2, continuation);
        this.attachmentId = attachmentId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull yields null for no row and throws when the query returns more than
        // one.
        Attachment attachment = ((Database) this.L$0).getAttachmentTableQueries().getById(this.attachmentId).executeAsOneOrNull();
        // Only a found row reaches AttachmentMapper.toModel; a missing attachment returns null
        // rather than throwing.
        return attachment != null ? AttachmentMapper.toModel(attachment) : null;
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        AttachmentByIdQuery attachmentByIdQuery = new AttachmentByIdQuery(this.attachmentId, continuation);
        attachmentByIdQuery.L$0 = database;
        return attachmentByIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((AttachmentByIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
