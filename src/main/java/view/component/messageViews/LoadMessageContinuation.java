package view.component.messageViews;

public final class LoadMessageContinuation extends r5.c_2 {

    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        LoadMessageContinuation.this.result = result;
        // Sets the sign bit of stateFlags before re-entering loadMessage with this continuation.
        // loadMessage gets null arguments, so it must take its inputs from this object.
        LoadMessageContinuation.this.stateFlags = stateFlags | Integer.MIN_VALUE;
        return ChatActions2.loadMessage(null, null,
                LoadMessageContinuation.this);
    }

    public LoadMessageContinuation(p5.d_2 continuation2) {
        super(continuation2);
    }
}
