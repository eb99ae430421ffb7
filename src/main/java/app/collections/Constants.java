/*
 * Exposes one shared Empty instance, built with argument 0, as a static constant.
 */
package app.collections;

public abstract class Constants {
    public static final Empty EMPTY = new Empty(0);
}
