/*
 * Holds the suspended state of MessagesListKt.scrollToItem so the call can continue after it
 * suspends.
 */
package view.component.messageViews;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollToItemContinuation extends ContinuationImpl {

    public Object result;

    /**
     * scrollToItem reads this to choose where to continue.
     */
    public int label;

    /**
     * listState, index, offset and fraction keep the call's values across the suspension.
     */
    public LazyListState listState;

    public int index;

    public int offset;

    public float fraction;

    // Stores the result, marks the continuation as resumed and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return MessagesListKt.scrollToItem(null, this);
    }

    public ScrollToItemContinuation(Continuation continuation) {
        super(continuation);
    }
}
