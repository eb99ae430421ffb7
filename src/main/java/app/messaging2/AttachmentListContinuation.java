/*
 * Continuation for ResendUnsentMessagesUseCase.resetOrphanedUploads. Besides the label and last
 * result, it has fields for a list, a collection, an iterator and an Attachment, so a position in
 * an iteration can be held here across resumptions.
 */
package app.messaging2;

import dataModel.Attachment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentListContinuation extends ContinuationImpl {
    public int label;
    public List items;
    public Collection collection;
    public Iterator iterator;
    public Attachment attachment;
    public Object result;
    public final ResendUnsentMessagesUseCase repository;
    public AttachmentListContinuation(ResendUnsentMessagesUseCase repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Re-entry keeps the low bits of label as the step and adds the sign bit;
        // resetOrphanedUploads takes no argument besides this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resetOrphanedUploads(this);
    }
}
