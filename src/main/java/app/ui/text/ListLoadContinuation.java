/*
 * Suspension state for ResourceLoading.readResourceList, carrying the items list across a
 * suspension.
 */
package app.ui.text;

import loading.ResourceLoading;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {

    public List items;
    public Object result;
    public int labelBits;

    public ListLoadContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        // Setting the top bit makes readResourceList treat the call as resuming from the state
        // kept here.
        labelBits |= 0x80000000;
        return ResourceLoading.readResourceList(null, 0, null, null, null, this);
    }

}
