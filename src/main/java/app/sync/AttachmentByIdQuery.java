/*
 * Looks up one attachment by its id against a Database passed in as the receiver and returns it as
 * a domain model, or null. A caller builds the lambda with the id, and invoke copies it through
 * create so that the copy holds the Database. The copy's invokeSuspend then runs the getById query
 * synchronously and maps a found row with AttachmentMapper.toModel. The body makes no suspending
 * call, so it returns its value directly.
 */
package app.sync;

import attachments.AttachmentMapper;

import com.sky.database.Attachment;
import com.sky.database.Database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Looks up one attachment by attachmentId and maps it with AttachmentMapper.toModel. Returns
 * null when no row matches.
 */
public final class AttachmentByIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to Database, so run the instance create returns,
     * not one made by the constructor alone.
     */
    public Object database;
    public final String attachmentId;

    public AttachmentByIdQuery(String attachmentId, Continuation continuation) {
        // Arity 2 matches Function2: the Database receiver and the continuation.
        super(2, continuation);
        this.attachmentId = attachmentId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AttachmentByIdQuery attachmentByIdQuery = new AttachmentByIdQuery(this.attachmentId, completion);
        attachmentByIdQuery.database = value;
        return attachmentByIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        // The Unit passed as the result is not a failure, so throwOnFailure in the body lets it
        // through.
        return ((AttachmentByIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // executeAsOneOrNull gives null when no row matches and throws if the id matches more than
        // one row.
        Attachment executeAsOneOrNull = (Attachment) ((Database) this.database).getAttachmentTableQueries().getById(this.attachmentId).executeAsOneOrNull();
        if (executeAsOneOrNull != null) {
            return AttachmentMapper.toModel(executeAsOneOrNull);
        }
        return null;
    }
}
