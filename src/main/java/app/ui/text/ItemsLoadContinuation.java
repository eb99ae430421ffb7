/*
 * Suspension state for StringLoader.loadFormattedStringResource, which also keeps the items list
 * across the suspension.
 */
package app.ui.text;

import strings.StringLoader;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsLoadContinuation extends ContinuationImpl {

    public List items;
    public Object result;
    public int labelBits;

    public ItemsLoadContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        labelBits |= 0x80000000;
        // With the top bit of labelBits set, the loader treats this call as resuming from this
        // object's saved fields.
        return StringLoader.loadFormattedStringResource(null, null, null, null, this);
    }

}
