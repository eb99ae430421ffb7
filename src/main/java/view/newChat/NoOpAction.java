/*
 * A shared action whose invoke does nothing except return kotlin.Unit.INSTANCE.
 */
package view.newChat;

public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
