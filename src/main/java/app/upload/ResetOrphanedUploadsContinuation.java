/*
 * Keeps the attachment list, a collection, an iterator and the current Attachment of
 * ResendUnsentMessagesUseCase.resetOrphanedUploads, so its pass over attachments resumes at the
 * same element after a suspension. invokeSuspend stores result, sets the sign bit of label and
 * calls resetOrphanedUploads again.
 */
package app.upload;

import dataModel.Attachment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetOrphanedUploadsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResendUnsentMessagesUseCase outer;
    public List attachments;
    public Collection collection;
    public Iterator iterator;
    public Attachment attachment;

    public ResetOrphanedUploadsContinuation(ResendUnsentMessagesUseCase outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return outer.resetOrphanedUploads(this);
    }
}
