/*
 * A no-argument action that runs first and then second and returns Unit. All eleven switch
 * branches do exactly this, so the opcode does not change the behaviour.
 */
package view.component;

public final class SequentialActionRunner implements kotlin.jvm.functions.Function0 {

    public final int opcode;
    /**
     * If either action is null, a NullPointerException is thrown when its turn comes, after any
     * earlier action has already run.
     */
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    /**
     * The opcode comes last and is used only by the switch in invoke.
     */
    public SequentialActionRunner(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.opcode = i;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke() {
        switch (this.opcode) {
            case 0:
                // first must return normally for second to run; an exception from first propagates
                // and skips second.
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
            // Covers negative values and anything above 9.
            default:
                first.invoke();
                second.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
