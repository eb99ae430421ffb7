/*
 * Wraps a no-argument callback together with an int index. Every case of the switch, and the
 * default for any other value including negatives, calls the wrapped action once and returns
 * kotlin.Unit.INSTANCE. For example, index 3 and index 99 behave the same.
 */
package view.component;

public final class SwitchedAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Takes the action first and the index second. The fields are assigned in the opposite order.
     */
    public SwitchedAction(kotlin.jvm.functions.Function0 actionLambda, int i) {
        this.index = i;
        this.action = actionLambda;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 10 and default have identical bodies, so index never changes the result.
        switch (this.index) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
