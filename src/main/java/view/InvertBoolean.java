package view;

/**
 * Suspend lambda that returns the negation of its boolean argument.
 */
public final class InvertBoolean extends r5.i_2 implements B5.p_2 {
    public boolean value;

    public InvertBoolean(int i, p5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final p5.d_2 create(Object t, p5.d_2 continuation) {
        // New instances always get arity 2, whatever value the constructor was first given.
        InvertBoolean invertBoolean = new InvertBoolean(2, continuation);
        invertBoolean.value = ((Boolean) t).booleanValue();
        return invertBoolean;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean flag = (Boolean) obj;
        flag.booleanValue();
        return ((InvertBoolean) create(flag, (p5.d_2) obj2)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 aVar = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // Nothing suspends, so the negated value is returned directly.
        return Boolean.valueOf(!this.value);
    }
}
