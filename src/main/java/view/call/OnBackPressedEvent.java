/*
 * Singleton CallEvent for a back press, whose equality depends only on type, with a fixed hash and
 * name.
 */
package view.call;

public final class OnBackPressedEvent implements CallEvent {
    public static final OnBackPressedEvent INSTANCE = new OnBackPressedEvent();
    private static final String toString = "OnBackPressed";

    @Override
    public boolean equals(Object obj) {
        // Any OnBackPressedEvent equals INSTANCE, so even a second instance compares equal.
        return this == obj || (obj instanceof OnBackPressedEvent);
    }

    @Override
    public int hashCode() {
        // Constant, so all equal instances share one hash, as equals requires.
        return -141571805;
    }

    @Override
    public String toString() {
        return toString;
    }
}
