/*
 * Lists every attachment row in a given status and converts the rows with
 * AttachmentMapper.toModels. The status is held as an AttachmentStatus, but only its value field
 * reaches the query. invoke builds a fresh instance through create, which stores the Database in
 * L$0, then runs the query at once.
 */
package app.chat.sync;

import attachments.AttachmentMapper;

import com.sky.database.Database;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.chat.status.AttachmentStatus;

public final class AttachmentsByStatusQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final AttachmentStatus status;

    public AttachmentsByStatusQuery(AttachmentStatus attachmentStatus, Continuation continuation) {
        super(2, continuation);
        this.status = attachmentStatus;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Filters by status.value rather than the enum itself, so the stored column must hold
        // those values. No matching rows gives an empty list to toModels.
        return AttachmentMapper.toModels(((Database) this.L$0).getAttachmentTableQueries().getByStatus(this.status.getValue()).executeAsList());
    }

    @Override
    public final Continuation create(Object database, Continuation continuation) {
        AttachmentsByStatusQuery attachmentsByStatusQuery = new AttachmentsByStatusQuery(this.status, continuation);
        attachmentsByStatusQuery.L$0 = database;
        return attachmentsByStatusQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((AttachmentsByStatusQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
