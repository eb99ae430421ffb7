/*
 * Continuation for ChatUploadService.runServiceStep, holding only the service, the last resumed
 * value and the step label.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatUploadService service;
    public ServiceStepContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the sign bit to label and resumes runServiceStep with this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.runServiceStep(this);
    }
}
