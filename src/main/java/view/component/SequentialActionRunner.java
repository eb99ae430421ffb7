package view.component;

/**
 * Runs first, then second. An exception from first stops second from running.
 */
public final class SequentialActionRunner implements B5.a_2 {

    public final int opcode;
    public final B5.a_2 first;
    public final B5.a_2 second;

    public SequentialActionRunner(B5.a_2 function0, B5.a_2 function02, int i) {
        this.opcode = i;
        this.first = function0;
        this.second = function02;
    }

    @Override
    public final Object invoke() {
        // All branches are the same, so opcode never changes the order or the outcome.
        switch (this.opcode) {
            case 0:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 1:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 2:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 3:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 4:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 5:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 6:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 7:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 8:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            case 9:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
            default:
                first.invoke();
                second.invoke();
                return app.annotations.E_2.a;
        }
    }
}
