/*
 * Provides one shared instance whose text form matches kotlin.Unit's.
 */
package app.annotations;

/** Кастомный Unit (не java.lang.Void) */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
