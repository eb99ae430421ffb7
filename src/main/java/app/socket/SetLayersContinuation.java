/*
 * Resumption state for CallSocketDataSource.setPreferredLayers_BWLJW6A. On resume it saves the
 * value, sets label's sign bit and calls that method again with null, null, 0 and itself.
 */
package app.socket;

public final class SetLayersContinuation extends K5.c_2 {
    public Object result;
    public final CallSocketDataSource session;

    public int label;

    public SetLayersContinuation(CallSocketDataSource session, I5.d_2 continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object srv_setPreferredLayers = this.session.setPreferredLayers_BWLJW6A(null, null, 0, this);
        // Only a result other than COROUTINE_SUSPENDED is wrapped in a new C5.o_2.
        return srv_setPreferredLayers == J5.a_2.COROUTINE_SUSPENDED ? srv_setPreferredLayers : new C5.o_2(srv_setPreferredLayers);
    }
}
