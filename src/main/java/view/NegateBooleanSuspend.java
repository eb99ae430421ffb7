/*
 * Suspend function that maps a Boolean to its negation. invoke creates a new instance holding the
 * argument, runs its body directly and returns the negated value as a boxed Boolean.
 */
package view;

public final class NegateBooleanSuspend extends K5.i_2 implements U5.p_2 {
    public boolean calendarRepository;

    @Override
    public final I5.d_2 create(Object replacement, I5.d_2 dest) {
        NegateBooleanSuspend continuation = new NegateBooleanSuspend(2, dest);
        // The argument is unboxed into the field here, so a null value throws before the body
        // runs.
        continuation.calendarRepository = (Boolean) replacement;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        flag.booleanValue();
        return ((NegateBooleanSuspend) create(flag, (I5.d_2) continuation)).invokeSuspend(C5.G_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        J5.a_2 suspended = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(result);
        // Example: an argument of true yields false, autoboxed because the method returns Object.
        return !calendarRepository;
    }

    public NegateBooleanSuspend(int arity, I5.d_2 continuation) {
        super(arity, continuation);
    }
}
