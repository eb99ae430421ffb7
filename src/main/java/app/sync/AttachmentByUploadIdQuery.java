/*
 * Finds the attachment linked to one upload id and returns it mapped by AttachmentMapper.toModel,
 * or null when no row has that id. The lambda is built with the uploadId. invoke then makes a copy
 * bound to the Database receiver through create and runs its body at once. The body does one
 * blocking getByUploadId query and has no suspension point. It differs from the by-id lookup only
 * in the query it calls.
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
 * Looks up one attachment by uploadId and maps it with AttachmentMapper.toModel. Returns null
 * when no upload matches.
 */
public final class AttachmentByUploadIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create with the receiver; the body casts it to Database and fails if it was never
     * set.
     */
    public Object database;
    public final String uploadId;

    public AttachmentByUploadIdQuery(String uploadId, Continuation continuation) {
        super(2, continuation);
        this.uploadId = uploadId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AttachmentByUploadIdQuery attachmentByUploadIdQuery = new AttachmentByUploadIdQuery(this.uploadId, completion);
        attachmentByUploadIdQuery.database = value;
        return attachmentByUploadIdQuery;
    }

    @Override
    public final Object invoke(Object database, Object continuation) {
        return ((AttachmentByUploadIdQuery) create((Database) database, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the resume value is a failed Result; invoke passes Unit,
        // which passes.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // More than one row for the same uploadId makes executeAsOneOrNull throw rather than pick
        // one.
        Attachment executeAsOneOrNull = (Attachment) ((Database) this.database).getAttachmentTableQueries().getByUploadId(this.uploadId).executeAsOneOrNull();
        if (executeAsOneOrNull != null) {
            return AttachmentMapper.toModel(executeAsOneOrNull);
        }
        return null;
    }
}
