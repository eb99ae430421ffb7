/*
 * Runs two no-argument actions in sequence as one kotlin.jvm.functions.Function0 and returns kotlin.Unit.INSTANCE once both have run.
 * The detail code picks a switch branch. Every branch runs action1 and then action2, except branch
 * 10, which also allows action2 to be absent.
 */
package view;

public final class ChainedAction implements kotlin.jvm.functions.Function0 {
    /**
     * Branch selector, fixed at construction. Values outside 0 through 12 fall to the default
     * branch, which behaves like the plain branches.
     */
    public final int detail;
    public final kotlin.jvm.functions.Function0 action1;
    public final kotlin.jvm.functions.Function0 action2;

    public ChainedAction(kotlin.jvm.functions.Function0 action1, kotlin.jvm.functions.Function0 action2, int detail) {
        this.detail = detail;
        this.action1 = action1;
        this.action2 = action2;
    }

    @Override
    public final Object invoke() {
        // In every branch action1 runs before action2, so the second action sees the side effects
        // of the first. If action1 throws, action2 is skipped and the exception propagates.
        switch (detail) {
            case 0:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                {
                    action1.invoke();
                    // the second action is optional in this variant
                    kotlin.jvm.functions.Function0 action2 = this.action2;
                    // Every other branch calls action2 without this check, so only detail 10
                    // accepts a null second action.
                    if (action2 != null) {
                        action2.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 11:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    action1.invoke();
                    this.action2.invoke();
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
