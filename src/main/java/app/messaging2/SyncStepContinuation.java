/*
 * Continuation for ChatUploadService.runSyncStep, keeping three objects and a string across
 * suspensions with the label and resumed value.
 */
package app.messaging2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepContinuation extends ContinuationImpl {
    public int label;
    public Object firstObject;
    public Object secondObject;
    public Object thirdObject;
    public String text;
    public Object result;
    public final ChatUploadService service;
    public SyncStepContinuation(ChatUploadService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With label's sign bit set, runSyncStep runs again with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.runSyncStep(null, this);
    }
}
