/*
 * Suspension state for StringLoader.loadStringResource, which is re-entered with this object when
 * the awaited work finishes.
 */
package app.ui.text;

import strings.StringLoader;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResourceLoadContinuation extends ContinuationImpl {

    public Object result;
    public int labelBits;

    public ResourceLoadContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Setting the top bit marks the call as a resumption, so loadStringResource reads its
        // saved state from this object.
        labelBits |= 0x80000000;
        return StringLoader.loadStringResource(null, null, null, this);
    }

}
