/*
 * Loads every attachment whose stored status matches one AttachmentStatus and returns them mapped
 * by AttachmentMapper.toAttachments. The status is fixed at construction. invoke copies the lambda
 * through create with the Database receiver and runs the copy's body. That body queries by
 * status.value, reads all rows with executeAsList and hands them to the mapper without suspending.
 * No matching rows give an empty list to map.
 */
package app.sync;

import attachments.AttachmentMapper;

import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.chat.status.AttachmentStatus;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import java.util.List;

public final class AttachmentsByStatusQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;
    public final AttachmentStatus status;

    /**
     * Arity 2: the Database receiver plus the continuation.
     */
    public AttachmentsByStatusQuery(AttachmentStatus attachmentStatus, Continuation continuation) {
        super(2, continuation);
        this.status = attachmentStatus;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AttachmentsByStatusQuery attachmentsByStatusQuery = new AttachmentsByStatusQuery(this.status, completion);
        attachmentsByStatusQuery.database = value;
        return attachmentsByStatusQuery;
    }

    @Override
    public final Object invoke(Object database, Object obj) {
        return ((AttachmentsByStatusQuery) create((Database) database, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The query filters on the status's value field, not the enum itself, so rows must store
        // that same value.
        List executeAsList = ((Database) this.database).getAttachmentTableQueries().getByStatus(this.status.value).executeAsList();
        return AttachmentMapper.toAttachments(executeAsList);
    }
}
