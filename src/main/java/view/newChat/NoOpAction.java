/*
 * A shared action whose invoke does nothing except return C5.G_2.a.
 */
package view.newChat;

public final class NoOpAction implements U5.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return C5.G_2.a;
    }
}
