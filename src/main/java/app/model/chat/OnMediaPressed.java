/*
 * Stateless singleton value: every OnMediaPressed equals every other, hashCode is a fixed constant
 * to match that, and toString gives the class name, so any instance compares like INSTANCE.
 */
package app.model.chat;

public final class OnMediaPressed implements AppConstants {
    public static final OnMediaPressed INSTANCE = new OnMediaPressed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnMediaPressed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -717702858;
    }

    @Override
    public final String toString() {
        return "OnMediaPressed";
    }
}
