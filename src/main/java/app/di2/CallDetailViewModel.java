/*
 * Continuation object for ChatInfoMapper.handleEvent. It keeps the resumed result, the label and
 * two PinUiState values across suspension, and on resume it calls handleEvent again with itself.
 */
package app.di2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CallDetailViewModel extends ContinuationImpl {
    public Object result;
    public PinUiState state;
    public PinUiState updatedState;
    public int label;
    public final ChatInfoMapper mapper;

    public CallDetailViewModel(ChatInfoMapper chatInfoMapper, Continuation continuation) {
        super(continuation);
        this.mapper = chatInfoMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin coroutine convention that marks this object
        // as resumed, so handleEvent reuses it rather than creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.handleEvent(null, this);
    }
}
