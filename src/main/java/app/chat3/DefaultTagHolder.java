/*
 * Exposes one shared instance of this subclass through the static INSTANCE field.
 */
package app.chat3;

public final class DefaultTagHolder extends I5.B_2 {
    public static final DefaultTagHolder INSTANCE = new DefaultTagHolder();
}
