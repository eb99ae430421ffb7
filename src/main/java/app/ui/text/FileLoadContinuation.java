/*
 * Suspension state for ResourceLoading.readFileResource, keeping the resource, input and kind
 * across a suspension.
 */
package app.ui.text;

import loading.ResourceLoading;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileLoadContinuation extends ContinuationImpl {

    public FileResource resource;
    public Object input;
    public int kind;
    public Object result;
    public int labelBits;

    public FileLoadContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The top bit in labelBits marks the next readFileResource call as a resumption from this
        // object.
        labelBits |= 0x80000000;
        return ResourceLoading.readFileResource(null, 0, null, null, this);
    }

}
