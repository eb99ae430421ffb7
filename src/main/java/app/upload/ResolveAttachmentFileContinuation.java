/*
 * Keeps the attachment that ForwardMessageUseCase.resolveAttachmentFile works on while it is
 * suspended, and carries on by calling resolveAttachmentFile with itself.
 */
package app.upload;

import dataModel.Attachment;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveAttachmentFileContinuation extends ContinuationImpl {
    public Attachment attachment;
    public final ForwardMessageUseCase repository;
    public Object result;
    public int label;

    public ResolveAttachmentFileContinuation(ForwardMessageUseCase forwardMessageUseCase, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = forwardMessageUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit signals a resume, so resolveAttachmentFile reuses this frame and continues
        // from label.
        this.label |= Integer.MIN_VALUE;
        return this.repository.resolveAttachmentFile(null, null, this);
    }
}
